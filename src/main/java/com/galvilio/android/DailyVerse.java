/*
 * Shows one verse as a daily verse. onCreate restores the book, chapter, verse and font step from
 * default shared preferences, reads that verse through DBAdapter, and renders the book heading and
 * verse as coloured HTML. getVerseText sets the verse size to 25, so setFontSize must run after it
 * to apply the saved step. The button stores the book and chapter, opens BibleMain and finishes
 * this activity.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvilio.android.Database.DBAdapter;

public class DailyVerse extends Activity {

	/**
	 * Opened and closed around each query in getVerseText, not held open for the activity's life.
	 */
	DBAdapter myDB = new DBAdapter(this);
	String[] bookList;
	TextView tvBookName, tvVerseText;
	Button btnShowVerseChapter;
	/**
	 * Font step from "FontSize"; setFontSize maps -2 through 4 to a text size.
	 */
	int count;
	int dvBookID, dvChapterNum, dvVerseNum;
	public static final String PREFS_NAME = "MyPrefsFile";
	Boolean FirstAppLaunch;
	Cursor VerseDetails;
	Boolean NIV = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getResources().getDisplayMetrics();

		setContentView(R.layout.activity_daily_verse);

		// names of the books in the bible, indexed by book ID - 1
		bookList = new String[] { "التكوين", "الخروج", "اللاويين",
				"العدد", "التثنية", "يشوع", "القضاة", "راعوث", "1 صموئيل",
				"2 صموئيل", "1 الملوك", "2 الملوك", "1 أخبار", "2 أخبار",
				"عزرا", "نحميا", "أستير", "أيوب", "المزامير", "الأمثال",
				"الجامعة", "نشيد الأنشاد", "إشعياء", "إرميا", "مراثي إرميا",
				"حزقيال", "دانيآل", "هوشع", "يوئيل", "عاموس", "عوبديا", "يونان",
				"ميخا", "ناحوم", "حبقوق", "صفنيا", "حجي", "زكريا", "ملاخي", "متى",
				"مرقس", "لوقا", "يوحنا", "أعمال الرسل", "رومية", "1 كورنثوس",
				"2 كورنثوس", "غلاطية", "أفسس", "فيلبي", "كولوسي", "1 تسالونيكي",
				"2 تسالونيكي", "1 تيموثاوس", "2 تيموثاوس", "تيطس", "فليمون",
				"العبرانيين", "يعقوب", "1 بطرس", "2 بطرس", "1 يوحنا", "2 يوحنا",
				"3 يوحنا", "يهوذا", "الرؤيا" };

		//Restore Preferences
		RestorePreferences();

		tvBookName = (TextView) findViewById(R.id.tvBookName);

		tvVerseText = (TextView) findViewById(R.id.tvVerse);

		btnShowVerseChapter = (Button) findViewById(R.id.btnShowVerseChapter);
		btnShowVerseChapter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SavePrefrences();

				Intent bm = new Intent(DailyVerse.this, BibleMain.class);
				startActivity(bm);
				finish();
			}
		});

		// With no stored preferences this shows book 1, chapter 1, verse 1.
		getVerseText(dvBookID, dvChapterNum, dvVerseNum);
		// After getVerseText, which sets the verse's default size.
		setFontSize();

	}

	private void getVerseText(int bookID, int chapterNum, int verseNum) {
		String verseNumber = "", verseText = "";
		// opened the database
		myDB.open();

		// Columns 4 and 5 of this cursor hold the verse number and verse text.
		VerseDetails = myDB.getDailyVerseText(bookID, chapterNum, verseNum);

		// On an empty result both strings stay empty, so only the heading shows.
		if (VerseDetails.getCount() > 0) {
			verseNumber = VerseDetails.getString(4);
			verseText = VerseDetails.getString(5).toString();
		}

		VerseDetails.close();

		// closed the database
		myDB.close();

		// bookID must be 1 to 66 to index bookList; for example, bookID 1, chapter 1, verse 1
		// gives the first name followed by "1 : 1".
		tvBookName.setText(Html.fromHtml("<b><font color=red>" + bookList[bookID - 1] + " "
				+ chapterNum + " : " + verseNum + "</font></b>"));
		tvBookName.setTextSize(30);
		
		tvVerseText.setText(Html.fromHtml(" <b><font color=blue>" + verseNumber
				+ "</font></b> <b>" + verseText + "</b> "));
		tvVerseText.setTextSize(25);
	}

	private void RestorePreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// font
		count = settings.getInt("FontSize", 0);
		// Book ID
		dvBookID = settings.getInt("DVBookID", 1);
		// Chapter Number
		dvChapterNum = settings.getInt("DVChapterNum", 1);
		//Verse Number
		dvVerseNum = settings.getInt("DVVerseNum", 1);
		// first launch flag
		FirstAppLaunch = settings.getBoolean("FirstAppLaunch", true);
	}

	// set font size to big - medium - small
	private void setFontSize() {

		// Size is 25 + 5 × count, so -2 gives 15 and 4 gives 45; a step outside -2..4 keeps the 25
		// set by getVerseText.
		if (count == -2) {
			tvVerseText.setTextSize(15);
		} else if (count == -1) {
			tvVerseText.setTextSize(20);
		} else if (count == 0) {
			tvVerseText.setTextSize(25);
		} else if (count == 1) {
			tvVerseText.setTextSize(30);
		} else if (count == 2) {
			tvVerseText.setTextSize(35);
		} else if (count == 3) {
			tvVerseText.setTextSize(40);
		} else if (count == 4) {
			tvVerseText.setTextSize(45);
		}

	}

	// save preferences to be used all around the application
	private void SavePrefrences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		// These keys differ from the "DV" keys that RestorePreferences reads, so the daily verse
		// position itself is left unchanged.
		editor.putInt("BookID", dvBookID);
		editor.putInt("ChapterNum", dvChapterNum);
		// commit writes synchronously, so the values are stored before startActivity runs.
		editor.commit();
	}
}
