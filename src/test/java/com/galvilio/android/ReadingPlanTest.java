/*
 * Tests the reading plan's status screen and its reading screen on the bundled database. The
 * status screen shows one user day's headings, and its wheel picks the day. Its checkboxes open
 * ReadingPlan for one reading and mark that reading read. Switching plans asks first once progress
 * exists. sixMonthReading rewrites two plan days' ranges straight in the database and returns what
 * the reading screen then shows, so tests can check how the six-month plan joins a user day's two
 * plan days.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.app;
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

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.galvilio.android.Database.DBAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import wheel.spinner.WheelView;

/** The reading plan: its status screen and the reading itself. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPlanTest {

	@Before
	public void prepare() throws Exception {
		// sixMonthReading edits the ReadingPlan table, so each test needs its own fresh copy.
		Screens.prepareDatabase();
	}

	@Test
	public void statusShowsTheDaysReadingsMarksThemReadAndAsksBeforeSwitchingPlans() {
		ReadingPlanStatus status = start(ReadingPlanStatus.class);
		// Day 1's Old Testament heading covers chapter 1, verses 1 to 2 of the first book.
		assertEquals("قراءة العهد القديم من التكوين 1: 1 إلى 2", text(status, R.id.cbOTReading));
		// No progress yet: the switch happens at once.
		shadowOf(status).clickMenuItem(R.id.SixMonth);
		shadowOf(status).clickMenuItem(R.id.Year);
		assertNull(ShadowAlertDialog.getLatestDialog());

		// Dragging the wheel up one row moves to user day 2, stores it, and changes the headings:
		// the New Testament reading now covers verses 3 to 4.
		Screens.drag((WheelView) status.findViewById(R.id.wDayNum), 1);
		assertEquals(2, prefs().getInt("UserDayNumber", 0));
		assertEquals("قراءة العهد الجديد من متى 1: 3 إلى 4", text(status, R.id.cbNTReading));
		// Each tick opens ReadingPlan for its reading and marks it read. After all three, the day
		// shows as read.
		status.findViewById(R.id.cbOTReading).performClick();
		assertTrue(text(follow(ReadingPlan.class), R.id.tvRPChapterText).startsWith("قراءة العهد القديم من التكوين 1: 3 إلى 4"));
		status.findViewById(R.id.cbNTReading).performClick();
		status.findViewById(R.id.cbOtherReading).performClick();
		assertEquals("تم قراءة هذا اليوم", text(status, R.id.tvDayReadStatus).trim());

		ReadingPlanStatus again = start(ReadingPlanStatus.class);
		// With one day read, the progress reads 0.2%.
		assertEquals("0.2%", text(again, R.id.RPProgressPercent));
		shadowOf(again).clickMenuItem(R.id.SixMonth);
		// Now that there is progress, the switch asks first. Confirming moves to the six-month
		// plan and restarts it at day 1 with no progress.
		confirm();
		assertFalse(prefs().getBoolean("Year", true));
		assertEquals(1, prefs().getInt("UserDayNumber", 0));
		assertEquals("0.0%", text(start(ReadingPlanStatus.class), R.id.RPProgressPercent));
	}

	@Test
	public void readingShowsItsVersesZoomsWithinItsStepsAndSwitchesStyles() {
		// ShowReading 2 makes the screen open on the New Testament reading.
		prefs().edit().putInt("ShowReading", 2).commit();
		ReadingPlan plan = start(ReadingPlan.class);
		TextView reading = (TextView) plan.findViewById(R.id.tvRPChapterText);
		assertTrue(reading.getText().toString().startsWith("قراءة العهد الجديد من متى 1: 1 إلى 2\n\nمتى الإصحاح 1\n1 نص"));
		assertTrue(reading.getText().toString().contains("الآية 2 من الإصحاح 1 عن الإيمان"));

		// Text sizes come back in pixels, so the expected sp values are multiplied by
		// scaledDensity.
		float sp = plan.getResources().getDisplayMetrics().scaledDensity;
		for (int i = 0; i < 6; i++)
			shadowOf(plan).clickMenuItem(R.id.RPzoom_in);
		// Sizes go in 5 sp steps, with FontSize -2 at 15 sp and 2 at 35 sp, as SlipsTest also
		// checks. Six zoom-ins stop at 45 sp, and nine zoom-outs, more than are needed, stop at 15
		// sp and store -2.
		assertEquals(45 * sp, reading.getTextSize(), 0.01);
		for (int i = 0; i < 9; i++)
			shadowOf(plan).clickMenuItem(R.id.RPzoom_out);
		assertEquals(15 * sp, reading.getTextSize(), 0.01);
		assertEquals(-2, prefs().getInt("FontSize", 0));

		// Continuous mode runs the verses together, so verse 2's number follows verse 1's text on
		// the same line.
		shadowOf(plan).clickMenuItem(R.id.RPContinous_Verses);
		assertTrue(reading.getText().toString().contains("عن الإيمان 2 نص"));
		// The background toggle makes the text area black and the text white.
		shadowOf(plan).clickMenuItem(R.id.RPBackground_Color);
		assertEquals(Color.BLACK, ((ColorDrawable) plan.findViewById(R.id.RPTextLayout).getBackground()).getColor());
		assertEquals(Color.WHITE, reading.getCurrentTextColor());

		// Home goes back to the status screen.
		shadowOf(plan).clickMenuItem(R.id.RPhome);
		assertEquals(ReadingPlanStatus.class.getName(), nextStarted().getComponent().getClassName());
	}

	/**
	 * Six-month plan, user day 1: plan days 1 and 2 get the given book, from and to for one
	 * reading; the user opens that reading. Gives back its headings and chapter:verse in order.
	 */
	private static List<String> sixMonthReading(String reading, int checkBox, int... days) {
		// Opens the database file directly to rewrite the plan rows.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath(DBAdapter.DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Column names are built from the reading's prefix, for example OtherBookID, OtherFrom and
		// OtherTo. days holds three numbers per plan day: book id, first verse id and last verse
		// id. For example, with 1, 88, 90, 2, 91, 92, plan day 1 gets book 1 with ids 88 to 90,
		// and plan day 2 gets book 2 with ids 91 to 92.
		for (int day = 0; day < 2; day++)
			db.execSQL("UPDATE ReadingPlan SET " + reading + "BookID = ?, " + reading + "From = ?, " + reading
					+ "To = ? WHERE DayNum = ?", new Object[] { days[day * 3], days[day * 3 + 1], days[day * 3 + 2], day + 1 });
		db.close();
		// Puts the six-month plan on user day 1, which reads plan days 1 and 2.
		prefs().edit().putBoolean("Year", false).putBoolean("FirstLaunchAfterUpgrade", false)
				.putInt("UserDayNumber", 1).putInt("RealDayNumber", 1).commit();
		start(ReadingPlanStatus.class).findViewById(checkBox).performClick();
		// Each match is either a whole heading line or a verse's sample text. A verse becomes
		// chapter:verse from groups 2 and 1; a heading has no group 1 and is kept whole.
		Matcher found = Pattern.compile("قراءة [^\n]*|الآية (\\d+) من الإصحاح (\\d+)")
				.matcher(text(follow(ReadingPlan.class), R.id.tvRPChapterText));
		List<String> shown = new ArrayList<String>();
		while (found.find())
			shown.add(found.group(1) == null ? found.group() : found.group(2) + ":" + found.group(1));
		return shown;
	}

	/**
	 * Checks that each range is shown once, from its first verse, whichever of the two plan days
	 * holds the later book.
	 */
	@Test
	public void sixMonthPlanShowsEachRangeOnceFromItsFirstVerse() {
		// Verse ids: Genesis 1..90, Exodus 91..180, 30 verses a chapter.
		assertEquals(Arrays.asList("قراءة من التكوين 3: 28 إلى 30", "3:28", "3:29", "3:30",
				"قراءة من الخروج 1: 1 إلى 2", "1:1", "1:2"),
				sixMonthReading("Other", R.id.cbOtherReading, 1, 88, 90, 2, 91, 92));
		// With plan day 1 in book 2 and day 2 in book 1, the Other reading still gives each range
		// its own heading, in plan-day order.
		assertEquals(Arrays.asList("قراءة من الخروج 1: 1 إلى 2", "1:1", "1:2",
				"قراءة من التكوين 1: 5 إلى 6", "1:5", "1:6"),
				sixMonthReading("Other", R.id.cbOtherReading, 2, 91, 92, 1, 5, 6));
		// The OT reading of the same ranges shows a single heading over both days, then the four
		// verses of the two ranges, each once.
		assertEquals(Arrays.asList("قراءة العهد القديم من الخروج 1: 1 إلى 6", "1:1", "1:2", "1:5", "1:6"),
				sixMonthReading("OT", R.id.cbOTReading, 2, 91, 92, 1, 5, 6));
	}
}
