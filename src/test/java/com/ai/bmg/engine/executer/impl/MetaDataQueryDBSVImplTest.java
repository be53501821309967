/*
 * Loads bp_rows.sql once into the in-memory H2 database at ServiceFactory.URL, then checks what
 * the table-backed service builds from those rows. The tests show two ways a lookup can miss: an
 * extension point that is not found returns a bean whose hasResult is false, while an unknown
 * tenant and ability pair returns null.
 */
package com.ai.bmg.engine.executer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class MetaDataQueryDBSVImplTest {

	@BeforeClass
	public static void putRows() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes, so
		// the service's own connections still see the rows.
		Connection connection = DriverManager.getConnection(ServiceFactory.URL);
		connection.createStatement().execute("RUNSCRIPT FROM 'classpath:bp_rows.sql'");
		connection.close();
	}

	@Test
	public void getExtensionPointTakesTheDefaultByType() throws Exception {
		MetaDataQueryDBSVImpl sv = new MetaDataQueryDBSVImpl();
		// ORDER_PRICE has type 2, so its default comes from its enum rows (HIGH). ORDER_NOTE's
		// default comes from its document rows.
		ExtensionPointBean point = sv.getExtensionPoint("ORDER_PRICE");
		assertTrue(point.isHasResult());
		assertEquals(Integer.valueOf(2), point.getExtensionType());
		assertEquals("com.ai.bmg.example.ext.OrderExtension", point.getDeFaultImplClass());
		assertEquals("price", point.getMethodName());
		assertEquals("java.lang.String", point.getParamString());
		assertEquals("HIGH", point.getDefaultValue());
		assertEquals("see doc A", sv.getExtensionPoint("ORDER_NOTE").getDefaultValue());
		// A code with no rows still gives a bean, with hasResult false, not null.
		assertFalse(sv.getExtensionPoint("ORDER_OLD").isHasResult());
	}

	@Test
	public void getExtensionImplementReadsThePublishedRow() throws Exception {
		MetaDataQueryDBSVImpl sv = new MetaDataQueryDBSVImpl();
		ExtensionImplementBean impl = sv.getExtensionImplement("B01", "ORDER_PRICE");
		assertTrue(impl.isCustom());
		assertTrue(impl.isHasResult());
		assertEquals("com.ai.bmg.example.ext.TenantOrder", impl.getExtensionImplClassName());
		assertEquals("beforePrice", impl.getBeforeMethodName());
		assertEquals("afterPrice", impl.getAfterMethodName());
		assertNull(impl.getReplaceMethodName());
		assertEquals("HIGH", impl.getExtensionEnumCode());
		assertEquals("see doc B", impl.getExtensionDocumentContent());
		assertEquals("amount > 100", impl.getDecisionContent());
		// Both B01 and B02 have implementations of ORDER_PRICE, but only B01's is marked custom.
		assertFalse(sv.getExtensionImplement("B02", "ORDER_PRICE").isCustom());
	}

	@Test
	public void getTenantAbilityReadsTheActiveRow() throws Exception {
		MetaDataQueryDBSVImpl sv = new MetaDataQueryDBSVImpl();
		TenantAbilityBean ability = sv.getTenantAbility(1001L, 2001L);
		assertEquals(Long.valueOf(1001), ability.getTenantId());
		assertEquals(Long.valueOf(2001), ability.getAbilityId());
		assertEquals("B01", ability.getBizIdentifyCode());
		assertTrue(ability.isHasResult());
		// An unknown tenant and ability pair gives null, unlike getExtensionPoint, so callers must
		// check for null.
		assertNull(sv.getTenantAbility(1001L, 9L));
	}
}
