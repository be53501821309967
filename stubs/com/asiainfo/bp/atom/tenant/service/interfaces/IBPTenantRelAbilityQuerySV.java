/*
 * Stand-in for the query service of BP_TENANT_REL_ABILITY.
 */
package com.asiainfo.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.asiainfo.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

public interface IBPTenantRelAbilityQuerySV {

	IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityByCriteria(Criteria criteria, int startNum, int endNum) throws Exception;
}
