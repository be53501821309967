package com.ai.bmg.engine.bean;

/**
 * A tenant's ability and the business identity code it is bound to; hasResult is set when one was found.
 */
public class TenantAbilityBean {

	private boolean hasResult;

	private final Long tenantId;

	private final Long abilityId;

	private String bizIdentifyCode;

	/**
	 * The ids are fixed here; only the business identity code and the found flag are filled in
	 * later.
	 */
	public TenantAbilityBean(Long tenantId, Long abilityId) {
		this.tenantId = tenantId;
		this.abilityId = abilityId;
	}

	public void setHasResult() {
		this.hasResult = true;
	}

	public boolean isHasResult() {
		return hasResult;
	}

	public Long getTenantId() {
		return tenantId;
	}

	public Long getAbilityId() {
		return abilityId;
	}

	public String getBizIdentifyCode() {
		return bizIdentifyCode;
	}

	public void setBizIdentifyCode(String bizIdentifyCode) {
		this.bizIdentifyCode = bizIdentifyCode;
	}
}
