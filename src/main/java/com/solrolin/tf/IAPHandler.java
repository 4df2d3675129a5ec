/*
 * On an INIT_FINISH message, closes devil's progress dialog and then passes msg.obj, cast to
 * String, to initShow; other messages do nothing.
 */
package com.solrolin.tf;

import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private devil context;

	public IAPHandler(devil context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH) {
			context.dismissProgressDialog();
			context.initShow((String) msg.obj);
		}
	}
}
