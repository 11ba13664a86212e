/*
 * Public mutable fields with no accessors. The records list starts null, and each Record starts
 * open with four placeholder time slots.
 */
package com.elvitro.yidiantong.bean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 用药提醒的实体类
 */
public class UseMedAlarmBean {
	public ArrayList<Record> records;
	public static class Record{
		public int id;
		public boolean isOpen = true;
		/**
		 * Fixed length four; Arrays.toString prints each slot, e.g. [无, 无, 无, 无].
		 */
		public String[] times = {"无","无","无","无"};

		@Override
		public String toString() {
			return "Record{" +
					"id=" + id +
					", isOpen=" + isOpen +
					", times=" + Arrays.toString(times) +
					'}';
		}
	}
	@Override
	public String toString() {
		return "UseMedAlarmBean{" +
				"records=" + records +
				'}';
	}
}
