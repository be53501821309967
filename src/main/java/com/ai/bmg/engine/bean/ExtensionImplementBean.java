/*
 * Carries what a lookup found for one business identity code and one extension code: the
 * implementing class, held both as a Class and as a class name, the names of its before, after and
 * replace methods, and the ExtensionPointBean of the point it serves. It also holds the tenant's
 * chosen enum code, document text and decision text. In the tests, a hook kind that the tenant
 * does not supply reads as a null method name.
 */
package com.ai.bmg.engine.bean;

/**
 * A tenant's implementation of an extension point; hasResult is set when one was found.
 */
@SuppressWarnings("rawtypes")
public class ExtensionImplementBean {

	/**
	 * Starts false, and only setHasResult changes it, always to true, so a bean that has been
	 * marked can never go back to false.
	 */
	private boolean hasResult;

	private boolean custom;

	private String businessIdentityCode;

	/**
	 * The scan-based tests compare this Class, while the table-based tests read
	 * extensionImplClassName instead.
	 */
	private Class extensionImplClass;

	private String extensionImplClassName;

	/**
	 * The three method names match the TenantExtension kinds BEFORE, AFTER and REPLACE, one name
	 * for each kind.
	 */
	private String beforeMethodName;

	private String afterMethodName;

	private String replaceMethodName;

	private String extensionCode;

	private ExtensionPointBean extensionPointBean;

	/**
	 * The tenant's pick for an enum-type point; the table test expects HIGH for B01 on
	 * ORDER_PRICE.
	 */
	private String extensionEnumCode;

	private String extensionDocumentContent;

	/**
	 * Held only as text, for example amount > 100 in the table test; nothing in this bean
	 * evaluates it.
	 */
	private String decisionContent;

	public void setHasResult() {
		this.hasResult = true;
	}

	public boolean isHasResult() {
		return hasResult;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public String getBusinessIdentityCode() {
		return businessIdentityCode;
	}

	public void setBusinessIdentityCode(String businessIdentityCode) {
		this.businessIdentityCode = businessIdentityCode;
	}

	public Class getExtensionImplClass() {
		return extensionImplClass;
	}

	public void setExtensionImplClass(Class extensionImplClass) {
		this.extensionImplClass = extensionImplClass;
	}

	public String getExtensionImplClassName() {
		return extensionImplClassName;
	}

	public void setExtensionImplClassName(String extensionImplClassName) {
		this.extensionImplClassName = extensionImplClassName;
	}

	public String getBeforeMethodName() {
		return beforeMethodName;
	}

	public void setBeforeMethodName(String beforeMethodName) {
		this.beforeMethodName = beforeMethodName;
	}

	public String getAfterMethodName() {
		return afterMethodName;
	}

	public void setAfterMethodName(String afterMethodName) {
		this.afterMethodName = afterMethodName;
	}

	public String getReplaceMethodName() {
		return replaceMethodName;
	}

	public void setReplaceMethodName(String replaceMethodName) {
		this.replaceMethodName = replaceMethodName;
	}

	public String getExtensionCode() {
		return extensionCode;
	}

	public void setExtensionCode(String extensionCode) {
		this.extensionCode = extensionCode;
	}

	public ExtensionPointBean getExtensionPointBean() {
		return extensionPointBean;
	}

	public void setExtensionPointBean(ExtensionPointBean extensionPointBean) {
		this.extensionPointBean = extensionPointBean;
	}

	public String getExtensionEnumCode() {
		return extensionEnumCode;
	}

	public void setExtensionEnumCode(String extensionEnumCode) {
		this.extensionEnumCode = extensionEnumCode;
	}

	public String getExtensionDocumentContent() {
		return extensionDocumentContent;
	}

	public void setExtensionDocumentContent(String extensionDocumentContent) {
		this.extensionDocumentContent = extensionDocumentContent;
	}

	public String getDecisionContent() {
		return decisionContent;
	}

	public void setDecisionContent(String decisionContent) {
		this.decisionContent = decisionContent;
	}
}
