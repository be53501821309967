/*
 * Stand-in for the query service of BP_EXTENSION_DOCUMENT.
 */
package com.asiainfo.bp.atom.extension.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.asiainfo.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

public interface IBPExtensionDocumentQuerySV {

	IBOBPExtensionDocumentValue[] getBPExtensionDocumentByCriteria(Criteria criteria, int startNum, int endNum) throws Exception;
}
