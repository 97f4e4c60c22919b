/*
 * Drives the app's screens in Robolectric through the shared Screens helpers: starting a screen,
 * following on to the one it opened, and reading a view's text and the shared preferences. The
 * preferences hold the reading position and translation that pass between the screens. Each test
 * sets preferences or taps views, then checks the saved BookID, ChapterNum and translation keys
 * together with the chapter text that BibleMain shows. The first test depends on its own order:
 * the first pass must save a theme before the second start can go straight to reading.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.follow;
import static com.galvilio.android.Screens.prefs;
import static com.galvilio.android.Screens.settle;
import static com.galvilio.android.Screens.start;
import static com.galvilio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.TypedValue;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wheel.spinner.BookSelector;
import wheel.spinner.WheelView;

/** The start, the reading screen and the book chooser. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartCopiesTheDatabaseThenAsksThemeAndHelpAndTheNextStartReadsAtOnce() throws Exception {
		// settle is called before following, so the splash's pending first-start work has run
		// before the next screen is looked up.
		start(Splash.class);
		settle();
		ThemeOptions themes = follow(ThemeOptions.class);
		themes.findViewById(R.id.ivPink).performClick();
		// Tapping the pink swatch stores its name under ChosenTheme, which the second start below
		// relies on.
		assertEquals("pink", prefs().getString("ChosenTheme", ""));
		Help help = follow(Help.class);
		help.findViewById(R.id.GotoBible).performClick();
		assertTrue(text(follow(BibleMain.class), R.id.chapterText).contains("التكوين الإصحاح 1"));

		// A second start from the splash, with a theme now saved, leads straight to the reading
		// screen with no theme or help step.
		start(Splash.class);
		settle();
		BibleMain main = follow(BibleMain.class);
		TypedValue primary = new TypedValue();
		// Resolving colorPrimary through the activity's theme shows that the saved choice was
		// applied: it must equal the pink colour resource.
		main.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true);
		assertEquals(main.getColor(R.color.pink), primary.data);
	}

	@Test
	public void readingScreenShowsTheSavedChapterInEachTranslationAndASecondBesideIt() throws Exception {
		Screens.prepareDatabase();
		// Book 40, chapter 2 is the saved position; each pass of the loop below reads it with only
		// the translation changed.
		prefs().edit().putInt("BookID", 40).putInt("ChapterNum", 2).commit();
		String[][] translations = { { "BOL", "من كتاب الحياة، الآية 30 من الإصحاح 2 عن الإيمان" },
				{ "AVD", "من ترجمة الفانديك، الآية 30 من الإصحاح 2 عن الإيمان" },
				{ "NIV", "Sample NIV text, verse 30 of chapter 2 about faith" } };
		for (String[] translation : translations) {
			prefs().edit().putString("Translation", translation[0]).commit();
			// A new BibleMain is started for each translation, so each pass shows that
			// translation's text under the same chapter heading.
			String chapter = text(start(BibleMain.class), R.id.chapterText);
			assertTrue(chapter.startsWith("متى الإصحاح 2"));
			assertTrue(chapter, chapter.contains(translation[1]));
		}
		// With the second translation on, the main text keeps the last translation set in the loop
		// (NIV), while the second view shows the BOL text, chosen as sBOL.
		prefs().edit().putBoolean("SecondTransEnable", true).putString("SecondTranslation", "sBOL").commit();
		BibleMain dual = start(BibleMain.class);
		assertTrue(text(dual, R.id.chapterText).contains(translations[2][1]));
		assertTrue(text(dual, R.id.secondTransText).contains(translations[0][1]));
		// Loading the chapter also saves its ChapterID and verse count; the sample chapter ends at
		// verse 30, so VersesCount is 30.
		assertEquals(8, prefs().getInt("ChapterID", 0));
		assertEquals(30, prefs().getInt("VersesCount", 0));
	}

	@Test
	public void bookSelectorOpensTheChosenTranslationsBookAndChapter() throws Exception {
		Screens.prepareDatabase();
		BookSelector selector = start(BookSelector.class);
		((Spinner) selector.findViewById(R.id.translationSpinner)).setSelection(1);
		// Index 1 of the translation spinner gives the AVD text and index 2 of the second spinner
		// gives NIV, as the assertions below show; ticking the box turns the second translation
		// on.
		selector.findViewById(R.id.cbSecondTranslation).performClick();
		((Spinner) selector.findViewById(R.id.secondTranslationSpinner)).setSelection(2);
		((Spinner) selector.findViewById(R.id.selectionSpinner)).setSelection(2);
		// Runs what the spinner selections posted to the main looper, so the chapter wheel is set
		// only after the book list has followed the selection.
		shadowOf(Looper.getMainLooper()).idle();
		((WheelView) selector.findViewById(R.id.chapterNum)).setCurrentItem(1);
		// Chapter wheel item 1 is chapter 2, since the wheel counts from 0; the button saves the
		// position and opens BibleMain.
		selector.findViewById(R.id.btnShowChapter).performClick();

		assertEquals(40, prefs().getInt("BookID", 0));
		assertEquals(2, prefs().getInt("ChapterNum", 0));
		BibleMain main = follow(BibleMain.class);
		String chapter = text(main, R.id.chapterText);
		// The text starts with the heading, then gives each verse as its number, a space and its
		// text.
		assertTrue(chapter, chapter.startsWith("متى الإصحاح 2\n1 نص تجريبي من ترجمة الفانديك، الآية 1 "));
		assertTrue(text(main, R.id.secondTransText).contains("Sample NIV text, verse 1 of chapter 2"));
	}

	@Test
	public void aTapOnTheBookWheelKeepsTheChapterAndADragGivesThatBooksChapters() throws Exception {
		Screens.prepareDatabase();
		BookSelector selector = start(BookSelector.class);
		WheelView books = (WheelView) selector.findViewById(R.id.bookName);
		WheelView chapters = (WheelView) selector.findViewById(R.id.chapterNum);
		// Chapter item 4, that is chapter 5, is set first so that the tap below can be seen to
		// keep it.
		chapters.setCurrentItem(4);
		// Less than a row is a tap: the book stays, and so does its chapter.
		Screens.drag(books, 0);
		assertEquals(4, chapters.getCurrentItem());
		Screens.drag(books, 1);
		// A drag of one row moves the book wheel to item 1.
		assertEquals(1, books.getCurrentItem());

		// Exodus has 40 chapters: the chapter wheel stops at its last.
		chapters.setCurrentItem(100);
		selector.findViewById(R.id.btnShowChapter).performClick();
		// Book wheel item 1 is saved as BookID 2, and chapter item 100 is clamped to item 39,
		// saved as chapter 40.
		assertEquals(2, prefs().getInt("BookID", 0));
		assertEquals(40, prefs().getInt("ChapterNum", 0));
	}

	@Test
	public void aboutOpensTheCopyrights() {
		start(About.class).findViewById(R.id.copyrights).performClick();
		assertTrue(text(follow(copyrights.class), R.id.copyrightsText).contains("Book of Life version"));
		assertFalse(prefs().contains("BookID"));
	}
}
