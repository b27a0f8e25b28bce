/*
 * Passes a dialog choice to a MainActivity static handler chosen by selector, with the dialog and
 * the clicked index unchanged. Selector 0 goes to the history handler and any other value goes to
 * the other-apps handler.
 */
package com.torrilio.greekinterlinearbible;

import android.content.DialogInterface;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
	final public int selector;
	final public MainActivity activity;

	public MainDialogClickListener(MainActivity activity, int selector) {
		this.selector = selector;
		this.activity = activity;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
		switch (selector) {
			case 0:
				MainActivity.handleHistoryDialogChoice(activity, dialog, which);
				break;

			default:
				MainActivity.handleOtherAppsDialogChoice(activity, dialog, which);
				break;
		}
	}
}
