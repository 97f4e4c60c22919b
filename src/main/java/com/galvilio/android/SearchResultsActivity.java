/*
 * Shows verses that match a search query. Matches are read through DBAdapter for the translation
 * chosen in preferences, and only rows from books allowed by the saved book filter are kept.
 * Results load in pages: each load reruns the query, resumes at cursor position i, collects
 * accepted rows up to the next multiple of 300 and rebuilds the list adapter from everything
 * collected so far. A scroll listener starts the next load when the list's last row is visible.
 * Tapping a row parses the book and chapter back out of its HTML text, saves them to the default
 * preferences and opens BibleMain.
 */
package com.galvilio.android;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilio.android.Database.DBAdapter;

public class SearchResultsActivity extends Activity {

	String query;

	DBAdapter db = new DBAdapter(this);

	/**
	 * Arabic book abbreviations in book-ID order: entry k-1 is shown for book ID k, and the click
	 * handler searches this array to turn an abbreviation back into an ID, so it must keep 66
	 * entries in the same order as bookListAbbEn.
	 */
	String[] bookList = { "تك", "خر", "لا", "عد", "تث", "يش", "قض", "را",
			"1صم", "2صم", "1مل", "2مل", "1أخ", "2أخ", "عز", "نح", "أس", "أي",
			"مز", "أم", "جا", "نش", "إش", "إر", "مرا", "حز", "دا", "هو", "يؤ",
			"عا", "عو", "يون", "مي", "نا", "حب", "صف", "حج", "زك", "ملا", "مت",
			"مر", "لو", "يو", "أع", "رو", "1كو", "2كو", "غل", "اف", "في", "كو",
			"1تس", "2تس", "1تي", "2تي", "تي", "فل", "عب", "يع", "1بط", "2بط",
			"1يو", "2يو", "3يو", "يه", "رؤ" };

	/**
	 * English counterpart used instead of bookList when the NIV preference is set; it is indexed
	 * and searched the same way.
	 */
	String[] bookListAbbEn = { "Gen", "Exod", "Lev", "Num", "Deut",
			"Josh", "Judg", "Ruth", "1Sam", "2Sam", "1Kgs", "2Kgs", "1Chr",
			"2Chr", "Ezra", "Neh", "Esth", "Job", "Ps(s)", "Prov", "Eccl",
			"Song", "Isa", "Jer", "Lam", "Ezek", "Dan", "Hos", "Joel", "Amos",
			"Obad", "Jonah", "Mic", "Nah", "Hab", "Zeph", "Hag", "Zech", "Mal",
			"Matt", "Mark", "Luke", "John", "Acts", "Rom", "1Cor", "2Cor",
			"Gal", "Eph", "Phil", "Col", "1Thess", "2Thess", "1Tim", "2Tim",
			"Titus", "Phlm", "Heb", "Jas", "1Pet", "2Pet", "1John", "2John",
			"3John", "Jude", "Rev" };

	String chapterNum;
	String verseNum;
	String bookName;
	String bookID;

	String resultHeader;

	/**
	 * Book IDs as strings, compared with equals against cursor column 1, so they must be written
	 * exactly as the database returns them, for example "5".
	 */
	String[] SelectedBooksID;
	String[] VerseResult;
	String[] FilteredVerseResult;
	int cursorLength;
	/**
	 * Number of accepted verses collected so far across pages, which is also the next free slot in
	 * VerseResult.
	 */
	int index = 0;
	/**
	 * Book filter read from preferences: 0 means none, 1 means books 1 to 39, 2 means books 40 to
	 * 66, and 3 means the comma-separated list in SelectedBooks.
	 */
	int FilteredBookIDStatus = 0;
	int FilteredVersesCount;

	/**
	 * Cursor position where the next page resumes; it counts every row read, accepted or not,
	 * while index counts only accepted rows.
	 */
	int i = 0;
	/**
	 * Value of index at which the current page stops; it is raised by 300 after each full page.
	 */
	int limit = 300;

	int bookIDNum;
	int chapterNumber;

	Boolean SearchBookID = false;
	Boolean reachEnd = false;

	String chapterID;
	String SelectedBooks = "";

	public static final String PREFS_NAME = "MyPrefsFile";
	static SharedPreferences settings;

	SharedPreferences.Editor editor;

	Boolean BOL = true;
	Boolean AVD = false;
	Boolean NIV = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		setContentView(R.layout.activity_search_results);

		RestorePreferences();
		// To resize the results relative to screen size
		LinearLayout layout = (LinearLayout) findViewById(R.id.searchlayout);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// Example: a 720 by 1280 display gives a 520 by 1080 results area, while a dimension below
		// 400 pixels loses only 50.
		if (height >= 400)
			params.height = height - 200;
		else
			params.height = height - 50;

