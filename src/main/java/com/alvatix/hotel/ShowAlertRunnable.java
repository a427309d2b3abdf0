/*
 * Runnable that shows MainActivity's mAlertDialog. The dialog must already exist when it runs.
 */
package com.alvatix.hotel;

final class ShowAlertRunnable implements Runnable {
	final MainActivity activity;

	ShowAlertRunnable(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	@Override
	public final void run() {
		this.activity.mAlertDialog.show();
	}
}
