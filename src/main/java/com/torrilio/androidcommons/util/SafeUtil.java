/*
 * Null-tolerant helpers converting between dates, epoch-millisecond longs and their strings,
 * returning null instead of throwing on missing or bad input.
 */
package com.torrilio.androidcommons.util;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SafeUtil {

	public static String format(SimpleDateFormat formatter, Date date) {

		return date != null ? formatter.format(date) : null;

	}

	/**
	 * Any exception from the cursor lookup yields null instead of propagating.
	 */
	public static Date getDateFromLong(Cursor cursor, String columnName) {

		Date date = null;

		try {

			long time = cursor.getLong(cursor.getColumnIndex(columnName));
			date = new Date(time);

		} catch (Exception e) {

		}

		return date;

	}

	/**
	 * A null or non-numeric string yields null; "0" yields the epoch instant.
	 */
	public static Date getDateFromLongString(String longString) {

		Date date = null;

		try {

			long longValue = Long.parseLong(longString);
			date = new Date(longValue);

		} catch (Exception e) {

		}

		return date;
	}

	public static String getLongString(Date date) {

		return date != null ? Long.toString(date.getTime()) : null;

	}

	public static String toString(Object object) {

		return object != null ? object.toString() : null;

	}

}
