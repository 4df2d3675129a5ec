package com.solrolin.tf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevilTest {
	static devil start() {
		devil activity = Robolectric.buildActivity(devil.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** what the game's native side received, as its stand-in logs it */
	static List<String> game() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startShowsTheGameAndHandsItsData() {
		devil activity = start();
		assertEquals("天天刀塔联盟(APPID:YOUR_MM_APPID)", activity.getTitle().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("初始化：初始化结果：billing ready", ShadowToast.getTextOfLatestToast());
		assertSame(activity, devil.getDevilActivity());
		assertTrue(game().contains("initSubSiteID(1)"));
	}
}
