/*
 * Stand-in for a row of BP_ACTIVITY_EXTENSION.
 */
package com.asiainfo.bp.atom.extension.ivalues;

public interface IBOBPActivityExtensionValue {

	String getExtensionCode();

	int getExtensionType();

	String getDefaultClassPath();

	String getExtensionClass();

	String getMethodName();

	String getParamString();
}
