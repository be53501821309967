package com.ai.bmg.engine.exception;

/**
 * The engine executer's error codes.
 */
public class ExecuterException {

	public static final String tenantAbilityExtensionNotFound = "租户能力扩展点实现未找到";

	/**
	 * The scan fails with this when a hook's extension point is not found.
	 */
	public static final String exceptionNotFound = "扩展点未找到";
}
