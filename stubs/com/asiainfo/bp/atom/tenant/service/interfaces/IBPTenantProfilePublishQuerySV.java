/*
 * Stand-in for the query service of BP_TENANT_PROFILE_PUBLISH.
 */
package com.asiainfo.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.asiainfo.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

public interface IBPTenantProfilePublishQuerySV {

	IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishByCriteria(Criteria criteria, int startNum, int endNum) throws Exception;
}
