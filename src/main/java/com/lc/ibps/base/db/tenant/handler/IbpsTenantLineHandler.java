/*
 * Supplies MyBatis-Plus tenant line interception with a fixed tenant value, the column holding it,
 * and the tables to exempt. Exemption checks a configured list first, then a built-in one.
 */
package com.lc.ibps.base.db.tenant.handler;

import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.StringValue;

public class IbpsTenantLineHandler implements TenantLineHandler {
	/**
	 * Set once at construction, so each handler instance serves a single tenant.
	 */
	private String tenantId;

	private static String[] IGNORE_TABLES = new String[] { "IBPS_SAAS_TENANT", "IBPS_SAAS_TENANT_USER", "IBPS_SAAS_TENANT_USER_REL", "IBPS_SAAS_TENANT_SCHEMA", "IBPS_SAAS_TENANT_DATASOURCE", "ACT_GE_PROPERTY", "ACT_GE_BYTEARRAY", "ACT_RU_IDENTITYLINK", "ACT_RU_VARIABLE", "ACT_EVT_LOG", "ACT_PROCDEF_INFO", "ACT_HI_VARINST", "ACT_HI_DETAIL", "ACT_HI_COMMENT", "ACT_HI_ATTACHMENT", "ACT_HI_IDENTITYLINK", "ACT_ID_GROUP", "ACT_ID_MEMBERSHIP", "ACT_ID_USER", "ACT_ID_INFO", "QRTZ_JOB_DETAILS", "QRTZ_TRIGGERS", "QRTZ_SIMPLE_TRIGGERS", "QRTZ_CRON_TRIGGERS", "QRTZ_SIMPROP_TRIGGERS", "QRTZ_BLOB_TRIGGERS", "QRTZ_CALENDARS", "QRTZ_PAUSED_TRIGGER_GRPS", "QRTZ_FIRED_TRIGGERS", "QRTZ_SCHEDULER_STATE", "QRTZ_LOCKS", "QRTZ_LOCKS" };

	public IbpsTenantLineHandler(String tenantId) {
		this.tenantId = tenantId;
	}

	@Override
	public String getTenantIdColumn() {
		return "tenant_id_";
	}

	@Override
	public Expression getTenantId() {
		// Wrapped as a string literal, so the column is compared as text, e.g. 'T1'.
		return new StringValue(this.tenantId);
	}

	/**
	 * 过滤不进行租户隔离的表
	 */
	@Override
	public boolean ignoreTable(String tableName) {
		// Read on each call; a missing or blank property adds no extra tables.
		String tables = AppUtil.getProperty("db.tenant.ignore.tables", "");
		if (StringUtil.isNotBlank(tables)) {
            // Entries are not trimmed, so "A, B" matches "A" and " B", not "B".
            for (String table : tables.split(",")) {
                if (table.equalsIgnoreCase(tableName)) {
                    return true;
                }
            }
		}
        // Built-in exemptions apply whatever the configuration holds, ignoring case.
        for (String ignoreTable : IGNORE_TABLES) {
            if (ignoreTable.equalsIgnoreCase(tableName)) {
                return true;
            }
        }

		return false;
	}
	
}
