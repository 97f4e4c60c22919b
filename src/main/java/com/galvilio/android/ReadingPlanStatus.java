/*
 * Shows and updates the user's progress through a day-by-day reading plan of 365 days, or 183 days
 * in six-month mode. onCreate restores preferences and the theme, builds the day labels, then sets
 * up the wheel; its first updateWheel call loads that day's plan rows through DBAdapter, formats
 * the three reading ranges into checkbox labels, and reflects the stored read flags. Tapping a
 * checkbox records that reading in the database and opens ReadingPlan. The menu switches between
 * year and six-month mode and resets to day one. UserDayNumber, RealDayNumber and year are shared
 * by nearly every method and persisted through SavePrefrences; each database use is bracketed by
 * myDb.open and close.
 */
package com.galvilio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvilio.android.Database.DBAdapter;

import wheel.spinner.ArrayWheelAdapter;
import wheel.spinner.OnWheelChangedListener;
import wheel.spinner.OnWheelScrollListener;
import wheel.spinner.WheelView;

public class ReadingPlanStatus extends Activity {

	int[] bookChaptersCount = { 50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25,
			29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66, 52, 5, 48, 12, 14, 3, 9,
			1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4,
			4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22 };

	public static final String PREFS_NAME = "MyPrefsFile";

	TextView RPProgressPercent, dayNumtx, tvDayReadStatus;

	CheckBox cbOT, cbNT, cbOther;

	Context ctx;

	Boolean Continous_Verses;
	/**
	 * UserDayNumber is the 1-based day picked on the wheel; RealDayNumber is the plan row it maps
	 * to, equal in year mode and 2*UserDayNumber-1 in six-month mode. Fields ending in 1 or From
	 * hold the start of each range, and fields ending in 2 or To hold its end.
	 */
	int RealDayNumber, UserDayNumber, OTBookID1, OTBookID2, OTFrom, OTTo,
			NTBookID1, NTBookID2, NTFrom, NTTo, OtherBookID1, OtherBookID2,
			OtherFrom, OtherTo;
	/**
	 * Each of these holds the start verse first, then is overwritten with the end verse while a
	 * label is being built.
	 */
	int OTVerseNumber, NTVerseNumber, PVerseNumber;
	int OTChapterNum1, OTChapterNum2, NTChapterNum1, NTChapterNum2,
			PChapterNum1, PChapterNum2;

	String OTBookName, NTBookName, PBookName;

	int count;

	/**
	 * Set to 1, 2 or 3 by the tapped checkbox and saved under "ShowReading" just before
	 * ReadingPlan is started.
	 */
	int showReading = 0;
	/**
	 * firstLaunchAfterUpgrade starts true but is replaced by the stored value in
	 * RestorePreferences before onCreate tests it.
	 */
	Boolean OTRead = false, NTRead = false, OtherRead = false, AllRead = false, firstLaunchAfterUpgrade = true;

	/**
	 * True selects the 365-day plan, false the 183-day plan in which each user day covers two plan
	 * rows.
	 */
	Boolean year;

	ProgressBar RPProgress;
	/**
	 * Percentage written by SetRPProgress; the mode-switch menu asks for confirmation only when it
	 * is above zero.
	 */
	float Progress;

	String translation;

	/**
	 * screenTimeOutValue keeps the system timeout seen before this activity changed it, so
	 * onDestroy can put it back; the flag makes sure it is captured only once.
	 */
	int screenTimeOutValue;
	Boolean getScreenTimeOutDefault = true;

	ImageView prvDay, nxtDay;

	/**
	 * True while the wheel is being dragged, so changedListener ignores the intermediate
	 * positions.
	 */
	Boolean wheelScrolled = false;

	String ChosenTheme = "green";

	String[] Days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme has to be read and applied before setContentView, because setTheme does not
		// restyle views that are already inflated; any stored name other than green, pink or red
		// falls back to gold.
		RestoreTheme();
		if (ChosenTheme.equals("green")) {
			setTheme(R.style.CustomActivityTheme_Green);
		} else if (ChosenTheme.equals("pink")) {
			setTheme(R.style.CustomActivityTheme_Pink);
		} else if (ChosenTheme.equals("red")) {
			setTheme(R.style.CustomActivityTheme_Red);
		} else {
			setTheme(R.style.CustomActivityTheme_Gold);
		}
		setContentView(R.layout.activity_reading_plan_status);

