/*
 * String flags that addCategoryItem returns instead of booleans; TRUE and SUCCESS_VALUE share one
 * value.
 */
package com.ellerex.joomapp.Util;

public class HJoomAppCommonKeyword {
	public static final String FALSE = "N";
	public static final String TRUE = "Y";
	public static final String SUCCESS_VALUE  = "Y";
	public static final String NULL_VALUE = "N/A";
}
