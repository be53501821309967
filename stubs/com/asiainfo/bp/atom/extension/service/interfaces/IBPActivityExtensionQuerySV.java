/*
 * Stand-in for the query service of BP_ACTIVITY_EXTENSION.
 */
package com.asiainfo.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.asiainfo.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;

public interface IBPActivityExtensionQuerySV {

	IBOBPActivityExtensionValue[] getBPActivityExtensionByCriteria(Criteria criteria, int startNum, int endNum) throws Exception;
}
