/*
 * Sends a view click to one of two static handlers, chosen by the constructor used. A Context with
 * a StrongsWord opens that word's dialog through SingleVerseFragment. A ReferenceFragment with
 * another listener hands both to handleRowClick, together with the clicked view.
 */
package com.torrilio.greekinterlinearbible;

import android.content.Context;
import android.view.View;

import com.torrilio.greekinterlinearbible.model.StrongsWord;
import com.torrilio.greekinterlinearbible.reference.ReferenceFragment;

public final class StrongsClickListener implements View.OnClickListener {
	final public int selector;
	final public Object target;
	/**
	 * Holds either the StrongsWord or the wrapped listener, and onClick casts it back according to
	 * selector.
	 */
	final public Object argument;

	public StrongsClickListener(Context context, StrongsWord strongsWord) {
		selector = 0;
		target = context;
		argument = strongsWord;
    }

	public StrongsClickListener(ReferenceFragment fragment, View.OnClickListener realListener) {
		selector = 1;
		target = fragment;
		argument = realListener;
    }

    @Override
    final public void onClick(View view) {
    	switch (selector) {
    		case 0:
			    SingleVerseFragment.showStrongsWordDialog((Context) target, (StrongsWord) argument, view);
				break;

			default:
				ReferenceFragment.handleRowClick((ReferenceFragment) target, (View.OnClickListener) argument, view);
    	}
    }
}
