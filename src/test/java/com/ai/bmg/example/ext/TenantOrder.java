/*
 * Before and after hooks on ORDER_PRICE serve both B01 and B02, and a replace hook on ORDER_NOTE
 * serves B01 only. The lookups report these method names, and each hook takes the same parameters
 * as its point.
 */
package com.ai.bmg.example.ext;

import com.ai.bmg.extension.scanner.annotation.TenantExtension;
import com.ai.bmg.extension.scanner.annotation.TenantExtension.Kind;

/**
 * An example tenant's hooks on the order extension points.
 */
public class TenantOrder {

	@TenantExtension(businessCodes = { "B01", "B02" }, extensionCode = "ORDER_PRICE", kind = Kind.BEFORE)
	public void beforePrice(String orderId) {
	}

	@TenantExtension(businessCodes = { "B01", "B02" }, extensionCode = "ORDER_PRICE", kind = Kind.AFTER)
	public void afterPrice(String orderId) {
	}

	@TenantExtension(businessCodes = "B01", extensionCode = "ORDER_NOTE", kind = Kind.REPLACE)
	public String note(String orderId, int lines) {
		return "tenant note";
	}
}
