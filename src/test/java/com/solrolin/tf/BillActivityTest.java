/*
 * Tests billActivity, the purchase screen that devil opens for an order, by reading back what it
 * reports to the game in the log lines that DevilTest.game collects. Each test either drives
 * devil.orderGoods and builds billActivity from the intent that call started, or builds it from a
 * hand-made intent. The paid case swaps Purchase's private static instance by reflection and must
 * put it back afterwards, so that later tests get the unpaid Purchase again.
 */
package com.solrolin.tf;

import static com.solrolin.tf.DevilTest.game;
import static com.solrolin.tf.DevilTest.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
	/** the game orders item index; billActivity runs from the intent that devil starts */
	static billActivity order(int index) {
		devil activity = start();
		// The paycode is "30000000000" followed by the index, so index 3 gives 300000000003, and
		// the expected result then names goods3.
		activity.orderGoods("30000000000" + index, index);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// setup() takes billActivity through create, start and resume, so it has already reported
		// to the game and begun finishing by the time it is returned.
		return Robolectric.buildActivity(billActivity.class, intent).setup().get();
	}

	@Test
	public void unpaidOrderGivesTheGameZeroForThatItem() {
		billActivity bill = order(3);
		// Purchase.order answers BILL_UNPAID (401) here, so the game should get 0 for goods3.
		assertTrue(game().contains("setBuyGoodsResult(0,,1,1,,goods3)"));
		assertTrue(bill.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void paidOrderGivesTheGameOneForThatItem() throws Exception {
		// Replacing the private static instance makes getInstance return an order that reports
		// code 1001, which the assertion expects billActivity to count as paid.
		Field instance = Purchase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, new Purchase() {
			@Override
			public void order(Context context, String paycode, OnPurchaseListener listener) {
				listener.onBillingFinish(1001, null);
			}
		});
		try {
			billActivity bill = order(5);
			assertTrue(game().contains("setBuyGoodsResult(1,,1,1,,goods5)"));
			assertTrue(bill.isFinishing());
		} finally {
			// Setting the field back to null makes getInstance build a new unpaid Purchase for
			// later tests.
			instance.set(null, null);
		}
	}

	@Test
	public void otherRequestGivesTheGameZeroWithNoItem() {
		start();
		// A type other than an order, here Query, should report 0 with no item and still finish
		// the activity.
		Intent intent = new Intent().putExtra("type", "Query").putExtra("purchaseId", "300000000001");
		billActivity bill = Robolectric.buildActivity(billActivity.class, intent).setup().get();
		assertTrue(game().contains("setBuyGoodsResult(0,,0,0,,)"));
		assertTrue(bill.isFinishing());
	}
}
