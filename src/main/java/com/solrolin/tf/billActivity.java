/*
 * Short-lived activity that places one order through the Purchase SDK, using the "type" and
 * "purchaseId" extras set by devil.orderGoods.
 */
package com.solrolin.tf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import mm.purchasesdk.Purchase;

public class billActivity extends Activity {
	private IAPListener mListener;
	public static String MAKE_PURCHASE = "MakePurchase";

	public void complete(){
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers itself with the shared listener so that onBillingFinish can close this
		// activity; devil.MMListener is null if SDK init failed.
		mListener = devil.MMListener;
		mListener.setActivity(this);
		Bundle extras = getIntent().getExtras();
		String type = extras.getString("type");
		String code = extras.getString("purchaseId");
		if (type.equals(MAKE_PURCHASE)) {
			try {
				Log.v("here","2222222222");
				Purchase.getInstance().order(billActivity.this, code, mListener);
			} catch (IllegalStateException e) {
				// Reports failure to native code with zeroed fields and closes at once, so no
				// billing callback is awaited.
				devilHelper.setBuyGoodsResult(0, "", 0, 0, "", "");
				finish();
				return;
			}
		} else {
			devilHelper.setBuyGoodsResult(0, "", 0, 0, "", "");
			finish();
			return;
		}
	}

}
