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

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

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
		Screens.prepareDatabase();
	}

	@Test
	public void statusShowsTheDaysReadingsMarksThemReadAndAsksBeforeSwitchingPlans() {
		ReadingPlanStatus status = start(ReadingPlanStatus.class);
		assertEquals("قراءة العهد القديم من التكوين 1: 1 إلى 2", text(status, R.id.cbOTReading));
		// No progress yet: the switch happens at once.
		shadowOf(status).clickMenuItem(R.id.SixMonth);
		shadowOf(status).clickMenuItem(R.id.Year);
		assertNull(ShadowAlertDialog.getLatestDialog());

		Screens.drag((WheelView) status.findViewById(R.id.wDayNum), 1);
		assertEquals(2, prefs().getInt("UserDayNumber", 0));
		assertEquals("قراءة العهد الجديد من متى 1: 3 إلى 4", text(status, R.id.cbNTReading));
		status.findViewById(R.id.cbOTReading).performClick();
		assertTrue(text(follow(ReadingPlan.class), R.id.tvRPChapterText).startsWith("قراءة العهد القديم من التكوين 1: 3 إلى 4"));
		status.findViewById(R.id.cbNTReading).performClick();
		status.findViewById(R.id.cbOtherReading).performClick();
		assertEquals("تم قراءة هذا اليوم", text(status, R.id.tvDayReadStatus).trim());

		ReadingPlanStatus again = start(ReadingPlanStatus.class);
		assertEquals("0.2%", text(again, R.id.RPProgressPercent));
		shadowOf(again).clickMenuItem(R.id.SixMonth);
		confirm();
		assertFalse(prefs().getBoolean("Year", true));
		assertEquals(1, prefs().getInt("UserDayNumber", 0));
		assertEquals("0.0%", text(start(ReadingPlanStatus.class), R.id.RPProgressPercent));
	}

	@Test
	public void readingShowsItsVersesZoomsWithinItsStepsAndSwitchesStyles() {
		prefs().edit().putInt("ShowReading", 2).commit();
		ReadingPlan plan = start(ReadingPlan.class);
		TextView reading = (TextView) plan.findViewById(R.id.tvRPChapterText);
		assertTrue(reading.getText().toString().startsWith("قراءة العهد الجديد من متى 1: 1 إلى 2\n\nمتى الإصحاح 1\n1 نص"));
		assertTrue(reading.getText().toString().contains("الآية 2 من الإصحاح 1 عن الإيمان"));

		float sp = plan.getResources().getDisplayMetrics().scaledDensity;
		for (int i = 0; i < 6; i++)
			shadowOf(plan).clickMenuItem(R.id.RPzoom_in);
		assertEquals(45 * sp, reading.getTextSize(), 0.01);
		for (int i = 0; i < 9; i++)
			shadowOf(plan).clickMenuItem(R.id.RPzoom_out);
		assertEquals(15 * sp, reading.getTextSize(), 0.01);
		assertEquals(-2, prefs().getInt("FontSize", 0));

		shadowOf(plan).clickMenuItem(R.id.RPContinous_Verses);
		assertTrue(reading.getText().toString().contains("عن الإيمان 2 نص"));
		shadowOf(plan).clickMenuItem(R.id.RPBackground_Color);
		assertEquals(Color.BLACK, ((ColorDrawable) plan.findViewById(R.id.RPTextLayout).getBackground()).getColor());
		assertEquals(Color.WHITE, reading.getCurrentTextColor());

		shadowOf(plan).clickMenuItem(R.id.RPhome);
		assertEquals(ReadingPlanStatus.class.getName(), nextStarted().getComponent().getClassName());
	}
}
