/*
 * Stand-in for a row of BP_EXTENSION_DOCUMENT.
 */
package com.asiainfo.bp.atom.extension.ivalues;

public interface IBOBPExtensionDocumentValue {

	String getExtensionDocumentContent();
}
