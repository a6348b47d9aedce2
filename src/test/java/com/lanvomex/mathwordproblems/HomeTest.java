/*
 * Tests the home screen. The launcher shows its FREE banner and hands off by intent, all 22 grade
 * controls appear, and the checkmark follows the picked grade and is still there on the next
 * launch. The menu item and the on-screen control both open About, and the banner ad loads only
 * once the screen becomes visible. Every home screen is built from the intent the launcher sends,
 * through AppTest's helpers.
 */
package com.lanvomex.mathwordproblems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.lanvomex.mathwordproblemsfree.MainActivityFREE;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTest {

	/**
	 * Checkmarks are looked up by resource name, checkmark1 to checkmark22, and only the one
	 * matching grade must be visible, so grade 0 asserts that none is.
	 */
	private static void assertOnlyCheckmark(MainActivity home, int grade) {
		for (int n = 1; n <= 22; n++) {
			int id = home.getResources().getIdentifier("checkmark" + n, "id", home.getPackageName());
			assertEquals("checkmark" + n, n == grade ? View.VISIBLE : View.INVISIBLE, home.findViewById(id).getVisibility());
		}
	}

	@Test
	public void startShowsFreeBannerThenHomeWithTwentyTwoGrades() {
		MainActivityFREE free = Robolectric.buildActivity(MainActivityFREE.class).setup().get();
		ViewGroup content = free.findViewById(android.R.id.content);
		assertEquals("FREE", ((TextView) content.getChildAt(0)).getText().toString());
		// The launcher finishes right after starting home and passes the app type FREE as a string
		// extra.
		assertTrue(free.isFinishing());
		Intent intent = shadowOf(free).getNextStartedActivity();
		assertEquals("FREE", intent.getStringExtra("appType"));

		MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		for (int n = 1; n <= 22; n++) {
			TextView grade = home.getWindow().getDecorView().findViewWithTag("grade" + n);
			assertEquals("Grade " + n, grade.getText().toString());
		}
		assertOnlyCheckmark(home, 0);
	}

	@Test
	public void pickingAGradeOpensItsStoriesAndMovesTheCheckmark() {
		MainActivity home = home().get();
		pick(home, 1);
		// The picked grade travels as the int extra grade; the default 0 would mean the extra was
		// missing.
		assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("grade", 0));
		assertOnlyCheckmark(home, 1);

		pick(home, 12);
		assertEquals(12, next(home, ListStories.class).get().grade);
		assertOnlyCheckmark(home, 12);
	}

	@Test
	public void checkedGradeIsShownOnTheNextLaunch() {
		ActivityController<MainActivity> first = home();
		pick(first.get(), 7);
		// Tearing the first screen fully down before building a new one means grade 7 can only
		// reappear if it was persisted beyond the instance.
		first.pause().saveInstanceState(new Bundle()).stop().destroy();

		assertOnlyCheckmark(home().get(), 7);
	}

	@Test
	public void menuItemAndControlBothOpenAbout() {
		MainActivity home = home().get();
		shadowOf(home).clickMenuItem(R.id.about);
		About about = next(home, About.class).get();
		assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.about_text)).getText().toString());

		// The control is found by its visible text, and the first matching view is clicked.
		click(home, "About");
		next(home, About.class);
	}

	@Test
	public void homeScreenLoadsOneChildDirectedBannerAfterLayout() {
		// Resets the shared static configuration, so the child-directed tag and G rating checked
		// below must have been set by the home screen.
		MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).create().start().resume();
		FrameLayout container = controller.get().findViewById(R.id.ad_view_container);
		AdView adView = (AdView) container.getChildAt(0);
		// Through resume nothing is requested yet, because loading waits for the layout.
		assertEquals(0, adView.getLoadCount());

		controller.visible();
		assertEquals(1, adView.getLoadCount());
		// A further layout pass must not send another request, so there is one load per screen,
		// not one per layout.
		container.getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals(1, adView.getLoadCount());
		assertEquals(controller.get().getString(R.string.ad_unit_id), adView.getAdUnitId());
		assertSame(AdSize.BANNER, adView.getAdSize());
		RequestConfiguration configuration = MobileAds.getRequestConfiguration();
		assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, configuration.getTagForChildDirectedTreatment());
		assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, configuration.getMaxAdContentRating());
	}
}
