package com.lanvomex.mathwordproblems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lanvomex.mathwordproblemsfree.MainActivityFREE;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the app from its launcher, as Android does, and walks its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The data sources of the sounds played, in order. */
	final List<DataSource> sounds = new ArrayList<>();

	@Before
	public void recordSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
	}

	void assertLastSound(Context context, int rawId) {
		Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
		assertEquals(DataSource.toDataSource(context, uri), sounds.get(sounds.size() - 1));
	}

	/** The intent that the launcher, MainActivityFREE, sends to the home screen. */
	static Intent launch() {
		return shadowOf(Robolectric.buildActivity(MainActivityFREE.class).setup().get()).getNextStartedActivity();
	}

	static ActivityController<MainActivity> home() {
		return Robolectric.buildActivity(MainActivity.class, launch()).setup();
	}

	/** Builds the activity that {@code from} started last, checking its class. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** Taps the home screen's control of the grade. */
	static void pick(MainActivity home, int grade) {
		home.getWindow().getDecorView().findViewWithTag("grade" + grade).performClick();
	}

	/** From the start: the grade's control on the home screen, then the row of its story list. */
	static ActivityController<ShowStory> story(int grade, int row) {
		MainActivity home = home().get();
		pick(home, grade);
		ListView list = next(home, ListStories.class).get().findViewById(R.id.list);
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		return next((Activity) list.getContext(), ShowStory.class);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