		if (width >= 400)
			params.width = width - 200;
		else
			params.width = width - 50;

		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		try {

			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				query = intent.getStringExtra(SearchManager.QUERY);
				query = checkSearchQueryChar(query);
				// Preferences are read again here, as well as in onCreate, so a search arriving
				// through onNewIntent uses the current filter and translation, and its results
				// start again from the first page.
				RestorePreferences();
				i = 0;
				index = 0;
				limit = 300;

				// The loops below declare their own i, so the field i reset above stays 0 for the
				// first page.
				if (FilteredBookIDStatus == 1) { // Old testament
					SelectedBooksID = new String[39];
					for (int i = 1; i <= 39; i++) {
						SelectedBooksID[i - 1] = String.valueOf(i);
					}
				} else if (FilteredBookIDStatus == 2) { // new testament
					SelectedBooksID = new String[27];
					for (int i = 40; i <= 66; i++) {
						SelectedBooksID[i - 40] = String.valueOf(i);
					}
				} else if (FilteredBookIDStatus == 3) { // Selected Books
					// An empty selection falls back to no filtering, and the array of 66 nulls is
					// then never compared, because neither checkBookID nor getFilteredVersesCount
					// is called when the status is 0.
					if (SelectedBooks.equals("")) {
						FilteredBookIDStatus = 0;
						SelectedBooksID = new String[66];
					} else {
						SelectedBooksID = SelectedBooks.split(",");
					}

				} else {
					SelectedBooksID = new String[66];
				}
				getResultinList(query, SelectedBooksID);
				registerClickCallback();

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Maps the hamza and madda forms of alef to bare alef so that query spellings match. Each
	 * replace swaps every occurrence of that character in the word, not only the one at position
	 * i.
	 */
	private String checkSearchQueryChar(String searchWord) {
		for (int i = 0; i < searchWord.length(); i++) {
			if (searchWord.charAt(i) == 'أ' || searchWord.charAt(i) == 'إ'
					|| searchWord.charAt(i) == 'آ')
				searchWord = searchWord.replace(searchWord.charAt(i), 'ا');
		}
		return searchWord;
	}

	/**
	 * Loads one page of results into the list. On the first page (i is 0) it computes the totals,
	 * sizes VerseResult for every cursor row and sets the count header. Example with 700
	 * unfiltered matches: the first call stops with index 300, i 300 and limit 600. The second
	 * stops at 600 with limit capped to 700, and the third runs to the cursor's end with index
	 * 700.
	 */
	private void getResultinList(String query, String[] FilteredBookID) {
		TextView tx = (TextView) findViewById(R.id.resultsCount);
		try {
			db.open();
			Cursor cursor;
			// BOL takes precedence over AVD, and NIV is used only when both are false.
			if (BOL)
				cursor = db.getWordMatches(query);
			else if (AVD)
				cursor = db.AVD_getWordMatches(query);
			else
				cursor = db.NIV_getWordMatches(query);
			if (cursor != null) {
				if (i == 0) {
					cursorLength = cursor.getCount();
					VerseResult = new String[cursor.getCount()];
					// The displayed total counts only rows in allowed books; the scroll listener
					// compares index with this count to decide whether more pages remain.
					if (FilteredBookIDStatus > 0)
						FilteredVersesCount = getFilteredVersesCount(cursor,
								FilteredBookID);
					else
						FilteredVersesCount = cursorLength;
					String resultCount = "<b><medium>"
							+ "عدد نتائج البحث "
							+ FilteredVersesCount
							+ "</medium></b><" + "hr" + "/>";
					tx.setText(Html.fromHtml(resultCount));
				}

				// Resumes where the previous page stopped; the do-while handles this row before it
				// tests the next position.
				cursor.moveToPosition(i);

				do {
					bookID = cursor.getString(1); // 1 indicate book Id
					if (FilteredBookIDStatus == 0) {
						SearchBookID = true;
					} else {
						SearchBookID = checkBookID(bookID, FilteredBookID);
					}

					if (SearchBookID) {

						chapterNum = cursor.getString(2);
						// Column 1 holds a 1-based book ID, so ID 1 maps to array entry 0.
						if (NIV)
							bookName = bookListAbbEn[Integer.parseInt(bookID) - 1];
						else
							bookName = bookList[Integer.parseInt(bookID) - 1];
						verseNum = cursor.getString(4);
						// The click handler depends on this exact layout: the 20-character prefix,
						// the abbreviation, a space, the chapter, a space and a colon before the
						// verse, for example "Gen 3 :16" after the prefix.
						VerseResult[index] = "<b><font color=blue>"
								+ bookName + " " + chapterNum + " " + ":"
								+ verseNum + "<" + "font" + "></b>" + "<br/>"
								+ cursor.getString(5);
						index++;
					}
					// After a full page, i moves past the row just read. The cap uses the
					// unfiltered cursor length, so when a filter is active a later page may never
					// reach limit and simply runs to the end of the cursor.
					if (index == limit) { // When displayed verses count equal
											// limit break and pause
						i++;
						limit = limit + 300;
						if (limit > cursorLength)
							limit = cursorLength;
						break;
					}

					i++;
				} while (cursor.moveToPosition(i));

				// cursor management
				cursor.close();
				// Only the first index slots are filled, so they are copied into an exact-size
				// array, and the list is rebuilt from the first verse on every call.
				FilteredVerseResult = new String[index];
				for (int f = 0; f < index; f++)
					FilteredVerseResult[f] = VerseResult[f];
				ListAdapter resultList = new com.galvilio.android.ListAdapter(
						this, R.layout.itemlistrow, FilteredVerseResult);
				ListView lv = (ListView) findViewById(R.id.searchResult);
				lv.setAdapter(resultList);

				db.close();
			} else {
				String resultCount = "<b><medium>"
						+ "عفوا, لاتوجد نتائج للبحث برجاء المحاولة مرة أخرى."
						+ "</medium></b><" + "hr" + "/>";
				tx.setText(Html.fromHtml(resultCount));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Walks every cursor row once and counts the rows whose book ID is in the list. It overwrites
	 * the bookID and FilteredVersesCount fields and leaves the cursor past its last row, so the
	 * caller must reposition it with moveToPosition.
	 */
	private int getFilteredVersesCount(Cursor cursor,
			String[] filteredBookID2) {
		FilteredVersesCount = 0;
		cursor.moveToFirst();
		do {
			bookID = cursor.getString(1);
			for (int fb = 0; fb < filteredBookID2.length; fb++) {
				if (filteredBookID2[fb].equals(bookID)) {
					FilteredVersesCount++;
					break;
				}
			}
		} while (cursor.moveToNext());
		return FilteredVersesCount;
	}

	/**
	 * Linear search of the allowed IDs by exact string equality.
	 */
	private Boolean checkBookID(String bookID2, String[] FilteredBookID) {
		for (int x = 0; x < FilteredBookID.length; x++) {
			if (FilteredBookID[x].equals(bookID2))
				return true;
		}
		return false;
	}

	private void registerClickCallback() {
		try {
			final ListView list = (ListView) findViewById(R.id.searchResult);
			list.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// When the last visible row is the last loaded row and fewer than
					// FilteredVersesCount verses are loaded, the next page is fetched. firstNewRow
					// is captured first because getResultinList advances index.
					int lastItem = firstVisibleItem + visibleItemCount;
					if ((lastItem == totalItemCount)
							&& (index != FilteredVersesCount)) {
						int firstNewRow = index;
						getResultinList(query, SelectedBooksID);
						// A fresh adapter is set on each load, so the list is moved to the first
						// newly loaded row.
						list.setSelectionFromTop(firstNewRow, 1);
					}
				}
			});

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				String message;
				String header;

				@Override
				public void onItemClick(AdapterView<?> paret, View viewClicked,
						int position, long id) {
					message = list.getItemAtPosition(position).toString();
					// skip the 20-character "<b><font color=blue>" prefix to
					// read the book abbreviation
					header = message.substring(20, message.indexOf(" ", 20));

					// If no abbreviation matches, bookIDNum keeps its previous value.
					if (NIV)
						for (int i = 0; i < 66; i++) {
							if (bookListAbbEn[i].equals(header)) {
								bookIDNum = i + 1;
								break;
							}
						}
					else
						for (int i = 0; i < 66; i++) {
							if (bookList[i].equals(header)) {
								bookIDNum = i + 1;
								break;
							}

						}
					// The chapter lies between the space after the abbreviation and the space
					// before the first colon, hence the minus one; for "Gen 3 :16" this yields 3.
					header = message.substring(message.indexOf(" ", 20) + 1,
							message.indexOf(":") - 1);
					chapterNumber = Integer.parseInt(header);

					Intent view = new Intent(SearchResultsActivity.this,
							BibleMain.class);
					// commit writes synchronously, so the book and chapter are stored before
					// BibleMain is started.
					SavePrefrences();
					startActivity(view);
				}

			});
		} catch (Exception e) {
		}
	}

	private void SavePrefrences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("BookID", bookIDNum);
		editor.putInt("ChapterNum", chapterNumber);
		editor.commit();
	}

	/**
	 * Reads the book filter and translation flags; the defaults give no filter and the BOL
	 * translation.
	 */
	private void RestorePreferences() {
		try {
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(this);
			FilteredBookIDStatus = settings.getInt("FilteredBookIDStatus", 0);
			SelectedBooks = settings.getString("SelectedBooks", "");
			BOL = settings.getBoolean("BOL", true);
			AVD = settings.getBoolean("AVD", false);
			NIV = settings.getBoolean("NIV", false);
		} catch (Exception e) {
		}
	}
}
