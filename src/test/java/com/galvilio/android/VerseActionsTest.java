/*
 * Tests BibleMain's verse menu in Robolectric. Each test starts from Genesis 2 in the BOL text,
 * selects words in the chapter, long-presses and picks a menu item. It then checks what the
 * bookmark, favourite, comment and highlight screens list, or what the reading screen shows. The
 * reading screen is held in one ActivityController, so a test can pause and resume it, or destroy
 * and rebuild it, to make it read the chapter from the database again. Lists are checked by their
 * first row, and a tap on that row must bring the reading position back to Genesis 2.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.follow;
import static com.galvilio.android.Screens.prefs;
import static com.galvilio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvilio.android.Database.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wheel.spinner.BookSelector;
import wheel.spinner.WheelView;

/** BibleMain's verse menu: bookmark, favourite, comment and highlight. */
@RunWith(RobolectricTestRunner.class)
public class VerseActionsTest {

	/**
	 * Controller for the reading screen that is set up before each test; a test replaces it when
	 * it rebuilds the screen.
	 */
	private ActivityController<BibleMain> reading;

	@Before
	public void openGenesisTwo() throws Exception {
		Screens.prepareDatabase();
		// Book 1, chapter 2 is the position each test starts from; the verse texts in the
		// assertions are that chapter's BOL text.
		prefs().edit().putInt("BookID", 1).putInt("ChapterNum", 2).commit();
		reading = Robolectric.buildActivity(BibleMain.class).setup();
	}

	private static TextView chapter(Activity main) {
		return (TextView) main.findViewById(R.id.chapterText);
	}

	/** Selects the words from the given text on, then picks the item of the menu that a long press gives. */
	private void act(String words, int length, int item) {
		BibleMain main = reading.get();
		int start = text(main, R.id.chapterText).indexOf(words);
		// The selection is set on the TextView's own text, so the chosen menu action works on
		// those words; length counts characters from where the words start.
		Selection.setSelection((Spannable) chapter(main).getText(), start, start + length);
		assertTrue(chapter(main).performLongClick());
		// The item is run by its menu id, as a tap on it in the context menu would be; true means
		// that an item handled it.
		assertTrue(main.getWindow().performContextMenuIdentifierAction(item, 0));
	}

	/** A tap on the first row of the list opens BibleMain on Genesis 2 again. */
	private void tapOpensGenesisTwo(Activity list, int listId) {
		// Another position is saved first, so the assertions below can only pass if the tap itself
		// wrote Genesis 2.
		prefs().edit().putInt("BookID", 40).putInt("ChapterNum", 1).commit();
		((ListView) list.findViewById(listId)).performItemClick(null, 0, 0);
		// The tap must start BibleMain, which is checked through the component of the next started
		// intent.
		assertEquals(BibleMain.class.getName(), Screens.nextStarted().getComponent().getClassName());
		assertEquals(1, prefs().getInt("BookID", 0));
		assertEquals(2, prefs().getInt("ChapterNum", 0));
	}

	@Test
	public void bookmarkedVerseIsListedAndOpensItsChapter() {
		act("الآية 3 من", 5, R.id.setBookmark);
		Bookmarks bookmarks = Screens.start(Bookmarks.class);
		// Each row is HTML: the book's short name and chapter, a newline and the verse number in
		// red bold, then a line break and the verse text.
		assertEquals("<b><font color=red>تك 2\n3</font></b><br/>نص تجريبي من كتاب الحياة، الآية 3 من الإصحاح 2 عن الأرض",
				((ListView) bookmarks.findViewById(R.id.bookmarksList)).getItemAtPosition(0));
		tapOpensGenesisTwo(bookmarks, R.id.bookmarksList);
	}

	@Test
	public void favouriteVerseIsListedAndOpensItsChapter() {
		act("الآية 7 من", 5, R.id.setFavVerse);
		FavVerses favourites = Screens.start(FavVerses.class);
		assertTrue(((ListView) favourites.findViewById(R.id.favVersesList)).getItemAtPosition(0).toString()
				.startsWith("<b><font color=red>تك 2\n7</font></b><br/>نص تجريبي من كتاب الحياة، الآية 7 "));
		tapOpensGenesisTwo(favourites, R.id.favVersesList);
	}

	/** Opens Comments on verse 4, writes the text and presses its button. */
	private Comments comment(String text) {
		act("الآية 4 من", 5, R.id.setComment);
		Comments comments = follow(Comments.class);
		((EditText) comments.findViewById(R.id.commentContent)).setText(text);
		comments.findViewById(R.id.addComment).performClick();
		// Pausing and resuming the reading screen makes it read the chapter again, so a comment's
		// mark shows at once.
		reading.pause().resume();
		return comments;
	}

