/*
 * Checks that an interceptor for tenant t1 adds a tenant_id_ filter or column to statements,
 * except on built-in tables and tables listed in the db.tenant.ignore.tables property.
 */
package com.lc.ibps.base.db.tenant.handler;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor;

public class IbpsTenantLineHandlerTest {
	/**
	 * Built before any test sets the property, so these expectations need the ignore list to be
	 * read at parse time.
	 */
	private final TenantLineInnerInterceptor tenant = new TenantLineInnerInterceptor(new IbpsTenantLineHandler("t1"));

	@After
	public void clearProperty() {
		// System properties are JVM-wide, so clearing stops one test's list from reaching the
		// others.
		System.clearProperty("db.tenant.ignore.tables");
	}

	@Test
	public void scopesStatementsToTenant() {
		assertEquals("SELECT * FROM t_user WHERE id_ = 1 AND tenant_id_ = 't1'", tenant.parserSingle("select * from t_user where id_ = 1", null));
		assertEquals("INSERT INTO t_user (id_, tenant_id_) VALUES (1, 't1')", tenant.parserSingle("insert into t_user (id_) values (1)", null));
	}

	@Test
	public void leavesBuiltInTablesAlone() {
		System.setProperty("db.tenant.ignore.tables", " ");
		assertEquals("SELECT * FROM act_ru_variable", tenant.parserSingle("select * from act_ru_variable", null));
	}

	@Test
	public void leavesConfiguredTablesAlone() {
		System.setProperty("db.tenant.ignore.tables", "t_dict,t_log");
		// Uppercase T_LOG still matches t_log in the list, so table matching ignores case.
		assertEquals("SELECT * FROM T_LOG", tenant.parserSingle("select * from T_LOG", null));
		assertEquals("SELECT * FROM t_user WHERE tenant_id_ = 't1'", tenant.parserSingle("select * from t_user", null));
	}
}
