/*
 * Declares two default methods that the scan picks up. The first entry of each values list, LOW or
 * see doc A, is the default that the scan tests expect.
 */
package com.ai.bmg.example.ext;

import com.ai.bmg.extension.scanner.annotation.ExtensionPoint;

/**
 * Example extension points: the default behaviour for an order.
 */
public class OrderExtension {

	@ExtensionPoint(code = "ORDER_PRICE", name = "订单价格", type = 2, values = { "LOW", "HIGH" })
	public String price(String orderId) {
		return "LOW";
	}

	@ExtensionPoint(code = "ORDER_NOTE", name = "订单备注", need = true, type = 3, values = { "see doc A", "see doc B" })
	public String note(String orderId, int lines) {
		return "";
	}
}
