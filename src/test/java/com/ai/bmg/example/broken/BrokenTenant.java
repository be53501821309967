package com.ai.bmg.example.broken;

import com.ai.bmg.extension.scanner.annotation.TenantExtension;
import com.ai.bmg.extension.scanner.annotation.TenantExtension.Kind;

/**
 * A tenant hook whose extension point is not in its package's scan.
 */
public class BrokenTenant {

	/**
	 * No ORDER_PRICE point is scanned alongside this hook, so the scan fails with
	 * exceptionNotFound.
	 */
	@TenantExtension(businessCodes = "B01", extensionCode = "ORDER_PRICE", kind = Kind.REPLACE)
	public String price(String orderId) {
		return "HIGH";
	}
}
