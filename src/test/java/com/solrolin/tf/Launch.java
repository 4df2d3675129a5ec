/*
 * Not a check but a runner: it starts devil through DevilTest.start and prints the title, the
 * latest toast and each line the game received, so the output shows what startup did.
 */
package com.solrolin.tf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the game under Robolectric, its host (README: the start command), and shows what it did. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		devil activity = DevilTest.start();
		System.out.println("title: " + activity.getTitle());
		System.out.println("shown: " + ShadowToast.getTextOfLatestToast());
		for (String line : DevilTest.game()) {
			System.out.println("game received: " + line);
		}
	}
}
