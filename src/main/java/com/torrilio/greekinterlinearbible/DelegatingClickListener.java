/*
 * Sends a view click to one of two static handlers, chosen by the constructor used. A Context
 * opens the morphology dialog for the clicked view, and a TableViewAdapter receives the click
 * itself.
 */
package com.torrilio.greekinterlinearbible;

import android.content.Context;
import android.view.View;

import com.torrilio.greekinterlinearbible.concordance.tableview.TableViewAdapter;

public final class DelegatingClickListener implements View.OnClickListener {
	final public int selector;
	final public Object target;

	public DelegatingClickListener(Context context) {
		selector = 0;
		target = context;
    }

	public DelegatingClickListener(TableViewAdapter adapter) {
		selector = 1;
		target = adapter;
	}

    @Override
    final public void onClick(View view) {
    	switch (selector) {
    		case 0:
			    SingleVerseFragment.showMorphologyDialog((Context) target, view);
				break;

			// Only the adapter constructor sets a non-zero selector, so target is cast to
			// TableViewAdapter here.
			default:
				TableViewAdapter.onViewClicked((TableViewAdapter) target, view);
    	}
    }
}
