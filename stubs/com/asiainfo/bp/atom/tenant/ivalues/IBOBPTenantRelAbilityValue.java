/*
 * Stand-in for a row of BP_TENANT_REL_ABILITY.
 */
package com.asiainfo.bp.atom.tenant.ivalues;

public interface IBOBPTenantRelAbilityValue {

	long getTenantId();

	long getAbilityId();

	String getBusinessIdentityCode();
}
