/*
 * Tests the story list and the quiz screen that is reached from the home screen. Each problem is
 * one string-array entry split on @@ into the body, the question and four choices, with the right
 * choice, numbered from 1, at index 6. The tests compare the screen against those same resources.
 * They cover scoring, the cheer and boo sounds, the dialogs between problems, state kept across
 * recreation and the free app's lock on a grade's third story.
 */
package com.lanvomex.mathwordproblems;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class QuizTest extends AppTest {

	/**
	 * Problem numbers start at 1, as in the outOf counter, so entry number - 1 is read.
	 */
	private static String[] problem(ShowStory quiz, int array, int number) {
		return quiz.getResources().getStringArray(array)[number - 1].split("@@");
	}

	private static String text(ShowStory quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private static final int[] CHOICES = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};

	/** Checks the right choice of the shown problem, or a wrong one, and submits. */
	private static void answer(ShowStory quiz, String[] problem, boolean right) {
		int answer = Integer.parseInt(problem[6]);
		((RadioButton) quiz.findViewById(CHOICES[right ? answer - 1 : answer % 4])).setChecked(true);
		quiz.findViewById(R.id.submitButton).performClick();
	}

	private static String percent(float value) {
		// One decimal place, as the score label shows it: 50 gives 50.0%.
		return String.format("%.1f", value) + "%";
	}

	@Test
	public void storyListShowsTheGradesTitlesAndOpensTheRowsStory() {
		MainActivity home = home().get();
		pick(home, 4);
		ListStories stories = next(home, ListStories.class).get();
		ListView list = stories.findViewById(R.id.list);
		String[] titles = stories.getResources().getStringArray(R.array.Gr4_stories);
		assertEquals(3, list.getCount());
		for (int k = 0; k < 3; k++) {
			assertEquals(titles[k], list.getItemAtPosition(k));
		}

		// Grade 4 has three stories, and the clicked row 1 becomes storyNum 2, so story numbers
		// count from 1.
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		Intent intent = shadowOf(stories).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("grade", 0));
		assertEquals(2, intent.getIntExtra("storyNum", 0));
	}

	@Test
	public void quizScoresEachAnswerAndEndsWithTheFinalScore() {
		ShowStory quiz = story(1, 0).get();
		String[] first = problem(quiz, R.array.Gr1_story1, 1);
		assertEquals(Arrays.asList(first).subList(0, 6), Arrays.asList(text(quiz, R.id.BodyToRead), text(quiz, R.id.ReadingQuestion),
				text(quiz, R.id.radioButton1), text(quiz, R.id.radioButton2), text(quiz, R.id.radioButton3), text(quiz, R.id.radioButton4)));
		assertEquals("1/2", text(quiz, R.id.outOf));

		answer(quiz, first, true);
		assertEquals("CORRECT! Press NEXT to continue.", shadowOf(dialog()).getMessage());
		// One right answer out of two problems gives 50%, so the score is taken over the whole
		// story, not only the problems answered so far.
		assertEquals(percent(50), text(quiz, R.id.score));
		assertLastSound(quiz, R.raw.cheer);

		press(BUTTON_POSITIVE);
		String[] second = problem(quiz, R.array.Gr1_story1, 2);
		assertEquals("2/2", text(quiz, R.id.outOf));
		assertEquals(second[0], text(quiz, R.id.BodyToRead));
		// Moving on clears the checked choice, and -1 is RadioGroup's value for none checked.
		assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.RadioGroup1)).getCheckedRadioButtonId());

		answer(quiz, second, false);
		// On the last problem, the dialog gives the final score instead of asking for NEXT.
		assertEquals("INCORRECT! Your final score was " + percent(50), shadowOf(dialog()).getMessage());
		assertLastSound(quiz, R.raw.boo);
		press(BUTTON_POSITIVE);
		next(quiz, MainActivity.class);
	}

	@Test
	public void submitWithNoChoiceIsIncorrectAndASecondSubmitCountsOnce() {
		ShowStory quiz = story(3, 1).get();
		quiz.findViewById(R.id.submitButton).performClick();
		assertEquals("INCORRECT! Press NEXT to continue.", shadowOf(dialog()).getMessage());
		assertEquals(percent(0), text(quiz, R.id.score));
		assertLastSound(quiz, R.raw.boo);

		String[] first = problem(quiz, R.array.Gr3_story2, 1);
		answer(quiz, first, true);
		// The second submit of the same problem must not add to the score, which stays at one
		// right out of two.
		answer(quiz, first, true);
		assertEquals(percent(50), text(quiz, R.id.score));
	}

	@Test
	public void rotationKeepsGradeStoryProblemScoreAndAnsweredFlag() {
		ActivityController<ShowStory> controller = story(7, 1);
		ShowStory quiz = controller.get();
		answer(quiz, problem(quiz, R.array.Gr7_story2, 1), true);
		press(BUTTON_POSITIVE);
		String[] second = problem(quiz, R.array.Gr7_story2, 2);
		answer(quiz, second, true);

		// recreate runs the save and restore path, so the problem, the 100% score and the answered
		// flag must all survive it; the repeat answer then leaves the score unchanged.
		quiz = controller.recreate().get();
		assertEquals("2/2", text(quiz, R.id.outOf));
		assertEquals(second[0], text(quiz, R.id.BodyToRead));
		assertEquals(percent(100), text(quiz, R.id.score));
		answer(quiz, second, true);
		assertEquals("CORRECT! Your final score was " + percent(100), shadowOf(dialog()).getMessage());
	}

	@Test
	public void homeControlReturnsHome() {
		ShowStory quiz = story(2, 0).get();
		click(quiz, "Home");
		next(quiz, MainActivity.class);
	}

	@Test
	public void freeAppLocksTheThirdStoryBehindTheLiteDialog() {
		// Row 1 stays open, while row 2, the third story, opens with submit disabled and the LITE
		// dialog shown.
		assertTrue(story(5, 1).get().findViewById(R.id.submitButton).isEnabled());

		ActivityController<ShowStory> controller = story(5, 2);
		ShowStory quiz = controller.get();
		assertFalse(quiz.findViewById(R.id.submitButton).isEnabled());
		assertEquals("Attention LITE users", shadowOf(dialog()).getTitle());
		press(BUTTON_POSITIVE);
		Intent market = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The positive button opens the paid app's store page.
		assertEquals("market://details?id=com.lanvomex.mathwordproblemspaid", market.getDataString());

		quiz = controller.recreate().get();
		assertFalse(quiz.findViewById(R.id.submitButton).isEnabled());
		// The lock outlives recreation, and the negative button goes back to the home screen.
		press(BUTTON_NEGATIVE);
		next(quiz, MainActivity.class);
	}
}
