/*
 * Runs the scan side first, which needs no database, and then loads bp_rows.sql into H2 before it
 * builds and queries the table-backed service. It asks both sides the same kind of questions about
 * ORDER_PRICE so their answers can be compared line by line.
 */
package com.ai.bmg.example;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.executer.impl.MetaDataQueryAntoSVImpl;
import com.ai.bmg.engine.executer.impl.MetaDataQueryDBSVImpl;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Does a host's part: asks both implementations and prints what they answer. The scan reads the
 * antoScanner.properties of the test class path; the stand-in database gets the rows of bp_rows.sql.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		IMetaDataQuerySV anto = new MetaDataQueryAntoSVImpl();
		for (String code : new String[] { "B01", "B02" }) {
			ExtensionImplementBean impl = anto.getExtensionImplement(code, "ORDER_PRICE");
			// The class is used without a null check, which works here only because TenantOrder
			// has price hooks for both B01 and B02.
			System.out.println("scan " + code + ": " + impl.getExtensionImplClass().getName() + " before " + impl.getBeforeMethodName() + ", after " + impl.getAfterMethodName());
		}
		print("scan", anto.getExtensionPoint("ORDER_PRICE"));

		// The rows must be loaded before MetaDataQueryDBSVImpl is queried, because its lookups
		// read them from this database.
		Connection connection = DriverManager.getConnection(ServiceFactory.URL);
		connection.createStatement().execute("RUNSCRIPT FROM 'classpath:bp_rows.sql'");
		connection.close();
		IMetaDataQuerySV db = new MetaDataQueryDBSVImpl();
		print("tables", db.getExtensionPoint("ORDER_PRICE"));
		ExtensionImplementBean impl = db.getExtensionImplement("B01", "ORDER_PRICE");
		System.out.println("tables B01: " + impl.getExtensionImplClassName() + " custom " + impl.isCustom() + ", decision " + impl.getDecisionContent());
		// getTenantAbility gives null for an unknown pair, so this line would throw a
		// NullPointerException for one.
		System.out.println("tables tenant 1001, ability 2001: " + db.getTenantAbility(1001L, 2001L).getBizIdentifyCode());
	}

	private static void print(String source, ExtensionPointBean point) {
		System.out.println(source + " " + point.getExtensionCode() + ": " + point.getExtensionClassName() + "." + point.getMethodName() + "(" + point.getParamString() + "), type " + point.getExtensionType() + ", default " + point.getDefaultValue());
	}
}
