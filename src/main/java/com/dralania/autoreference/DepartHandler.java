/*
 * Flips the start-up screen between its two image cards each time this handler receives any
 * message, by calling toggleCardFlip.
 */
package com.dralania.autoreference;

import android.os.Handler;
import android.os.Message;

class DepartHandler extends Handler {
	final Depart_App_activity activity;
	
	DepartHandler(Depart_App_activity context) {
		activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.toggleCardFlip();
		super.handleMessage(msg);
	}
}
