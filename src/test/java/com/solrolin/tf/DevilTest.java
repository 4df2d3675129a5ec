/*
 * Tests the devil activity end to end under Robolectric and supplies the helpers that
 * BillActivityTest and Launch reuse. start builds devil up to resumed and drains the main looper,
 * and game and logs read back the messages logged under a tag. The assertions check what devil
 * shows (title, toasts, dialogs), the device-info JSON, and the calls recorded by the analytics
 * classes, all through Robolectric shadows.
 */
package com.solrolin.tf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class DevilTest {
	static devil start() {
		devil activity = Robolectric.buildActivity(devil.class).setup().get();
		// Draining the main looper runs messages posted during setup; the tests below expect the
		// progress dialog to be closed and the init toast to be shown by then.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** what the game's native side received, as its stand-in logs it */
	static List<String> game() {
		// These are the lines logged under the tag cocos2dcpp, in the order they were logged, for
		// example initSubSiteID(1).
		return logs("cocos2dcpp");
	}

	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		// Only each item's message text is kept, so the level and any throwable are dropped.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startShowsTheGameAndHandsItsData() {
		devil activity = start();
		assertEquals("天天刀塔联盟(APPID:YOUR_MM_APPID)", activity.getTitle().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The toast ends with Purchase.getReason(100), "billing ready", which shows that init took
		// the INIT_OK path.
		assertEquals("初始化：初始化结果：billing ready", ShadowToast.getTextOfLatestToast());
		assertSame(activity, devil.getDevilActivity());
		assertTrue(game().contains("initSubSiteID(1)"));
	}

	@Test
	public void channelIdComesFromMmiapXml() {
		assertEquals("0000000000", devil.LoadChannelID(start()));
	}

	@Test
	public void deviceInfoGivesMacAndDeviceId() throws Exception {
		devil activity = start();
		// The device id is set after start, so this relies on getDeviceInfo reading
		// TelephonyManager at call time.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866000012345678");
		JSONObject info = new JSONObject(devil.getDeviceInfo(activity));
		assertEquals("866000012345678", info.getString("device_id"));
		// The MAC is compared with whatever the shadow WifiManager reports by default, not with a
		// fixed value.
		assertEquals(wifi(activity).getConnectionInfo().getMacAddress(), info.getString("mac"));
	}

	@Test
	public void deviceIdFallsBackToMacThenAndroidId() throws Exception {
		devil activity = start();
		// This checks the fallback order: with no telephony device id set, a non-empty MAC becomes
		// device_id, and once the MAC is empty, ANDROID_ID is used instead.
		WifiInfo connection = ShadowWifiInfo.newInstance();
		shadowOf(connection).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf(wifi(activity)).setConnectionInfo(connection);
		assertEquals("0a:1b:2c:3d:4e:5f", new JSONObject(devil.getDeviceInfo(activity)).getString("device_id"));

		shadowOf(connection).setMacAddress("");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", new JSONObject(devil.getDeviceInfo(activity)).getString("device_id"));
	}

	static WifiManager wifi(Context context) {
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	public void eventsAndLifecycleReachTheAnalytics() {
		// Calling pause() after setup runs onResume and then onPause, so both lifecycle calls
		// should be logged under UMGameAgent.
		devil activity = Robolectric.buildActivity(devil.class).setup().pause().get();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("level", "3");
		devil.onEvent(activity, "level_pass", map, 1500);
		// onEvent writes the count as a string into the caller's own map under __ct__, so 1500
		// becomes "1500".
		assertEquals("1500", map.get("__ct__"));
		// Because of that write, the map that MobclickAgent logs already includes __ct__.
		assertEquals("onEvent level_pass " + map, logs("MobclickAgent").get(0));
		assertTrue(logs("UMGameAgent").contains("onResume devil"));
		assertTrue(logs("UMGameAgent").contains("onPause devil"));
	}

	@Test
	public void gameMessagesShowAToastAndADialog() {
		devil activity = start();
		activity.showToast("Level 3");
		assertEquals("Level 3", ShadowToast.getTextOfLatestToast());

		activity.showDialog("Network", "Try again later");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network", shadowOf(dialog).getTitle());
		assertEquals("Try again later", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's dismissal after the click is posted to the main looper, so the looper must
		// idle before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		activity.showDialog("Network", null);
		// A null message is shown as "Undefined error".
		assertEquals("Undefined error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
