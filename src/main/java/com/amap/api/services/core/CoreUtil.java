/*
 * Converts between Date values and HH:mm text, and routes caught errors to the error reporter and
 * the stack trace.
 */
package com.amap.api.services.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CoreUtil {
	/**
	 * 把Date类型转化指定时间格式(HH:mm)
	 * 
	 * @param date
	 *            Date
	 * @return String
	 */
	public static String formatTime(Date date) {
		/** 时间格式 **/
		SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
		// A null date yields an empty string rather than an exception.
		if (date != null) {
			return mTimeFormat.format(date);
		} else {
			return "";
		}
	}

	/**
	 * 把文本类型的时间HH:mm转化成Date类型的时间
	 * 
	 * @param text
	 *            String
	 * @return Date
	 */
	public static Date parseTime(String text) {
		if (text == null || text.trim().equals("")) {
			return null;
		}

		/** 时间格式 **/
		SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm");
		try {
			// Only hours and minutes are set, so the result falls on the epoch day. Text that
			// cannot be parsed is logged and gives null.
			return mTimeFormat.parse(text);
		} catch (ParseException e) {
			// 出现异常,返回空值
			logError(e, "CoreUtil", "parseTime");
			return null;
		}
	}

	public static void logError(Throwable e, String classAndMethodName,
			String errorMethod) {
		ErrorReporter next = ErrorReporter.getInstance();
		// With no reporter instance, only the stack trace is printed.
		if (next != null) {
			next.report(e, classAndMethodName, errorMethod);
		}
		e.printStackTrace();
	}
}
