/*
 * Stand-in for the application framework's query criteria: equality conditions joined with AND,
 * handed to the stand-in database as an SQL condition and its parameters.
 */
package com.ai.appframe2.util.criteria;

import java.util.ArrayList;
import java.util.List;

public class Criteria {

	private final StringBuilder where = new StringBuilder(" WHERE 1 = 1");

	private final List<Object> values = new ArrayList<Object>();

	public Criteria addEqual(String column, Object value) {
		where.append(" AND ").append(column).append(" = ?");
		values.add(value);
		return this;
	}

	public String getWhere() {
		return where.toString();
	}

	public List<Object> getValues() {
		return values;
	}
}
