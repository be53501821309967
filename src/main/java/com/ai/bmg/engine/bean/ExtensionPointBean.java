/*
 * Holds one extension point's definition: its code, name and description, the class and method
 * that carry the default behaviour, the parameter types, the type, the need flag and the default.
 * The class and method are kept both as names and as reflected objects. Lookups store a copy of
 * this bean inside each ExtensionImplementBean, so one definition can serve all the tenants'
 * implementations of that point.
 */
package com.ai.bmg.engine.bean;

import java.lang.reflect.Method;

/**
 * An extension point and its default; hasResult is set when one was found.
 */
@SuppressWarnings("rawtypes")
public class ExtensionPointBean {

	private boolean hasResult;

	private String extensionCode;

	private String extensionName;

	private String extensionDescription;

	private String extensionClassName;

	/**
	 * The scan test expects OrderExtension here for ORDER_NOTE, and that is the class that
	 * declares the annotated method.
	 */
	private Class extensionClass;

	private String methodName;

	private Method extensionMethod;

	/**
	 * Fully qualified parameter type names joined by commas, for example java.lang.String,int for
	 * note(String, int). A method with no parameters gives an empty string.
	 */
	private String paramString;

	/**
	 * Follows the ExtensionPoint annotation's type: 1 by default, 2 for enum codes, 3 for
	 * documents.
	 */
	private Integer extensionType;

	/**
	 * Kept as a string; a scanned need = true reads as "true".
	 */
	private String need;

	private String extensionEnumCode;

	/**
	 * For a scanned point this is the first listed value, LOW for ORDER_PRICE, whose values are
	 * LOW and HIGH. The table test instead expects HIGH for the same code, taken from its rows.
	 */
	private String defaultValue;

	/**
	 * A class name string, unlike extensionClass; the table test expects
	 * com.ai.bmg.example.ext.OrderExtension here.
	 */
	private String deFaultImplClass;

	public void setHasResult() {
		this.hasResult = true;
	}

	public boolean isHasResult() {
		return hasResult;
	}

	public String getExtensionCode() {
		return extensionCode;
	}

	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public String getExtensionName() {
		return extensionName;
	}

	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}

	public String getExtensionDescription() {
		return extensionDescription;
	}

	public void setExtensionDescription(String extensionDescription) {
		this.extensionDescription = extensionDescription;
	}

	public String getExtensionClassName() {
		return extensionClassName;
	}

	public void setExtensionClassName(String extensionClassName) {
		this.extensionClassName = extensionClassName;
	}

	public Class getExtensionClass() {
		return extensionClass;
	}

	public void setExtensionClass(Class extensionClass) {
		this.extensionClass = extensionClass;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Method getExtensionMethod() {
		return extensionMethod;
	}

	public void setExtensionMethod(Method extensionMethod) {
		this.extensionMethod = extensionMethod;
	}

	public String getParamString() {
		return paramString;
	}

	public void setParamString(String paramString) {
		this.paramString = paramString;
	}

	public Integer getExtensionType() {
		return extensionType;
	}

	public void setExtensionType(Integer extensionType) {
		this.extensionType = extensionType;
	}

	public String getNeed() {
		return need;
	}

	public void setNeed(String need) {
		this.need = need;
	}

	public String getExtensionEnumCode() {
		return extensionEnumCode;
	}

	public void setExtensionEnumCode(String extensionEnumCode) {
		this.extensionEnumCode = extensionEnumCode;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDeFaultImplClass() {
		return deFaultImplClass;
	}

	public void setDeFaultImplClass(String deFaultImplClass) {
		this.deFaultImplClass = deFaultImplClass;
	}
}
