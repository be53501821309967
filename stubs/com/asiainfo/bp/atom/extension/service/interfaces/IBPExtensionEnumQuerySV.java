/*
 * Stand-in for the query service of BP_EXTENSION_ENUM.
 */
package com.asiainfo.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.asiainfo.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;

public interface IBPExtensionEnumQuerySV {

	IBOBPExtensionEnumValue[] getBPExtensionEnumByCriteria(Criteria criteria, int startNum, int endNum) throws Exception;
}
