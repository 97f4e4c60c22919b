/*
 * Tests three behaviours on the bundled database. The first is the six-month plan reading both of
 * a user day's plan days, even across a book boundary. The second is the daily verse showing at
 * the saved font size. The third is Splash upgrading an older database while keeping the user's
 * rows. The upgrade test seeds rows, marks the file as version 9 and runs Splash and its
 * background work. It then checks the file, opened raw and through DBAdapter, for version 10 and
 * every seeded row.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.app;
import static com.galvilio.android.Screens.prefs;
import static com.galvilio.android.Screens.start;
import static com.galvilio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.galvilio.android.Database.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that rest on the slips mended in the first commit's code. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

	@Before
	public void prepare() throws Exception {
		Screens.prepareDatabase();
	}

	/** Six-month plan, user day N, which reads plan days 2N-1 and 2N: ticks the OT reading and gives back its text. */
	private static String sixMonthOTReading(int userDay, String heading) {
		// RealDayNumber is set to 2N-1, the first plan day of user day N. For example, user day
		// 100 reads plan days 199 and 200.
		prefs().edit().putBoolean("Year", false).putBoolean("FirstLaunchAfterUpgrade", false)
				.putInt("UserDayNumber", userDay).putInt("RealDayNumber", userDay * 2 - 1).commit();
		ReadingPlanStatus status = start(ReadingPlanStatus.class);
		assertEquals(heading, text(status, R.id.cbOTReading));
		status.findViewById(R.id.cbOTReading).performClick();
		String reading = text(Screens.follow(ReadingPlan.class), R.id.tvRPChapterText);
		// The reading screen must begin with the same heading the status screen shows; the message
		// argument prints the whole text if it does not.
		assertTrue(reading, reading.startsWith(heading));
		return reading;
	}

	@Test
	public void sixMonthPlanReadsBothPlanDaysAndRunsIntoTheNextBook() {
		// User day 100 covers plan days 199 and 200, and the heading joins them into one range,
		// chapter 2, verses 7 to 10, whose last verse is shown.
		assertTrue(sixMonthOTReading(100, "قراءة العهد القديم من التكوين 2: 7 إلى 10").contains("الآية 10 من الإصحاح 2"));
		// Plan day 45 ends Genesis and plan day 46 starts Exodus.
		assertTrue(sixMonthOTReading(23, "قراءة العهد القديم من التكوين 3: 29 إلى الخروج 1: 2")
				.contains("الخروج الإصحاح 1\n1 نص تجريبي من كتاب الحياة، الآية 1 من الإصحاح 1"));
	}

	@Test
	public void dailyVerseShowsAtTheSavedFontSize() {
		// FontSize 2 is two 5 sp steps above the 25 sp of FontSize 0, so it shows at 35 sp.
		prefs().edit().putInt("FontSize", 2).commit();
		DailyVerse daily = start(DailyVerse.class);
		float sp = daily.getResources().getDisplayMetrics().scaledDensity;
		assertEquals(35 * sp, ((TextView) daily.findViewById(R.id.tvVerse)).getTextSize(), 0.01);
	}

	/**
	 * Reads the single number that a count(*) query returns.
	 */
	private static int count(SQLiteDatabase db, String query) {
		Cursor cursor = db.rawQuery(query, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	/** A note, a favourite, a highlight, a comment and a day read, each counted in the given database. */
	private static void assertUserRows(SQLiteDatabase db) {
		assertEquals(1, count(db, "select count(*) from UserNotes where NoteTitle = 'عنوان'"));
		assertEquals(1, count(db, "select count(*) from FavVerses"));
		assertEquals(1, count(db, "select count(*) from Highlights where SelectionText = 'كلمات'"));
		assertEquals(1, count(db, "select count(*) from Comments where Comment = 'تعليق'"));
		assertEquals(1, count(db, "select count(*) from ReadingPlanStatus where AllRead = 'true'"));
	}

	@Test
	public void upgradeKeepsTheUsersRowsInTheNewDatabase() throws Exception {
		String path = app().getDatabasePath(DBAdapter.DATABASE_NAME).getPath();
		SQLiteDatabase old = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		old.execSQL("INSERT INTO UserNotes (NoteTitle, NoteText) VALUES ('عنوان', 'نص')");
		old.execSQL("INSERT INTO FavVerses (VerseHeader, VerseText, Translation) VALUES ('تك 1\n1', 'نص', 'BOL')");
		old.execSQL("INSERT INTO Highlights (ChapterID, StartSelection, EndSelection, Color, Translation, SelectionText)"
				+ " VALUES (1, 5, 10, '#FFFF00', 'BOL', 'كلمات')");
		old.execSQL("INSERT INTO Comments (ChapterID, VerseNumber, Comment, Translation) VALUES (1, 2, 'تعليق', 'BOL')");
		// Marks day 3 read; the flag is stored as the text 'true'.
		old.execSQL("UPDATE ReadingPlanStatus SET AllRead = 'true' WHERE DayNumber = 3");
		// Version 9 is below the version the app expects, so the next open runs its upgrade.
		old.setVersion(9);
		old.close();

		// settle waits for any AsyncTasks Splash starts and for what they post, before the file is
		// read.
		start(Splash.class);
		Screens.settle();
		SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		// The upgraded file carries version 10 and still holds each seeded row.
		assertEquals(10, upgraded.getVersion());
		assertUserRows(upgraded);
		upgraded.close();

		// Opening through DBAdapter afterwards must not run the upgrade again or drop rows: the
		// note is read through the adapter, and the file is checked once more after the adapter is
		// closed.
		DBAdapter reopened = new DBAdapter(app());
		reopened.open();
		Cursor notes = reopened.getUserNotes();
		assertEquals(1, notes.getCount());
		notes.close();
		reopened.close();
		SQLiteDatabase again = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		assertUserRows(again);
		again.close();
	}
}
