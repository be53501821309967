package com.ai.bmg.extension.scanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a tenant's method that runs before, after or in place of an extension point for the
 * business identity codes given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TenantExtension {

	/**
	 * The scan keys the row by the constant's name, e.g. BEFORE_METHOD_NAME, so renaming one
	 * renames the key.
	 */
	enum Kind { BEFORE, AFTER, REPLACE }

	String[] businessCodes();

	String extensionCode();

	Kind kind();
}
