package com.ai.bmg.extension.scanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an extension point's default method. Type 2 lists enum codes in values, type 3 documents;
 * the first value is the default.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExtensionPoint {

	String code();

	String name();

	String description() default "";

	boolean need() default false;

	/**
	 * Only 2 changes how the scan stores values; 1 and 3 keep them as plain strings.
	 */
	int type() default 1;

	/**
	 * The first value is what the scan-based lookup returns as the default.
	 */
	String[] values() default {};
}
