package com.torrilio.androidcommons.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;

public abstract class ThemeUtil 
	{
	
	
	
	public static int getThemeAttrColor(Context context, int attr) 
	{

		TypedArray ta = context.obtainStyledAttributes(null, new int[]{attr});
		
		try 
		{
			// Gives 0 when the theme lacks the attribute.
			return ta.getColor(0, 0);
		} 
		finally 
		{
			// Recycled in finally so the TypedArray is released even if getColor throws.
			ta.recycle();
		}

	}
	
	
	public static boolean isPhoneInDarkTheme( Context context )
	{
		
		int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		
		switch (currentNightMode) 
		{
		    case Configuration.UI_MODE_NIGHT_NO: 
		        // Night mode is not active, we're using the light theme
		        return false;
		
		    case Configuration.UI_MODE_NIGHT_YES: 
		        // Night mode is active, we're using dark theme
		        return true;
		}
		
		// UI_MODE_NIGHT_UNDEFINED is treated as light.
		return false;
	
	}
	
	
	}
