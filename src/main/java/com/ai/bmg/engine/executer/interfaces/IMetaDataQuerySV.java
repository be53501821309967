package com.ai.bmg.engine.executer.interfaces;

import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;

/**
 * Answers the engine's questions about extension points, tenant implementations and tenant abilities.
 */
public interface IMetaDataQuerySV {

	/**
	 * A miss may come back as null or as a bean whose isHasResult() is false, depending on
	 * implementation and method; callers check both.
	 */
	public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode, String extensionCode) throws Exception;

	public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception;

	public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception;
}
