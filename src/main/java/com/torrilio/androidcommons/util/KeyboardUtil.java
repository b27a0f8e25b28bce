/*
 * Hides or shows the on-screen keyboard for a view through the system input method service, doing
 * nothing when that service is unavailable.
 */
package com.torrilio.androidcommons.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

	public static void hideSoftInput(View view) 
	{
		InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if (inputMethodManager != null) 
		{
			// Flag 0 sets no restriction, so the keyboard is hidden whether it was shown
			// explicitly or implicitly.
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	public static void showSoftInput(View view) 
	{
		InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		if (inputMethodManager != null) 
		{
			// This toggles rather than forces display, so a keyboard already on screen may be
			// hidden instead.
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

}
