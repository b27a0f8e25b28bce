/*
 * Builds a list of consecutive integers from start to end, both inclusive.
 */
package com.torrilio.androidcommons.util;

import java.util.ArrayList;
import java.util.List;

public abstract class NumberUtil {

	/**
	 * Needs end >= start - 1: start 5, end 3 asks for capacity -1 and throws.
	 */
	public List<Integer> getIntegerList(int start, int end)
	{
		List<Integer> integerList = new ArrayList<Integer>( end - start + 1 );
		
		for( int i = start; i <= end; i++ )
		{
			integerList.add(i);
		}
		
		return integerList;
		
	}
}
