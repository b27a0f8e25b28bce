/*
 * Static date helpers that turn a millisecond span into whole days and find the exclusive end of
 * the current day.
 */
package com.torrilio.androidcommons.util;

import com.torrilio.androidcommons.AppConstants;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class DateUtil {

	private static final String TAG = DateUtil.class.getName();
	
	/**
	 * Integer division truncates toward zero, so a partial day is dropped and a negative span also
	 * rounds toward zero.
	 */
	public static int getDaysFromMils( long miliseconds )
	{
		return (int)(miliseconds / AppConstants.MILLISECONDS_IN_A_DAY);	
	}
	
	
	/**
	 * Gives midnight at the start of tomorrow in the default time zone; add rolls month and year
	 * over, and the three-argument constructor zeroes the time fields.
	 */
	public static Date getTodayEODExclusive()
	{
		GregorianCalendar calendar = new GregorianCalendar();
	
		calendar.add(Calendar.DATE, 1);

		GregorianCalendar calendar2 = new GregorianCalendar(calendar.get(Calendar.YEAR), 
							            calendar.get(Calendar.MONTH),
							            calendar.get(Calendar.DATE) );
		return calendar2.getTime();
	}

}
