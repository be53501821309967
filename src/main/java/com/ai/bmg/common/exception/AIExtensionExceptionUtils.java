package com.ai.bmg.common.exception;

/**
 * Raises an error code as an unchecked exception.
 */
public class AIExtensionExceptionUtils {

	/**
	 * Always throws; the code travels as the exception message.
	 */
	public static void throwException(String code) {
		throw new RuntimeException(code);
	}

	public static void throwException(String code, Throwable cause) {
		throw new RuntimeException(code, cause);
	}
}
