/*
 * Stand-in for the framework's ServiceFactory: each query service is answered from an in-memory H2
 * database with the schema bp_schema.sql. getXxxByCriteria(Criteria, int, int) gives, unpaged and in
 * the order put in, the rows of the table named after Xxx that match the Criteria, each as the
 * method's value type, whose getters read the columns named after them (getExtensionType reads
 * EXTENSION_TYPE).
 */
package com.ai.appframe2.service;

import com.ai.appframe2.util.criteria.Criteria;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class ServiceFactory {

	/** The stand-in database; it creates its tables when it is first opened. */
	public static final String URL = "jdbc:h2:mem:bp;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:bp_schema.sql'";

	public static Object getService(Class serviceClass) {
		return Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[] { serviceClass }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
				Criteria criteria = (Criteria) args[0];
				String table = column(method.getName().replaceAll("^get|ByCriteria$", ""));
				Class valueClass = method.getReturnType().getComponentType();
				List<Object> rows = new ArrayList<Object>();
				Connection connection = DriverManager.getConnection(URL);
				try {
					PreparedStatement statement = connection.prepareStatement("SELECT * FROM " + table + criteria.getWhere() + " ORDER BY _ROWID_");
					for (int i = 0; i < criteria.getValues().size(); i++) {
						statement.setObject(i + 1, criteria.getValues().get(i));
					}
					ResultSet resultSet = statement.executeQuery();
					ResultSetMetaData metaData = resultSet.getMetaData();
					while (resultSet.next()) {
						Map<String, Object> columns = new HashMap<String, Object>();
						for (int i = 1; i <= metaData.getColumnCount(); i++) {
							columns.put(metaData.getColumnLabel(i), resultSet.getObject(i));
						}
						rows.add(value(valueClass, columns));
					}
				} finally {
					connection.close();
				}
				return rows.toArray((Object[]) Array.newInstance(valueClass, rows.size()));
			}
		});
	}

	private static Object value(Class valueClass, final Map<String, Object> columns) {
		return Proxy.newProxyInstance(valueClass.getClassLoader(), new Class[] { valueClass }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				return columns.get(column(method.getName().substring(3)));
			}
		});
	}

	/** ExtensionType gives EXTENSION_TYPE, BPTenantRelAbility gives BP_TENANT_REL_ABILITY. */
	private static String column(String name) {
		return name.replaceAll("(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", "_").toUpperCase();
	}
}