		LinearLayout changeFooterColor = (LinearLayout) findViewById(R.id.ReadingPlanFooter);
		if (ChosenTheme.equals("green")) {
			changeFooterColor.setBackgroundResource(R.drawable.footer_gradient_green_color);
		} else if (ChosenTheme.equals("pink")) {
			changeFooterColor.setBackgroundResource(R.drawable.footer_gradient_pink_color);
		} else if (ChosenTheme.equals("red")) {
			changeFooterColor.setBackgroundResource(R.drawable.footer_gradient_red_color);
		} else {
			changeFooterColor.setBackgroundResource(R.drawable.footer_gradient_gold_color);
		}

		setScreenTimeOut();
		ctx = this;

		RPProgress = (ProgressBar) findViewById(R.id.RPprogressBar);
		RPProgressPercent = (TextView) findViewById(R.id.RPProgressPercent);
		tvDayReadStatus = (TextView) findViewById(R.id.tvDayReadStatus);

		cbOT = (CheckBox) findViewById(R.id.cbOTReading);
		cbNT = (CheckBox) findViewById(R.id.cbNTReading);
		cbOther = (CheckBox) findViewById(R.id.cbOtherReading);

		// Must run before the test below, since it loads firstLaunchAfterUpgrade as well as the
		// day numbers.
		RestorePreferences();

		// One-time migration: the day is taken from the "DaysCount" key and every earlier day is
		// marked read. For example, DaysCount 5 inserts status rows for days 1 to 4. The flag is
		// then saved as false so this never repeats.
		if (firstLaunchAfterUpgrade) {
			RestoreFirstLaunchPreferences();
			if (UserDayNumber > 1) {
				myDb.open();
				int d = 1;
				while (d < UserDayNumber) {
					myDb.insert_AllRPStatus(d);
					d++;
				}
			myDb.close();
			}
			firstLaunchAfterUpgrade = false;
			SavePrefrences();
		}

		// Days must exist before initWheel1 builds its adapter, and initWheel1 in turn calls
		// updateWheel, which fills the labels and checkboxes for the current day.
		initDays(year);
		initWheel1(R.id.wDayNum);

