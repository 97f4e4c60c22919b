/*
 * Tests the daily verse from end to end under Robolectric. The settings screen arms a repeating
 * wake-up alarm, and the alarm's saved intent is run through MyAlarmService. The notification that
 * service posts opens DailyVerse, which in turn opens the verse's chapter in BibleMain. A second
 * test sends the boot broadcast with the daily-verse preference off and then on, and checks that
 * the alarm comes back only when it is on and that the settings switch cancels it. Each step reads
 * the preferences and alarms that the step before left behind.
 */
package com.galvilio.android;

import static com.galvilio.android.Screens.app;
import static com.galvilio.android.Screens.nextStarted;
import static com.galvilio.android.Screens.prefs;
import static com.galvilio.android.Screens.start;
import static com.galvilio.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import java.util.Calendar;

import notifications.DailyVerseSettings;
import notifications.MyAlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The daily verse: its settings, the alarm's service, the verse screen and the re-arming at boot. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseTest {

	/**
	 * The application's alarm manager; its shadow records the alarms that are set and cancelled.
	 */
	private static AlarmManager alarms() {
		return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The trigger time is turned back into a local Calendar, so only the hour and minute are
	 * compared, not the day. The interval must be 24 * 60 * 60 * 1000 = 86,400,000 ms, one day,
	 * and the saved intent must name MyAlarmService.
	 */
	private static void assertDailyAt(ScheduledAlarm alarm, int hour, int minute) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(24 * 60 * 60 * 1000, alarm.getIntervalMs());
		assertEquals(hour, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, time.get(Calendar.MINUTE));
		assertEquals(MyAlarmService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void settingsArmTheAlarmWhoseServicePostsTheVerseThatOpensItsChapter() throws Exception {
		// The service and the verse screen read verses from the database, so it is copied in
		// first.
		Screens.prepareDatabase();
		DailyVerseSettings settings = start(DailyVerseSettings.class);
		TimePicker time = (TimePicker) settings.findViewById(R.id.timePicker);
		time.setCurrentHour(7);
		time.setCurrentMinute(30);
		settings.findViewById(R.id.SetTime).performClick();
		// The chosen time of 7:30 is saved, and this takes the one alarm that was set.
		ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
		assertDailyAt(alarm, 7, 30);

		// Starts the service with the alarm's own intent, as Android would at the trigger time.
		// The verse it picks is then read back from the DVBookID, DVChapterNum and DVVerseNum
		// preferences.
		Robolectric.buildService(MyAlarmService.class, shadowOf(alarm.operation).getSavedIntent()).create()
				.startCommand(0, 1);
		int book = prefs().getInt("DVBookID", 0), chapter = prefs().getInt("DVChapterNum", 0),
				verse = prefs().getInt("DVVerseNum", 0);
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(11786);
		// The expected abbreviation covers books 1, 2 and 40, and any other book id gets the
		// fourth. For example, book 40, chapter 2, verse 5 expects that abbreviation followed by "
		// 2: 5".
		String abbreviation = book == 1 ? "تك" : book == 2 ? "خر" : book == 40 ? "مت" : "مر";
		assertEquals(abbreviation + " " + chapter + ": " + verse,
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

		// Opens DailyVerse with the notification's content intent, as a tap on the notification
		// would.
		DailyVerse daily = start(DailyVerse.class, shadowOf(notification.contentIntent).getSavedIntent());
		assertTrue(text(daily, R.id.tvBookName).endsWith(" " + chapter + " : " + verse));
		// The sample texts name one subject for books below 40 and another from 40 on, so the
		// expected ending switches at that book id.
		assertTrue(text(daily, R.id.tvVerse).contains("الآية " + verse + " من الإصحاح " + chapter + (book < 40 ? " عن الأرض" : " عن الإيمان")));
		daily.findViewById(R.id.btnShowVerseChapter).performClick();
		assertEquals(BibleMain.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(book, prefs().getInt("BookID", 0));
		assertEquals(chapter, prefs().getInt("ChapterNum", 0));

		// A tap on the switch of a fresh settings screen turns the daily verse off: the alarm is
		// gone, but the saved 7:30 stays.
		start(DailyVerseSettings.class).findViewById(R.id.DailyVerseSwitch).performClick();
		assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
		assertEquals(7, prefs().getInt("DVHour", 0));
		assertEquals(30, prefs().getInt("DVMins", 0));
	}

	@Test
	public void bootReArmsTheAlarmOnlyWhileTheDailyVerseIsOnAsTheSettingsCancelIt() {
		// With the daily verse off, the boot broadcast must set no alarm.
		prefs().edit().putBoolean("DailyVerse", false).commit();
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, so the looper is idled before the alarms
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());

		prefs().edit().putBoolean("DailyVerse", true).putInt("DVHour", 6).putInt("DVMins", 15).commit();
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Peeking leaves the alarm in the shadow's list, so the count below shows that the switch
		// really cancelled it.
		assertDailyAt(shadowOf(alarms()).peekNextScheduledAlarm(), 6, 15);
		start(DailyVerseSettings.class).findViewById(R.id.DailyVerseSwitch).performClick();
		assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
	}
}
