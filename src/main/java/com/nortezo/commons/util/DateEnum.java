/*
 * Lists time units from second to year, each with an English name, a Chinese label and an integer
 * type code, and prints as its label.
 */
package com.nortezo.commons.util;

public enum DateEnum {

	/**
	 * Type codes rise with the unit's length but skip 0: second is -2, minute -1, then hour 1 up
	 * to year 7.
	 */
	SECOND("second", "秒", -2), MINUTE("minute", "分",
			-1), HOUR("hour", "小时", 1), DAY(
			"day", "天", 2), WEEK("week", "周", 3), MONTH(
			"month", "月", 4), QUARTER("quarter", "季度",
			5), HALF("half", "半年", 6), YEAR(
			"year", "年", 7);

	private final String name;

	private final String desc;

	private final Integer type;

	private DateEnum(String name, String desc, Integer type) {
		this.name = name;
		this.desc = desc;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public Integer getType() {
		return type;
	}

	@Override
	public String toString() {
		return desc.toString();
	}

}
