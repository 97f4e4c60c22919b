/*
 * Drives BibleMain's options menu and the screens it opens, each test on a fresh copy of the
 * bundled database. The search tests set the translation preferences and pick a scope from the
 * menu. They then submit a query through the menu's SearchView and start SearchResultsActivity
 * with the intent BibleMain asked for. The other tests walk the book tree list, the notes editor
 * and list, and the bookmark and favourite lists. They use Screens to follow each started intent
 * and confirm dialogs, and check what is saved in the preferences or database.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.confirm;
import static com.galvilio.android.Screens.follow;
import static com.galvilio.android.Screens.nextStarted;
import static com.galvilio.android.Screens.prefs;
import static com.galvilio.android.Screens.start;
import static com.galvilio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galvilio.android.Database.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import notifications.DailyVerseSettings;
import wheel.spinner.BookSelector;

/** BibleMain's menu, and the jobs of the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	@Before
	public void prepare() throws Exception {
		// Robolectric gives each test a fresh application, so the database has to be copied in
		// every time.
		Screens.prepareDatabase();
	}

	@Test
	public void menuOpensEveryScreen() {
		BibleMain main = start(BibleMain.class);
		// Items and screens are paired by index: item i must start screens[i].
		int[] items = { R.id.bibleTree, R.id.ReadingPlanner, R.id.bookmarks, R.id.fav_verses, R.id.notes,
				R.id.DailyVerse, R.id.ChooseTheme, R.id.help, R.id.about, R.id.ChooseBooks };
		Class<?>[] screens = { BookSelector.class, ReadingPlanStatus.class, Bookmarks.class, FavVerses.class,
				User_Notes_List.class, DailyVerseSettings.class, ThemeOptions.class, Help.class, About.class,
				SearchBibleTreeList.class };
		for (int i = 0; i < items.length; i++) {
			// clickMenuItem gives false when no handler took the item, which fails the test.
			assertTrue(shadowOf(main).clickMenuItem(items[i]));
			// nextStarted takes the intent off the queue, so each check sees only the screen its
			// own item started.
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}
		assertEquals(3, prefs().getInt("FilteredBookIDStatus", 0));
	}

	/** Searches from BibleMain's menu in the given scope and translation. */
	private SearchResultsActivity search(int scope, String translation, String query) {
		// Exactly one of the three translation flags is true, so only the named translation is
		// searched.
		prefs().edit().putBoolean("BOL", translation.equals("BOL")).putBoolean("AVD", translation.equals("AVD"))
				.putBoolean("NIV", translation.equals("NIV")).commit();
		BibleMain main = start(BibleMain.class);
		// The scope item is clicked before the query is sent, so the scope is already chosen when
		// the search starts.
		shadowOf(main).clickMenuItem(scope);
		// The SearchView comes from a menu built by Screens.optionsMenu, the way the screen builds
		// it when the menu is first shown.
		SearchView searchView = (SearchView) Screens.optionsMenu(main).findItem(R.id.search).getActionView();
		// Submitting makes BibleMain start an ACTION_SEARCH intent carrying the query, which is
		// checked here and then used by hand to start the results screen.
		searchView.setQuery(query, true);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_SEARCH, intent.getAction());
		assertEquals(query, intent.getStringExtra(SearchManager.QUERY));
		return start(SearchResultsActivity.class, intent);
	}

	private static ListView results(Activity screen) {
		return (ListView) screen.findViewById(R.id.searchResult);
	}

	@Test
	public void searchCountsAndListsTheHitsOfEachTranslationAndScope() {
		SearchResultsActivity bol = search(R.id.AllBible, "BOL", "عن");
		// There are 360 hits in all but only 300 rows in the list: results load in pages, and the
		// first page holds 300.
		assertEquals("عدد نتائج البحث 360", text(bol, R.id.resultsCount).trim());
		assertEquals(300, results(bol).getCount());
		// Each row is HTML: the reference in bold blue, a line break, then the verse text.
		assertEquals("<b><font color=blue>تك 1 :1<font></b><br/>نص تجريبي من كتاب الحياة، الآية 1 من الإصحاح 1 عن الأرض",
				results(bol).getItemAtPosition(0));
		// A second search from the results screen's own search comes to it again, from its first page.
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(bol,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "الأرض"));
		// The new intent replaces the old results rather than adding to them: 180 hits, all on one
		// page because 180 is under 300.
		assertEquals("عدد نتائج البحث 180", text(bol, R.id.resultsCount).trim());
		assertEquals(180, results(bol).getCount());

		assertEquals("عدد نتائج البحث 180", text(search(R.id.OTOnly, "AVD", "الفانديك"), R.id.resultsCount).trim());
		SearchResultsActivity niv = search(R.id.NTOnly, "NIV", "Sample");
		assertEquals("عدد نتائج البحث 180", text(niv, R.id.resultsCount).trim());
		// NIV rows carry English book abbreviations in the same HTML layout.
		assertTrue(results(niv).getItemAtPosition(0).toString().startsWith("<b><font color=blue>Matt 1 :1"));
		// The ChooseBooks scope searches the book ids in SelectedBooks, each followed by a comma.
		// With books 2 and 41, row 90 is the first hit from book 41, so each book gives 90 hits.
		prefs().edit().putString("SelectedBooks", "2,41,").commit();
		SearchResultsActivity chosen = search(R.id.ChooseBooks, "BOL", "نص");
		assertEquals("عدد نتائج البحث 180", text(chosen, R.id.resultsCount).trim());
		assertTrue(results(chosen).getItemAtPosition(90).toString().startsWith("<b><font color=blue>مر 1 :1"));
	}

	@Test
	public void searchFoldsAlefFormsAndCountsNoHit() {
		// The texts hold الأرض; the stored search column holds الارض.
		assertEquals("عدد نتائج البحث 180", text(search(R.id.AllBible, "BOL", "الأرض"), R.id.resultsCount).trim());
		// A query with no hits shows a zero count and sets no adapter at all.
		SearchResultsActivity none = search(R.id.AllBible, "BOL", "لاشيء");
		assertEquals("عدد نتائج البحث 0", text(none, R.id.resultsCount).trim());
		assertNull(results(none).getAdapter());
	}

	@Test
	public void searchLoadsTheNextPageAtTheEndAndATapOpensTheChapter() {
		SearchResultsActivity results = search(R.id.AllBible, "BOL", "نص");
		ListView list = results(results);
		// Selecting row 299, the last of the first page, makes the screen fetch the next page.
		// Idling the main looper lets that load finish, giving 300 + 60 = 360 rows.
		list.setSelection(299);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(360, list.getCount());

		// Row 359, the last hit, is in book 41, chapter 3, which the tap stores before opening
		// BibleMain.
		list.performItemClick(null, 359, 359);
		assertEquals(BibleMain.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(41, prefs().getInt("BookID", 0));
		assertEquals(3, prefs().getInt("ChapterNum", 0));
	}

	@Test
	public void treeListSavesTheTickedBooksOrWarns() {
		SearchBibleTreeList empty = start(SearchBibleTreeList.class);
		// With nothing ticked, the button only warns, and the screen stays open.
		empty.findViewById(R.id.btnSelectedBooks).performClick();
		assertEquals("يرجى الأختيار من القائمة لتحديد مجال البحث", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		SearchBibleTreeList tree = start(SearchBibleTreeList.class);
		ListView books = (ListView) tree.findViewById(R.id.BooksList);
		// Positions 0 and 39 tick books 1 and 40. The saved list holds each ticked id followed by
		// a comma, and the screen then finishes.
		books.performItemClick(null, 0, 0);
		books.performItemClick(null, 39, 39);
		tree.findViewById(R.id.btnSelectedBooks).performClick();
		assertEquals("1,40,", prefs().getString("SelectedBooks", ""));
		assertTrue(tree.isFinishing());
	}

	@Test
	public void notesAreAddedShownEditedAndDeleted() {
		// The add button opens User_Notes, and follow starts it from the intent the list asked
		// for.
		start(User_Notes_List.class).findViewById(R.id.addUserNote).performClick();
		User_Notes add = follow(User_Notes.class);
		((EditText) add.findViewById(R.id.noteTitle)).setText("عنوان");
		// A note with a title but no text is refused with a toast, and no screen is started.
		add.findViewById(R.id.addNote).performClick();
		assertEquals("يرجى إدخال نص الملاحظة", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		((EditText) add.findViewById(R.id.noteContent)).setText("نص الملاحظة الأولى");
		add.findViewById(R.id.addNote).performClick();

		User_Notes_List list = follow(User_Notes_List.class);
		assertEquals("عدد الملاحظات المسجلة : 1", text(list, R.id.userNotesTitle).trim());
		((ListView) list.findViewById(R.id.notesList)).performItemClick(null, 0, 0);
		User_Notes edit = follow(User_Notes.class);
		assertEquals("نص الملاحظة الأولى", text(edit, R.id.noteContent));
		((EditText) edit.findViewById(R.id.noteContent)).setText("نص معدل");
		edit.findViewById(R.id.editNote).performClick();

		list = follow(User_Notes_List.class);
		ListView notes = (ListView) list.findViewById(R.id.notesList);
		assertEquals("<b><font color=red>عنوان</font></b><br/>نص معدل", notes.getItemAtPosition(0));
		// Remove, then a tap on a row, then the dialog's positive button deletes the note. With no
		// notes left, the remove button is hidden.
		list.findViewById(R.id.removeUserNote).performClick();
		notes.performItemClick(null, 0, 0);
		confirm();
		assertEquals(0, ((ListView) list.findViewById(R.id.notesList)).getCount());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.removeUserNote).getVisibility());
	}

	/** Rows of Bookmarks or FavVerses: shown with their count, a tap opens the chapter, remove deletes. */
	private void savedVerses(Class<? extends Activity> screen, int title, int list, int remove) {
		// An empty table shows its empty message and hides the remove button.
		Activity empty = start(screen);
		assertTrue(text(empty, title).startsWith("عفوا, لم يتم عمل"));
		assertEquals(View.INVISIBLE, empty.findViewById(remove).getVisibility());

		// Rows go straight into both tables, so one helper serves both screens. Each header is an
		// abbreviation and chapter, a newline, then the verse number.
		DBAdapter db = new DBAdapter(Screens.app());
		db.open();
		db.insert_Bookmark("مت 2\n5", "نص الآية", "BOL");
		db.insert_FavVerse("مت 2\n5", "نص الآية", "BOL");
		db.insert_Bookmark("خر 3\n1", "نص آخر", "BOL");
		db.insert_FavVerse("خر 3\n1", "نص آخر", "BOL");
		db.close();
		Activity rows = start(screen);
		assertTrue(text(rows, title).trim().endsWith(": 2"));
		ListView verses = (ListView) rows.findViewById(list);
		// The test expects rows in insertion order, so row 1 is the book 2, chapter 3 verse, and
		// those are what the tap stores.
		verses.performItemClick(null, 1, 1);
		assertEquals(BibleMain.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(2, prefs().getInt("BookID", 0));
		assertEquals(3, prefs().getInt("ChapterNum", 0));

		rows.findViewById(remove).performClick();
		verses.performItemClick(null, 0, 0);
		confirm();
		// The list view is read again after the delete, and only the second verse is left.
		verses = (ListView) rows.findViewById(list);
		assertEquals(1, verses.getCount());
		assertTrue(verses.getItemAtPosition(0).toString().contains("خر 3"));
	}

	@Test
	public void bookmarksListOpenAndRemove() {
		savedVerses(Bookmarks.class, R.id.bookmarksTitle, R.id.bookmarksList, R.id.removeBookmark);
	}

	@Test
	public void favouriteVersesListOpenAndRemove() {
		savedVerses(FavVerses.class, R.id.favVersesTitle, R.id.favVersesList, R.id.removeFavVerse);
	}
}