	@Test
	public void commentIsSavedMarkedEditedAndDeleted() {
		Comments empty = comment("");
		// An empty comment gives a toast and leaves Comments open, and verse 4 gets no star.
		assertEquals("يرجى إدخال نص للتعليق", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		assertFalse(text(reading.get(), R.id.chapterText).contains("4*"));

		// A first comment closes Comments and marks verse 4 as 4* in the chapter text.
		assertTrue(comment("تعليق أول").isFinishing());
		assertTrue(text(reading.get(), R.id.chapterText).contains("\n4* نص تجريبي"));

		// A second comment on the same verse edits the stored comment rather than adding another.
		comment("تعليق معدل");
		assertEquals("تم تعديل التعليق بنجاح", ShadowToast.getTextOfLatestToast());
		act("الآية 4 من", 5, R.id.setComment);
		Comments edit = follow(Comments.class);
		// When opened again, Comments shows the edit heading with the verse number and the saved
		// text; deleting removes the star.
		assertEquals("تعديل التعليق على آية رقم :4", text(edit, R.id.tvVerseNum));
		assertEquals("تعليق معدل", text(edit, R.id.commentContent));
		edit.findViewById(R.id.deleteComment).performClick();
		reading.pause().resume();
		assertFalse(text(reading.get(), R.id.chapterText).contains("4*"));
	}

	/** The one highlight that the reading screen shows, in the given colour: the words it covers. */
	private static String highlighted(Activity main, int color) {
		Spanned text = (Spanned) chapter(main).getText();
		BackgroundColorSpan[] highlights = text.getSpans(0, text.length(), BackgroundColorSpan.class);
		// Exactly one highlight span must be present, and it must have the expected colour.
		assertEquals(1, highlights.length);
		assertEquals(color, highlights[0].getBackgroundColor());
		return text.subSequence(text.getSpanStart(highlights[0]), text.getSpanEnd(highlights[0])).toString();
	}

	@Test
	public void highlightShowsAgainInItsColourOnTheSameWords() {
		act("الآية 5 من الإصحاح", 18, R.id.yellow);
		// The screen is destroyed and a new one is built, so the highlight must come from the
		// database and not from the old view.
		reading.pause().stop().destroy();
		assertEquals("الآية 5 من الإصحاح", highlighted(Robolectric.buildActivity(BibleMain.class, new Intent()).setup().get(), Color.YELLOW));
	}

	@Test
	public void highlightKeepsItsWordsWhenAStarBeforeThemMovesThem() {
		String words = "الآية 5 من الإصحاح";
		// The offset is measured before any star is in the text.
		int start = text(reading.get(), R.id.chapterText).indexOf(words);
		// A row as the restore of a version-7 database leaves it: offsets without SelectionText.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Screens.app().getDatabasePath(DBAdapter.DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// #FFFF00 is the same colour as Color.YELLOW, which the check below expects.
		db.execSQL("INSERT INTO Highlights (ChapterID, StartSelection, EndSelection, Color, Translation) VALUES (?, ?, ?, '#FFFF00', 'BOL')",
				new Object[] { prefs().getInt("ChapterID", 0), start, start + words.length() });
		reading.pause().stop().destroy();
		reading = Robolectric.buildActivity(BibleMain.class).setup();
		// The comment adds a star after verse 4's number, and verse 5 comes after it, so the
		// highlighted words move one place to the right.
		comment("تعليق");
		assertTrue(text(reading.get(), R.id.chapterText).contains("\n4* نص تجريبي"));
		assertEquals(words, highlighted(reading.get(), Color.YELLOW));
		Cursor row = db.rawQuery("SELECT StartSelection, SelectionText FROM Highlights", null);
		row.moveToFirst();
		// Worked example: words at offset S before the star are at S + 1 after it, so the row must
		// be rewritten to S + 1 and its SelectionText filled with the words.
		assertEquals(start + 1, row.getInt(0));
		assertEquals(words, row.getString(1));
		row.close();
		db.close();
	}

	@Test
	public void backFromTheBookChooserTheReadingScreenShowsAndActsOnTheChosenChapter() {
		// Pausing and stopping the reading screen stands for it going behind the book chooser.
		reading.pause().stop();
		BookSelector selector = Screens.start(BookSelector.class);
		((Spinner) selector.findViewById(R.id.translationSpinner)).setSelection(1);
		selector.findViewById(R.id.cbSecondTranslation).performClick();
		((Spinner) selector.findViewById(R.id.selectionSpinner)).setSelection(2);
		// Lets the posted spinner callbacks run before the chapter wheel is set.
		shadowOf(Looper.getMainLooper()).idle();
		((WheelView) selector.findViewById(R.id.chapterNum)).setCurrentItem(1);
		// Index 1 is AVD, and selection index 2 with chapter item 1 leads to Matthew 2, as the
		// heading and the favourite row show.
		selector.findViewById(R.id.btnShowChapter).performClick();
		// Back: the older reading screen comes to the front again.
		reading.restart().start().resume();
		// Work posted by the restart runs before the text is read, so the new chapter is loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(reading.get(), R.id.chapterText).startsWith("متى الإصحاح 2"));
		// A highlight and then a favourite on verse 3 show that the menu acts on the new chapter,
		// not on Genesis 2.
		act("الآية 3 من", 5, R.id.yellow);
		act("الآية 3 من", 5, R.id.setFavVerse);
		// The row names Matthew 2, verse 3, with the AVD text, so the favourite was saved for the
		// chosen book, chapter and translation.
		assertEquals("<b><font color=red>مت 2\n3</font></b><br/>نص تجريبي من ترجمة الفانديك، الآية 3 من الإصحاح 2 عن الإيمان",
				((ListView) Screens.start(FavVerses.class).findViewById(R.id.favVersesList)).getItemAtPosition(0));
	}
}
