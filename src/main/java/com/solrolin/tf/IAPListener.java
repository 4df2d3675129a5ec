/*
 * Receives callbacks from the Purchase SDK and forwards their outcome to native game code and to
 * the UI. onInitFinish wraps the SDK's reason text for the status code in an
 * IAPHandler.INIT_FINISH message and sends it. onBillingFinish sorts the status code into success
 * or failure, reports it through devilHelper.setBuyGoodsResult with a tag built from
 * devil.goodsId, then dismisses devil's progress dialog and finishes the billActivity given to
 * setActivity. setActivity must therefore run before billing finishes, as billActivity.onCreate
 * does. The download, apply, query and unsubscribe hooks do nothing.
 */
package com.solrolin.tf;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private billActivity mActivity;
	private devil context;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast means only a devil instance may be passed here; any other Context throws
		// ClassCastException.
		this.context = (devil) context;
		this.iapHandler = iapHandler;
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);

		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		Log.v("buyyyyyy res:",String.valueOf(code));
		switch (code) {
		// status codes that count as a successful order
		case 102:
		case 104:
		case 1001:
		case 1214:
			if (null != info) {
				String paycode = (String) info.get("Paycode");
				if (null != paycode && 0 != paycode.trim().length()) {
					result = result + ",Paycode:" + paycode;
				}
				String tradeID = (String) info.get("TradeID");
				if (null != tradeID && 0 != tradeID.trim().length()) {
					result = result + ",tradeID:" + tradeID;
				}
			}
			// The tag is "goods" plus the index stored by devil.orderGoods, e.g. goodsId 3 gives
			// "goods3"; the failure branch builds the same tag so native code can match either
			// outcome to the item.
			String str = "goods" + devil.goodsId;
			Log.v("buyyyyyyyyyyy succ:",str);
			// A first argument of 1 marks success; the default branch passes 0.
			devilHelper.setBuyGoodsResult(1, "", 1, 1, "", str);
			break;

		default:
            str = "goods" + devil.goodsId;
			Log.v("buyyyyyyyyyy fail:",str);
            devilHelper.setBuyGoodsResult(0, "", 1, 1, "", str);
            result = "订购结果：" + Purchase.getReason(code);
            break;
		}
		context.dismissProgressDialog();
		mActivity.finish();
	}

	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}
	public void setActivity(billActivity mActivity){
		this.mActivity = mActivity;
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
	}

	@Override
	public void onUnsubscribeFinish(int code) {
	}
}
