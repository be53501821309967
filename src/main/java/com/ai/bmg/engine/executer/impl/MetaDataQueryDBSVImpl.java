/*
 * Answers the same metadata queries from database records that are reached through query services
 * from ServiceFactory. Each method builds a Criteria that requires DATA_STATUS = 1 plus the
 * requested codes or ids, runs one query, and uses only the first returned row. getExtensionPoint
 * and getExtensionImplement always return a bean, and setHasResult is called only when a row was
 * found. getTenantAbility returns null when nothing matches. For extension points of type 2 or 3,
 * a second query fills in the default value.
 */
package com.ai.bmg.engine.executer.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;
import com.asiainfo.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;
import com.asiainfo.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;
import com.asiainfo.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;
import com.asiainfo.bp.atom.extension.service.interfaces.IBPActivityExtensionQuerySV;
import com.asiainfo.bp.atom.extension.service.interfaces.IBPExtensionDocumentQuerySV;
import com.asiainfo.bp.atom.extension.service.interfaces.IBPExtensionEnumQuerySV;
import com.asiainfo.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;
import com.asiainfo.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.asiainfo.bp.atom.tenant.service.interfaces.IBPTenantProfilePublishQuerySV;
import com.asiainfo.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityQuerySV;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetaDataQueryDBSVImpl implements IMetaDataQuerySV{
	
		private static final Logger log = LoggerFactory.getLogger(MetaDataQueryDBSVImpl.class);
	
		private IBPActivityExtensionQuerySV activityExtensionQuery;
		private IBPExtensionEnumQuerySV extensionEnumQuery;
		private IBPExtensionDocumentQuerySV extensionDocumentQuerySV;
		private IBPTenantProfilePublishQuerySV tenantProfilePublishQuerySV;
		private IBPTenantRelAbilityQuerySV tenantRelAbilityQuerySV;
		
		/**
		 * Each instance resolves its five query services once here and reuses them in every
		 * method.
		 */
		public MetaDataQueryDBSVImpl(){
			this.activityExtensionQuery = (IBPActivityExtensionQuerySV) ServiceFactory.getService(IBPActivityExtensionQuerySV.class);
			this.extensionEnumQuery = (IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class);
			this.extensionDocumentQuerySV = (IBPExtensionDocumentQuerySV) ServiceFactory.getService(IBPExtensionDocumentQuerySV.class);
			this.tenantProfilePublishQuerySV = (IBPTenantProfilePublishQuerySV) ServiceFactory.getService(IBPTenantProfilePublishQuerySV.class);
			this.tenantRelAbilityQuerySV = (IBPTenantRelAbilityQuerySV) ServiceFactory.getService(IBPTenantRelAbilityQuerySV.class);
		}

		@Override
		public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception {
			Criteria activityExtensionCondition = new Criteria();
			activityExtensionCondition.addEqual("DATA_STATUS", 1).addEqual("EXTENSION_CODE", extensionCode);
			// Only element 0 of the returned array is used, so the row chosen when several match
			// depends on the order the query service returns.
			IBOBPActivityExtensionValue[] activityExtensions = activityExtensionQuery.getBPActivityExtensionByCriteria(activityExtensionCondition, -1, -1);
			// Created before the query result is checked, so a non-null bean comes back even when
			// no row matches; callers tell the cases apart by whether setHasResult was called.
			ExtensionPointBean bean = new ExtensionPointBean();
			if (null != activityExtensions && activityExtensions.length > 0){
				IBOBPActivityExtensionValue activityExtension = activityExtensions[0];
				bean.setHasResult();
				bean.setExtensionCode(extensionCode);
				bean.setExtensionType(activityExtension.getExtensionType());
				bean.setDeFaultImplClass(activityExtension.getDefaultClassPath());
				bean.setExtensionClassName(activityExtension.getExtensionClass());
				bean.setMethodName(activityExtension.getMethodName());
				bean.setParamString(activityExtension.getParamString());
				// The type selects where the default value comes from: 2 reads the enum row
				// flagged EXTENSION_DEFAULT_FLAG = 1, 3 reads the extension document content, and
				// other types leave no default.
				int extensionType = activityExtension.getExtensionType();
				
				if (extensionType == 2){
					Criteria enumCondition = new Criteria();
					enumCondition.addEqual("EXTENSION_CODE", extensionCode).addEqual("DATA_STATUS", 1).addEqual("EXTENSION_DEFAULT_FLAG", 1);
					IBOBPExtensionEnumValue[] enums = extensionEnumQuery.getBPExtensionEnumByCriteria(enumCondition, -1, -1);
					if (null != enums && enums.length > 0){
						IBOBPExtensionEnumValue enumValue = enums[0];
						bean.setDefaultValue(enumValue.getExtensionEnumCode());
					}
				}else if (extensionType == 3){
					Criteria condition = new Criteria();
					// The row's extension code equals the requested one because of the
					// EXTENSION_CODE filter in the first query.
					condition.addEqual("EXTENSION_CODE", activityExtension.getExtensionCode()).addEqual("DATA_STATUS", 1);
					IBOBPExtensionDocumentValue[] extensionDocumentValues = extensionDocumentQuerySV.getBPExtensionDocumentByCriteria(condition, -1, -1);
					if (null != extensionDocumentValues && extensionDocumentValues.length > 0){
						IBOBPExtensionDocumentValue value = extensionDocumentValues[0];
						bean.setDefaultValue(value.getExtensionDocumentContent());
					}
				}
			}
			return bean;
		}

		@Override
		public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode, String extensionCode) throws Exception {
			// When no published tenant profile row matches, the bean is returned with custom set
			// to false and without setHasResult.
			ExtensionImplementBean extensionImplementBean = new ExtensionImplementBean();
			Criteria condition = new Criteria();
			condition.addEqual("BUSINESS_IDENTITY_CODE", bizIdentifyCode).addEqual("EXTENSION_CODE", extensionCode).addEqual("DATA_STATUS", 1);
			IBOBPTenantProfilePublishValue[] tenantProfilePublishValues = tenantProfilePublishQuerySV.getBPTenantProfilePublishByCriteria(condition, -1, -1);
			if (null != tenantProfilePublishValues && tenantProfilePublishValues.length > 0){
				extensionImplementBean.setHasResult();
				IBOBPTenantProfilePublishValue tenantProfilePublishValue = tenantProfilePublishValues[0];
				extensionImplementBean.setBeforeMethodName(tenantProfilePublishValue.getBeforeMethodName());
				extensionImplementBean.setAfterMethodName(tenantProfilePublishValue.getAfterMethodName());
				extensionImplementBean.setReplaceMethodName(tenantProfilePublishValue.getReplaceMethodName());
				extensionImplementBean.setExtensionImplClassName(tenantProfilePublishValue.getExtensionImplClass());
				extensionImplementBean.setExtensionEnumCode(tenantProfilePublishValue.getExtensionEnumCode());
				extensionImplementBean.setExtensionDocumentContent(tenantProfilePublishValue.getExtensionDocumentContent());
				// Marks that a tenant-specific configuration was found for this business identity
				// and extension.
				extensionImplementBean.setCustom(true);
				extensionImplementBean.setDecisionContent(tenantProfilePublishValue.getDecisionContent());
			}else{
				extensionImplementBean.setCustom(false);
			}
			return extensionImplementBean;
		}
		
		@Override
		public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception {
			Criteria condition = new Criteria();
			// longValue unboxes both ids, so a null tenantId or abilityId throws
			// NullPointerException before any query runs.
			condition.addEqual("TENANT_ID", tenantId.longValue()).addEqual("ABILITY_ID",abilityId.longValue()).addEqual("DATA_STATUS", 1);
			IBOBPTenantRelAbilityValue[] tenantRelAbilityValues = tenantRelAbilityQuerySV.getBPTenantRelAbilityByCriteria(condition, -1, -1);
			if (null != tenantRelAbilityValues && tenantRelAbilityValues.length > 0){
				IBOBPTenantRelAbilityValue tenantRelAbilityValue = tenantRelAbilityValues[0];
				// The bean takes its ids from the database row rather than from the arguments.
				TenantAbilityBean tenantAbilityBean = new TenantAbilityBean(tenantRelAbilityValue.getTenantId(),tenantRelAbilityValue.getAbilityId());
				tenantAbilityBean.setBizIdentifyCode(tenantRelAbilityValue.getBusinessIdentityCode());
				tenantAbilityBean.setHasResult();
				return tenantAbilityBean;
			}
			// Unlike the other two lookups, a miss returns null instead of an empty bean.
			return null;
		}

}
