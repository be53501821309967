/*
 * Stand-in for a row of BP_TENANT_PROFILE_PUBLISH.
 */
package com.asiainfo.bp.atom.tenant.ivalues;

public interface IBOBPTenantProfilePublishValue {

	String getBeforeMethodName();

	String getAfterMethodName();

	String getReplaceMethodName();

	String getExtensionImplClass();

	String getExtensionEnumCode();

	String getExtensionDocumentContent();

	String getDecisionContent();
}
