/* Stand-in for the analytics SDK's event reporter: its servers are out of reach,
   so each event is recorded through android.util.Log instead of being sent. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
	public static void onEvent(Context context, String id, Map<String, String> map) {
		Log.i("MobclickAgent", "onEvent " + id + " " + map);
	}
}