		cbOT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box is forced to stay checked, so tapping it never clears a reading. Column
				// 1 of the status row is checked first so the insert is done only once per day.
				cbOT.setChecked(true);
				showReading = 1;
				myDb.open();
				Cursor checkRPStatus = myDb
						.getReadingPlanStatus(UserDayNumber);
				OTRead = Boolean.parseBoolean(checkRPStatus.getString(1));
				checkRPStatus.close();
				if (OTRead == false) {
					myDb.insert_RPOTStatus(UserDayNumber);
				}
				myDb.close();
				OTRead = true;
				SavePrefrences();
				// NTRead and OtherRead here come from the last updateWheel call or earlier taps;
				// only when all three are true is the whole day stored as complete.
				if (OTRead && NTRead && OtherRead) {
					tvDayReadStatus
							.setText(Html
									.fromHtml("<b><font color='#058843'>تم قراءة هذا اليوم </b></font>"));
					myDb.open();
					myDb.insert_RPAllReadStatus(UserDayNumber);
					myDb.close();
				}
				Intent sc = new Intent(ReadingPlanStatus.this, ReadingPlan.class);
				ReadingPlanStatus.this.startActivity(sc);
			}
		});

		cbNT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbNT.setChecked(true);
				// Same flow as the first reading, using status column 2.
				showReading = 2;
				myDb.open();
				Cursor checkRPStatus = myDb
						.getReadingPlanStatus(UserDayNumber);
				NTRead = Boolean.parseBoolean(checkRPStatus.getString(2));
				checkRPStatus.close();
				if (NTRead == false) {
					myDb.insert_RPNTStatus(UserDayNumber);
				}
				myDb.close();
				NTRead = true;
				SavePrefrences();
				if (OTRead && NTRead && OtherRead) {
					tvDayReadStatus
							.setText(Html
									.fromHtml("<b><font color='#058843'>تم قراءة هذا اليوم </b></font>"));
					myDb.open();
					myDb.insert_RPAllReadStatus(UserDayNumber);
					myDb.close();
				}
				Intent sc = new Intent(ReadingPlanStatus.this, ReadingPlan.class);
				ReadingPlanStatus.this.startActivity(sc);
			}

		});

		cbOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cbOther.setChecked(true);
				// Same flow as the first reading, using status column 3.
				showReading = 3;
				myDb.open();
				Cursor checkRPStatus = myDb
						.getReadingPlanStatus(UserDayNumber);
				OtherRead = Boolean.parseBoolean(checkRPStatus.getString(3));
				checkRPStatus.close();
				if (OtherRead == false) {
					myDb.insert_RPOtherStatus(UserDayNumber);
				}
				myDb.close();
				OtherRead = true;
				SavePrefrences();
				if (OTRead && NTRead && OtherRead) {
					tvDayReadStatus
							.setText(Html
									.fromHtml("<b><font color='#058843'>تم قراءة هذا اليوم </b></font>"));
					myDb.open();
					myDb.insert_RPAllReadStatus(UserDayNumber);
					myDb.close();
				}
				Intent sc = new Intent(ReadingPlanStatus.this, ReadingPlan.class);
				ReadingPlanStatus.this.startActivity(sc);
			}

		});
	}
	
	private void initDays(Boolean year){
		// Label k+1 is stored at index k, so wheel item index plus one gives the day number.
		if (year) {
			Days = new String[365];
			for (int i = 1; i <= 365; i++){
				Days[i-1] = "يوم " + Integer.toString(i);
			}
		} else {
			Days = new String[183];
			for (int i = 1; i <= 183; i++){
				Days[i-1] = "يوم " + Integer.toString(i);
			}
		}
	}

	// for displaying current prefs
	private void RestorePreferences() {
		// Defaults apply on first run: day 1, year mode, and the migration flag true.
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		Continous_Verses = settings.getBoolean("Continous_Verses", false);
		count = settings.getInt("FontSize", 0);
		translation = settings.getString("Translation","BOL");
		year = settings.getBoolean("Year", true);
		RealDayNumber = settings.getInt("RealDayNumber", 1);
		UserDayNumber = settings.getInt("UserDayNumber", 1);
		firstLaunchAfterUpgrade = settings.getBoolean("FirstLaunchAfterUpgrade", true);
	}

	private void RestoreFirstLaunchPreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// RealDayNumber is read and then always overwritten from the mode. For example, in
		// six-month mode DaysCount 3 gives plan row 5.
		year = settings.getBoolean("Year", true);
		UserDayNumber = settings.getInt("DaysCount", 1);
		RealDayNumber = settings.getInt("RealDayNumber", 1);
		if (year) {
			RealDayNumber = UserDayNumber;
		} else {
			RealDayNumber = (UserDayNumber * 2) - 1;
		}
	}

	// for saving preferences
	private void SavePrefrences() {
		// commit writes synchronously, so the values are stored before the next activity starts or
		// the app is killed.
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("Continous_Verses", Continous_Verses);
		editor.putInt("FontSize", count);
		editor.putInt("RealDayNumber", RealDayNumber);
		editor.putInt("UserDayNumber", UserDayNumber);
		editor.putBoolean("Year", year);
		editor.putInt("ShowReading", showReading);
		editor.putBoolean("OTRead", OTRead);
		editor.putBoolean("NTRead", NTRead);
		editor.putBoolean("OtherRead", OtherRead);
		editor.putBoolean("FirstLaunchAfterUpgrade", firstLaunchAfterUpgrade);
		editor.commit();
	}

	/**
	 * Indexed by book ID minus one, so plan book IDs are expected to run from 1 to 66.
	 */
	String[] bookListAbb = { "التكوين", "الخروج", "اللاويين", "العدد",
			"التثنية", "يشوع", "القضاة", "راعوث", "1 صموئيل", "2 صموئيل",
			"1 الملوك", "2 الملوك", "1 أخبار", "2 أخبار", "عزرا", "نحميا",
			"أستير", "أيوب", "المزامير", "الأمثال", "الجامعة", "نشيد الأنشاد",
			"إشعياء", "إرميا", "مراثي إرميا", "حزقيال", "دانيآل", "هوشع",
			"يوئيل", "عاموس", "عوبديا", "يونان", "ميخا", "ناحوم", "حبقوق",
			"صفنيا", "حجي", "زكريا", "ملاخي", "متى", "مرقس", "لوقا", "يوحنا",
			"أعمال الرسل", "رومية", "1 كورنثوس", "2 كورنثوس", "غلاطية",
			"أفسس", "فيلبي", "كولوسي", "1 تسالونيكي", "2 تسالونيكي",
			"1 تيموثاوس", "2 تيموثاوس", "تيطس", "فليمون", "العبرانيين",
			"يعقوب", "1 بطرس", "2 بطرس", "1 يوحنا", "2 يوحنا", "3 يوحنا",
			"يهوذا", "الرؤيا", };

	private void getRPData(int DayNum) {
		try {
			// Plan row columns are grouped in threes: 1 to 3 are book, from and to for the first
			// reading, 4 to 6 for the second, and 7 to 9 for the third. The from and to values are
			// verse IDs passed to getVerseText.
			Cursor RP = myDb.getReadingPlan(DayNum);

			OTBookID1 = RP.getInt(1);// Old Testament book
			OTFrom = RP.getInt(2);
			NTBookID1 = RP.getInt(4);
			NTFrom = RP.getInt(5);
			OtherBookID1 = RP.getInt(7);
			OtherFrom = RP.getInt(8);
			// In six-month mode the end of each range is read from the following plan day, so one
			// user day spans two plan days. On plan day 365, the last, the end comes from the same
			// plan day.
			if (!year) {
				RP.close();
				if (DayNum < 365) {
					RP = myDb.getReadingPlan(DayNum + 1);
				} else {
					RP = myDb.getReadingPlan(DayNum);
				}
			}
			// RP is either the same row or the next plan row, depending on the mode, so end books
			// may differ from start books.
			OTBookID2 = RP.getInt(1);// Old Testament book
			NTBookID2 = RP.getInt(4);
			OtherBookID2 = RP.getInt(7);
			OTTo = RP.getInt(3);
			NTTo = RP.getInt(6);
			OtherTo = RP.getInt(9);
			RP.close();
			// Get Verse Text

			OTBookName = "<b><font color=#0072bc>قراءة العهد القديم من "
					+ bookListAbb[OTBookID1 - 1];
			NTBookName = "<b><font color=#0072bc>قراءة العهد الجديد من "
					+ bookListAbb[NTBookID1 - 1];
			PBookName = "<b><font color=#0072bc>قراءة من "
					+ bookListAbb[OtherBookID1 - 1];

			getOTRPData();
			getNTRPData();
			getPRPData();

		} catch (Exception e) {

		}
	}

	private void getOTRPData() {
		try {
			// Verse cursors give the chapter in column 2 and the verse in column 4. For example, a
			// start at 3:1 and an end at 5:24 append the end book name and "5: 24", while an end
			// at 3:24 appends only "24".
			Cursor OTVT = myDb.getVerseText(OTFrom);
			OTChapterNum1 = OTVT.getInt(2);
			OTVerseNumber = OTVT.getInt(4);
			OTBookName = OTBookName + " " + OTChapterNum1 + ": "
					+ OTVerseNumber + " إلى ";
			OTVT.close();
			OTVT = myDb.getVerseText(OTTo);
			OTChapterNum2 = OTVT.getInt(2);
			OTVerseNumber = OTVT.getInt(4);
			// Only chapters are compared, so the end book name is added whenever the chapter
			// changes.
			if (OTChapterNum1 != OTChapterNum2) {
				OTBookName = OTBookName + bookListAbb[OTBookID2 - 1] + " "
						+ OTChapterNum2 + ": " + OTVerseNumber + "</font></b>";
			} else {
				OTBookName = OTBookName + OTVerseNumber + "</font></b>";
			}
			OTVT.close();
			cbOT.setText(Html.fromHtml(OTBookName), TextView.BufferType.SPANNABLE);
		} catch (Exception e) {

		}
	}

	private void getNTRPData() {
		try {
			// Mirrors the first-reading formatting for the second reading's range.
			Cursor NTVT = myDb.getVerseText(NTFrom);
			NTChapterNum1 = NTVT.getInt(2);
			NTVerseNumber = NTVT.getInt(4);
			NTBookName = NTBookName + " " + NTChapterNum1 + ": "
					+ NTVerseNumber + " إلى ";
			NTVT.close();
			NTVT = myDb.getVerseText(NTTo);
			NTChapterNum2 = NTVT.getInt(2);
			NTVerseNumber = NTVT.getInt(4);
			if (NTChapterNum1 != NTChapterNum2) {
				NTBookName = NTBookName + bookListAbb[NTBookID2 - 1] + " "
						+ NTChapterNum2 + ": " + NTVerseNumber + "</font></b>";
			} else {
				NTBookName = NTBookName + NTVerseNumber + "</font></b>";
			}
			NTVT.close();
			cbNT.setText(Html.fromHtml(NTBookName), TextView.BufferType.SPANNABLE);
		} catch (Exception e) {

		}
	}

	private void getPRPData() {
		try {
			Cursor PVT = myDb.getVerseText(OtherFrom);
			PChapterNum1 = PVT.getInt(2);
			PVerseNumber = PVT.getInt(4);
			// Unlike the other two labels, the range connector is not added yet, because the text
			// after it depends on whether the range crosses a book.
			PBookName = PBookName + " " + PChapterNum1 + ": " + PVerseNumber;
			PVT.close();
			PVT = myDb.getVerseText(OtherTo);
			PChapterNum2 = PVT.getInt(2);
			PVerseNumber = PVT.getInt(4);
			// When the range spans two books, it is shown as two parts joined by a conjunction.
			// The first part ends at plan row RealDayNumber column 9, and the second runs over
			// columns 8 and 9 of row RealDayNumber+1. Both rows come from the RealDayNumber field,
			// not from the day passed to getRPData.
			if (OtherBookID1 != OtherBookID2) {
				Cursor RP = myDb.getReadingPlan(RealDayNumber);
				OtherTo = RP.getInt(9);
				PVT.close();
				PVT = myDb.getVerseText(OtherTo);
				PChapterNum2 = PVT.getInt(2);
				PVerseNumber = PVT.getInt(4);
				PBookName = PBookName + " إلى ";
				// The chapter is written only when it changes, so a range within one chapter reads
				// as verse to verse.
				if (PChapterNum1 != PChapterNum2) {
					PBookName = PBookName + PChapterNum2 + ": ";
				}
				PBookName = PBookName + PVerseNumber + "</font></b>";
				RP.close();
				PVT.close();
				RP = myDb.getReadingPlan(RealDayNumber + 1);
				OtherFrom = RP.getInt(8);
				OtherTo = RP.getInt(9);
				RP.close();
				PVT = myDb.getVerseText(OtherFrom);
				PChapterNum1 = PVT.getInt(2);
				PVerseNumber = PVT.getInt(4);
				PBookName = PBookName + "<b><font color=#0072bc> و "
						+ bookListAbb[OtherBookID2 - 1];
				PBookName = PBookName + " " + PChapterNum1 + ": "
						+ PVerseNumber + " إلى ";
				PVT.close();
				PVT = myDb.getVerseText(OtherTo);
				PChapterNum2 = PVT.getInt(2);
				PVerseNumber = PVT.getInt(4);
				if (PChapterNum1 != PChapterNum2) {
					PBookName = PBookName + PChapterNum2 + ": ";
				}
				PBookName = PBookName + PVerseNumber + "</font></b>";
				PVT.close();
				cbOther.setText(Html.fromHtml(PBookName), TextView.BufferType.SPANNABLE);
			} else {
				// Same-book range: the end book name is repeated only when the chapter changes.
				if (PChapterNum1 != PChapterNum2) {
					PBookName = PBookName + " إلى "
							+ bookListAbb[OtherBookID2 - 1] + " " + PChapterNum2
							+ ": " + PVerseNumber + "</font></b>";
				} else {
					PBookName = PBookName + " إلى " + PVerseNumber
							+ "</font></b>";
				}
				PVT.close();
				cbOther.setText(Html.fromHtml(PBookName), TextView.BufferType.SPANNABLE);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Field initializers run during construction, before onCreate, so myDb is ready even though it
	 * is declared after its first use.
	 */
	DBAdapter myDb = new DBAdapter(this);

	/**
	 * getRPData and its helpers expect an open database, so the open and close calls bracket the
	 * whole lookup. The row used is the RealDayNumber field; DayNum is not read.
	 */
	public void loadReadingPlan(int DayNum) {
		try {
			myDb.open();
			getRPData(RealDayNumber);
			myDb.close();
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reading_plan, menu);
		// Ticks the menu entry that matches the current mode.
		setCheckBoxes(menu);
		return true;
	}

	private void setCheckBoxes(Menu menu) {
		MenuItem Y = menu.findItem(R.id.Year);
		MenuItem M = menu.findItem(R.id.SixMonth);

		if (year) {
			Y.setChecked(true);
		} else {
			M.setChecked(true);
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, final MenuItem item) {
		boolean flag = true;
		switch (item.getItemId()) {
		case R.id.Year:
			// Switching modes resets both day numbers to 1 and clears stored statuses with
			// insert_RPRestStatus. A dialog is shown first only if Progress is above zero;
			// otherwise the reset happens at once.
			if (!year) {
				if (Progress > 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("تأكيد");
					builder.setMessage("أنت على نظام قراءة الكتاب المقدس على مدار 6 أشهر, للتغير لنظام السنة سوف تبدأ من اليوم الأول.");
					builder.setPositiveButton("موافق",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									UserDayNumber = 1;
									RealDayNumber = 1;
									year = true;
									item.setChecked(true);
									SavePrefrences();
									myDb.open();
									myDb.insert_RPRestStatus();
									myDb.close();
									// Days is rebuilt for the new length before the wheel is
									// reset, since the wheel's adapter reads it.
									initDays(year);
									initWheel1(R.id.wDayNum);
									SetRPProgress(RealDayNumber);
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("لا أريد",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					year = true;
					UserDayNumber = 1;
					RealDayNumber = 1;
					SavePrefrences();
					myDb.open();
					myDb.insert_RPRestStatus();
					myDb.close();
					item.setChecked(true);
					initDays(year);
					initWheel1(R.id.wDayNum);
				}
			}
			break;
		case R.id.SixMonth:
			if (year) {
				if (Progress > 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("تأكيد");
					builder.setMessage("أنت على نظام قراءة الكتاب المقدس على مدار سنة, للتغير لنظام 6 أشهر سوف تبدأ من اليوم الأول.");
					builder.setPositiveButton("موافق",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									UserDayNumber = 1;
									RealDayNumber = 1;
									year = false;
									item.setChecked(true);
									SavePrefrences();
									myDb.open();
									myDb.insert_RPRestStatus();
									myDb.close();
									initDays(year);
									initWheel1(R.id.wDayNum);
									SetRPProgress(RealDayNumber);
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("لا أريد",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					year = false;
					UserDayNumber = 1;
					RealDayNumber = 1;
					SavePrefrences();
					myDb.open();
					myDb.insert_RPRestStatus();
					myDb.close();
					item.setChecked(true);
					initDays(year);
					initWheel1(R.id.wDayNum);
				}
			}
			break;
		// Preferences are reloaded, BibleMain is started, and this activity is finished.
		case R.id.RPhome:
			RestorePreferences();
			Intent bt = new Intent(ReadingPlanStatus.this, BibleMain.class);
			ReadingPlanStatus.this.startActivity(bt);
			this.finish();
			break;
		default:
			// Returning false leaves unhandled items to the framework.
			flag = false;
		}
		return flag;
	}

	public void SetRPProgress(int dayNumber) {
		int completedReads;
		if (year) {
		}
		try {
			myDb.open();
			// Each row returned counts one fully read day. In six-month mode it is doubled,
			// because one user day covers two plan rows, so both modes are measured against 365.
			Cursor RPAllRead = myDb.getRPProgress();
			if (year) {
				completedReads = RPAllRead.getCount();
			} else {
				completedReads = RPAllRead.getCount() * 2;
			}
			RPAllRead.close();
			myDb.close();
			// For example, 10 complete six-month days give 20, and 20*100/365.0 is about 5.479.
			// Its first three characters give "5.4%". At 100 reads this gives "27.%", and at 365
			// it gives "100%".
			Progress = (float) (completedReads * 100 / 365.0);
			String ProgressText = Double.toString(Progress).substring(0, 3)
					+ "%";
			RPProgressPercent.setText(ProgressText);
			RPProgress.setProgress(completedReads);

		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		// Puts back the timeout captured in setScreenTimeOut and saves preferences before the
		// activity goes away.
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, screenTimeOutValue);
		SavePrefrences();
		super.onDestroy();
	}
	
	OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
		public void onScrollStarts(WheelView wheel) {
		}

		public void onScrollEnds(WheelView wheel) {
		}

		@Override
		public void onScrollingStarted(WheelView wheel) {
			wheelScrolled = true;
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			wheelScrolled = false;
			// getCurrentItem is 0-based, so adding one gives the day number used everywhere else.
			updateWheel(wheel.getCurrentItem()+1);
			Log.d("Scrolling", String.valueOf(wheel.getCurrentItem()));
		}
	};

	private final OnWheelChangedListener changedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel1, int oldValue, int newValue) {
			// Only positions reached without dragging reach the switch, and these are only logged;
			// day updates come from onScrollingFinished.
			if (!wheelScrolled) {
				switch (wheel1.getId()) {
				case R.id.wDayNum:
					Log.d("Scrolling", "UpdateCalled");
					break;
				}
			}
		}
	};

	private void updateWheel(int newValue){
		// Both branches compute the same mapping, and an unchanged value keeps the current
		// numbers. For example, in six-month mode, day 4 maps to plan row 7.
		if (newValue > UserDayNumber) {
			UserDayNumber = newValue;
			if (year) {
				RealDayNumber = newValue;
			} else {
				RealDayNumber = (UserDayNumber * 2) - 1;
			}
		} else if (newValue < UserDayNumber) {
			UserDayNumber = newValue;
			if (year) {
				RealDayNumber = newValue;
			} else {
				RealDayNumber = (UserDayNumber * 2) - 1;
			}
		}
		loadReadingPlan(RealDayNumber);
		SavePrefrences();
		myDb.open();
		Cursor RPStatus = myDb.getReadingPlanStatus(UserDayNumber);
		// Status columns 1 to 3 are the three per-reading flags and column 4 is the whole-day
		// flag. They are stored as text, so only a case-insensitive "true" counts as read.
		OTRead = Boolean.parseBoolean(RPStatus.getString(1));
		NTRead = Boolean.parseBoolean(RPStatus.getString(2));
		OtherRead = Boolean.parseBoolean(RPStatus.getString(3));
		AllRead = Boolean.parseBoolean(RPStatus.getString(4));
		RPStatus.close();
		myDb.close();
		// The whole-day flag sets all boxes and the status text first; the individual flags below
		// then re-check any reading done on a day that is not yet complete.
		if (AllRead) {
			tvDayReadStatus.setText(Html.fromHtml("<b><font color='#058843'>تم قراءة هذا اليوم </b></font>"));
			cbOT.setChecked(true);
			cbNT.setChecked(true);
			cbOther.setChecked(true);
			SetRPProgress(UserDayNumber);
		} else {
			tvDayReadStatus.setText(Html.fromHtml("<b><font color='red'>لم تنتهي من قراءة هذا اليوم </b></font>"));
			cbOT.setChecked(false);
			cbNT.setChecked(false);
			cbOther.setChecked(false);
			SetRPProgress(UserDayNumber);
		}
		if (OTRead) {
			cbOT.setChecked(true);
		}
		if (NTRead) {
			cbNT.setChecked(true);
		}
		if (OtherRead) {
			cbOther.setChecked(true);
		}
	}
	
	private void initWheel1(int id) {
		WheelView wheel1 = (WheelView) findViewById(id);
		wheel1.setViewAdapter(new ArrayWheelAdapter<String>(ctx, Days));
		wheel1.setVisibleItems(2);
		// The wheel is positioned before listeners are attached, so this initial move does not
		// trigger them; updateWheel is called directly instead to load the current day.
		wheel1.setCurrentItem(UserDayNumber-1);
		updateWheel(UserDayNumber);
		wheel1.addChangingListener(changedListener);
		wheel1.addScrollingListener(scrolledListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void RestoreTheme() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		ChosenTheme = settings.getString("ChosenTheme", "green");
	}

	public void setScreenTimeOut() {
		// The original timeout, or -1 if none is stored, is captured only on the first call. The
		// timeout is then set to 5*60*1000 ms, which is five minutes.
		if (getScreenTimeOutDefault) {
			screenTimeOutValue = Settings.System.getInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, -1);
			getScreenTimeOutDefault = false;
		}
		Settings.System.putInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 5 * 60 * 1000);
	}

}
