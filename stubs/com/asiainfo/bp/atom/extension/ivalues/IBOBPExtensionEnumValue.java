/*
 * Stand-in for a row of BP_EXTENSION_ENUM.
 */
package com.asiainfo.bp.atom.extension.ivalues;

public interface IBOBPExtensionEnumValue {

	String getExtensionEnumCode();
}
