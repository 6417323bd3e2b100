/*
 * Reads a JVM system property, returning the supplied default when unset.
 */
package com.lc.ibps.base.core.util;

public class AppUtil {
	/**
	 * 取应用属性（JVM 系统属性），无则返回默认值
	 */
	public static String getProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}
}
