/*
 * Displays one day of a Bible reading plan stored in a database, built as an HTML header followed
 * by verse text in a TextView. onCreate applies the saved theme, raises the screen timeout and
 * restores preferences, then loadReadingPlan opens the database and calls getRPData. getRPData
 * reads the plan row into shared fields and passes control to the builder for the section picked
 * by showReading, and that builder calls getChapterVerses for the verse text. In the six-month
 * plan each shown day also takes in the next plan row, and the wideRange flags and WR fields carry
 * that second range through all these steps. Menu actions change the display settings, save them
 * to SharedPreferences and redraw or recolor the text.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.galvilio.android.Database.DBAdapter;

public class ReadingPlan extends Activity 
{
	/**
	 * showReading picks the section that is built: 1 for the Old Testament, 2 for the New
	 * Testament, 3 for the other reading. Any other value leaves the text view unchanged.
	 */
	int OTBookID1,NTBookID1,OTBookID2,NTBookID2,OTnxtBookID=0,NTnxtBookID,showReading=0;
	int bookID,chapterNum,OTFrom,OTTo,NTFrom,NTTo,count,OTVerseNumber,NTVerseNumber;
	int UserDayNumber,RealDayNumber,OtherBookID1,OtherBookID2,OthernxtBookID,OtherFrom,OtherTo;
	int PChapterNum1,PChapterNum2,PVerseNumber;
	/**
	 * The WR from/to fields hold the next plan day's verse ids, and are read only while the
	 * matching wideRange flag is true.
	 */
	int OTWRFrom,NTWRFrom,OTWRTo,NTWRTo,OtherWRFrom,OtherWRTo;
	int NTChapterNum1;
	int NTChapterNum2;
	int OTChapterNum1 ;
	int OTChapterNum2 ;
	int screenTimeOutValue;
	/**
	 * chapterText is reset at the start of each getChapterVerses call and used as its accumulator,
	 * so it holds only the most recent range.
	 */
	String OTBookName,NTBookName,PBookName,translation,ChosenTheme="green",FinalChapterText,chapterText="";
	TextView tvRPChapterText,tvdayNum;
	/**
	 * year true selects the one-year plan, with one plan row per day. False selects the six-month
	 * plan, where each day merges two rows.
	 */
	Boolean Continous_Verses,Background_Color,year,otRead,ntRead,otherRead;
	Boolean wideRangeOTBookID=false,wideRangeNTBookID=false,wideRangeOtherBookID=false;
	
	/**
	 * Makes sure the system's own timeout is captured only once per instance, before this activity
	 * overwrites it.
	 */
	Boolean getScreenTimeOutDefault=true;
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * myDb must be opened before any query. loadReadingPlan wraps every query in open and close.
	 */
	DBAdapter myDb = new DBAdapter(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so that the inflated layout picks up its styles.
		RestoreTheme();
		if(ChosenTheme.equals("green")){
			setTheme(R.style.CustomActivityTheme_Green);
		}else if(ChosenTheme.equals("pink")){
			setTheme(R.style.CustomActivityTheme_Pink);
		}else if(ChosenTheme.equals("red")){
			setTheme(R.style.CustomActivityTheme_Red);
		}else{
			setTheme(R.style.CustomActivityTheme_Gold);
		}
		setContentView(R.layout.activity_reading_plan);
		
		setScreenTimeOut();
		
		tvdayNum =(TextView)findViewById(R.id.tvDayNum);
		tvRPChapterText =(TextView)findViewById(R.id.tvRPChapterText);
		// This must come after findViewById, because background_Color and setFontSize style
		// tvRPChapterText.
		RestorePreferences();
		loadReadingPlan(RealDayNumber);
	}
	
	/**
	 * UserDayNumber is only the label shown to the user, while RealDayNumber selects the plan row.
	 * Both default to 1.
	 */
	private void RestorePreferences(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		showReading=settings.getInt("ShowReading", 0);
		Continous_Verses=settings.getBoolean("Continous_Verses", false);
		Background_Color=settings.getBoolean("Background_Color", false);
		count=settings.getInt("FontSize", 0);
		translation=settings.getString("Translation", "BOL");
		year = settings.getBoolean("Year", true);
		UserDayNumber=settings.getInt("UserDayNumber", 1);
		RealDayNumber=settings.getInt("RealDayNumber", 1);
		otRead=settings.getBoolean("OTRead", false);
		ntRead=settings.getBoolean("NTRead", false);
		otherRead=settings.getBoolean("OtherRead", false);
		// Both calls apply the restored values and then write the display settings back.
		background_Color();
		setFontSize();
	}
	/**
	 * Writes only the background, continuous-verse and font settings. commit stores them
	 * synchronously.
	 */
	private void SavePrefrences(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("Background_Color", Background_Color);
	    editor.putBoolean("Continous_Verses", Continous_Verses);
	    editor.putInt("FontSize", count);
	    editor.commit();
	}
	private void background_Color(){
		LinearLayout background_color =(LinearLayout)findViewById(R.id.RPTextLayout);
		if(Background_Color){
			background_color.setBackgroundColor(Color.BLACK);
			tvRPChapterText.setTextColor(Color.WHITE);}else{
				background_color.setBackgroundColor(Color.TRANSPARENT);
				tvRPChapterText.setTextColor(Color.BLACK);
			}
		SavePrefrences();
	}
	/**
	 * Maps count to a size of 25 + 5*count: -2 gives 15 and 4 gives 45. A count outside -2..4
	 * leaves the current size unchanged.
	 */
	private void setFontSize(){
		if(count==-2){
			tvRPChapterText.setTextSize(15);
		}else if(count==-1){
			tvRPChapterText.setTextSize(20);
		}else if(count==0){
			tvRPChapterText.setTextSize(25);
		}else if(count==1){
			tvRPChapterText.setTextSize(30);
		}else if(count ==2){
			tvRPChapterText.setTextSize(35);
		}else if(count==3){
			tvRPChapterText.setTextSize(40);
		}else if(count==4){
			tvRPChapterText.setTextSize(45);
		}
		SavePrefrences();
	}
	/**
	 * Steps count up and clamps it at 4. For example, 3 becomes 4 and gives size 45, and 4 becomes
	 * 5 but is clamped back to 4.
	 */
	private void zoomInText(){
		count++;
		if(count==-1){
			tvRPChapterText.setTextSize(20);
		}else if(count==0){
			tvRPChapterText.setTextSize(25);
		}else if(count==1){
			tvRPChapterText.setTextSize(30);
		}else if(count ==2){
			tvRPChapterText.setTextSize(35);
		}else if(count==3){
			tvRPChapterText.setTextSize(40);
		}else if(count>=4){
			count=4;
			tvRPChapterText.setTextSize(45);
		}
		SavePrefrences();
	}
	/**
	 * Steps count down and clamps it at -2. For example, -1 becomes -2 and gives size 15, and 4
	 * becomes 3 and gives 40.
	 */
	private void zoomOutText(){
		count--;
		if(count<=-2){
			tvRPChapterText.setTextSize(15);
			count=-2;
		}else if(count==-1){
			tvRPChapterText.setTextSize(20);
		}else if(count==0){
			tvRPChapterText.setTextSize(25);
		}else if(count==1){
			tvRPChapterText.setTextSize(30);
		}else if(count ==2){
			tvRPChapterText.setTextSize(35);
		}else if(count==3){
			tvRPChapterText.setTextSize(40);
		}
		SavePrefrences();
	}
	/**
	 * Plan row columns: 1/2/3 are the OT book, start verse id and end verse id; 4/5/6 are the same
	 * for the NT; 7/8/9 are the same for the other reading. The cursor is read directly, so
	 * getReadingPlan must return it already positioned on the row.
	 */
	private void getRPData(int dayNum){
		try{
			Cursor RP= myDb.getReadingPlan(dayNum);
			OTBookID1 = RP.getInt(1);
			OTFrom = RP.getInt(2);
			NTBookID1 = RP.getInt(4);
			NTFrom = RP.getInt(5);
			OtherBookID1 = RP.getInt(7);
			OtherFrom=RP.getInt(8);

			// Six-month plan: each day also covers the following day's reading
			if(!year){
				// Plan day 365, the last, has no next day: there the "next" row is the same day.
				if(dayNum<365){
					dayNum++;
				}
				Cursor sixMonthRP = myDb.getReadingPlan(dayNum);
				// Example: if today's OT book is 5 and the next day's is 6, the range is not wide,
				// and OTTo becomes the next day's end. If the next day's book is 8, the range is
				// wide, and the next day's range goes into OTWRFrom and OTWRTo.
				OTnxtBookID= sixMonthRP.getInt(1);
				NTnxtBookID= sixMonthRP.getInt(4);
				OthernxtBookID = sixMonthRP.getInt(7);

				// Wide range means the next day's book is neither today's book nor the book right
				// after it. In that case the two days are shown as separate ranges: today's end
				// (OTTo) and the next day's WR from/to. If the book is the same or the next one,
				// verse ids run on, so one range runs from today's start to the next day's end.
				if(OTnxtBookID!=OTBookID1 && OTBookID1+1!=OTnxtBookID){
						wideRangeOTBookID=true;
						OTWRFrom = sixMonthRP.getInt(2);
						OTWRTo = sixMonthRP.getInt(3);
						OTBookID2 = sixMonthRP.getInt(1);
						OTTo = RP.getInt(3);
				}else{
					wideRangeOTBookID=false;
					OTBookID2=sixMonthRP.getInt(1);
					OTTo = sixMonthRP.getInt(3);
				}
				if(NTnxtBookID!=NTBookID1 && NTBookID1+1!=NTnxtBookID){
						wideRangeNTBookID=true;
						NTWRFrom = sixMonthRP.getInt(5);
						NTWRTo = sixMonthRP.getInt(6);
						NTBookID2 = sixMonthRP.getInt(4);
						NTTo = RP.getInt(6);
				}else{
					wideRangeNTBookID=false;
					NTBookID2=sixMonthRP.getInt(4);
					NTTo = sixMonthRP.getInt(6);
				}
				if(OthernxtBookID!=OtherBookID1 && OtherBookID1+1!=OthernxtBookID){
						wideRangeOtherBookID = true;
						OtherWRFrom= sixMonthRP.getInt(8);
						OtherWRTo= sixMonthRP.getInt(9);
						OtherBookID2= sixMonthRP.getInt(7);
						OtherTo=RP.getInt(9);
				}else{
					wideRangeOtherBookID=false;
					OtherBookID2=sixMonthRP.getInt(7);
					OtherTo = sixMonthRP.getInt(9);
				}
				sixMonthRP.close();
			}else{
				// In the one-year plan both book ids and both ends come from the same row, so each
				// book id 2 equals book id 1.
				OTBookID2 = RP.getInt(1);
				OTTo = RP.getInt(3);
				NTBookID2 = RP.getInt(4);
				NTTo = RP.getInt(6);
				OtherBookID2 = RP.getInt(7);
				OtherTo = RP.getInt(9);
			}
			RP.close();
			// bookListAbb is indexed by book id minus one, so book ids start at 1. The section
			// builder later appends the chapter and verse range to this header.
			OTBookName="<b><font color=#0072bc>قراءة العهد القديم من "+bookListAbb[OTBookID1-1];
			NTBookName="<b><font color=#0072bc>قراءة العهد الجديد من "+bookListAbb[NTBookID1-1];
			PBookName="<b><font color=#0072bc>قراءة من "+bookListAbb[OtherBookID1-1];
			if(showReading==1){
				getOTRPData();
			}else if (showReading==2){
				getNTRPData();
			}else if(showReading==3){
				getPRPData();
			}
		}catch(Exception ex){
		}
	}
	/**
	 * Verse cursor columns: 1 is the book id, 2 the chapter, 4 the verse number and 5 the text.
	 * The range end comes from OTWRTo when the range is wide, otherwise from OTTo.
	 */
	private void getOTRPData(){
		try{
			Cursor OTVT = myDb.getVerseText(OTFrom);
			OTVerseNumber=OTVT.getInt(4);
			OTChapterNum1=OTVT.getInt(2);
			OTBookName=OTBookName+" "+OTChapterNum1+": "+OTVerseNumber+" إلى ";
			OTVT.close();
			if(wideRangeOTBookID){
				OTVT = myDb.getVerseText(OTWRTo);
			}else{
				OTVT = myDb.getVerseText(OTTo);	
			}
			OTChapterNum2=OTVT.getInt(2);
			OTVerseNumber=OTVT.getInt(4);
			// Example: 3:1 to 3:20 shows as "3: 1" then "20". For 3:1 to 4:5 the second book name
			// and chapter 4 are added before verse 5.
			if(OTChapterNum1!=OTChapterNum2){
				OTBookName=OTBookName+bookListAbb[OTBookID2-1]+" "+OTChapterNum2+": "+OTVerseNumber+"</font></b>";
			}else{
				OTBookName=OTBookName+OTVerseNumber+"</font></b>";
			}
			OTVT.close();
			// The verse text runs from OTFrom to OTTo. getChapterVerses itself jumps on to the WR
			// range when the flag is set.
			chapterText=getChapterVerses(OTFrom,OTTo);
			FinalChapterText = OTBookName+"<br/>"+chapterText;
			tvRPChapterText.setText(Html.fromHtml(FinalChapterText), BufferType.SPANNABLE);
		}catch(Exception ex){
		}
	}
	/**
	 * Same flow as getOTRPData, but using the NT fields.
	 */
	private void getNTRPData(){
		try{
			Cursor NTVT = myDb.getVerseText(NTFrom);
			NTChapterNum1=NTVT.getInt(2);
			NTVerseNumber=NTVT.getInt(4);
			NTBookName=NTBookName+" "+NTChapterNum1+": "+NTVerseNumber+" إلى ";
			NTVT.close();
			if(wideRangeNTBookID){
				NTVT = myDb.getVerseText(NTWRTo);
			}else{
				NTVT = myDb.getVerseText(NTTo);
			}
			NTChapterNum2=NTVT.getInt(2);
			NTVerseNumber=NTVT.getInt(4);
			if(NTChapterNum1!=NTChapterNum2){
				NTBookName=NTBookName+bookListAbb[NTBookID2-1]+" "+NTChapterNum2+": "+NTVerseNumber+"</font></b>";
			}else{
				NTBookName=NTBookName+NTVerseNumber+"</font></b>";
			}
			NTVT.close();
			chapterText=getChapterVerses(NTFrom,NTTo);
			FinalChapterText = NTBookName+"<br/>"+chapterText;
			tvRPChapterText.setText(Html.fromHtml(FinalChapterText), BufferType.SPANNABLE);

		}catch(Exception ex){
		}
	}
	/**
	 * Same header flow as the other sections, except when the day's two rows name different books.
	 * In that case today's range and the next day's range are built as two separate blocks, each
	 * with its own header.
	 */
	private void getPRPData(){
		try{
			Cursor PVT = myDb.getVerseText(OtherFrom);
			PChapterNum1=PVT.getInt(2);
			PVerseNumber=PVT.getInt(4);
			PBookName=PBookName+" "+PChapterNum1+": "+PVerseNumber+" إلى ";
			PVT.close();
			if(wideRangeOtherBookID){
				PVT = myDb.getVerseText(OtherWRTo);
			}else{
				PVT = myDb.getVerseText(OtherTo);
			}
			PChapterNum2=PVT.getInt(2);
			PVerseNumber=PVT.getInt(4);
			if(OtherBookID1!=OtherBookID2){
				// Each section reads only its own day's range.
				wideRangeOtherBookID=false;
				// OtherTo is read again from today's row, because when the range is not wide
				// getRPData had set it to the next day's end.
				Cursor RP= myDb.getReadingPlan(RealDayNumber);
				OtherTo = RP.getInt(9);
				PVT.close();
				PVT = myDb.getVerseText(OtherTo);
				PChapterNum2=PVT.getInt(2);
				PVerseNumber=PVT.getInt(4);
				if(PChapterNum1!=PChapterNum2){
					PBookName=PBookName+PChapterNum2+": ";
				}
				PBookName=PBookName+PVerseNumber+"</font></b>";
				RP.close();
				PVT.close();
				chapterText=getChapterVerses(OtherFrom,OtherTo);
				FinalChapterText = PBookName+"<br/>"+chapterText;
				tvRPChapterText.setText(Html.fromHtml(FinalChapterText), BufferType.SPANNABLE);

				// The second block uses plan row RealDayNumber+1 and is appended to
				// FinalChapterText, so both blocks are shown together.
				RP= myDb.getReadingPlan(RealDayNumber+1);
				OtherFrom = RP.getInt(8);
				OtherTo = RP.getInt(9);
				RP.close();
				
				PVT = myDb.getVerseText(OtherFrom);
				PChapterNum1=PVT.getInt(2);
				PVerseNumber=PVT.getInt(4);
				PBookName="<b><font color=#0072bc>قراءة من "+bookListAbb[OtherBookID2-1];
				PBookName=PBookName+" "+PChapterNum1+": "+PVerseNumber+" إلى ";
				PVT.close();
				PVT = myDb.getVerseText(OtherTo);
				PChapterNum2=PVT.getInt(2);
				PVerseNumber=PVT.getInt(4);
				if(PChapterNum1!=PChapterNum2){
					PBookName=PBookName+PChapterNum2+": ";
				}
				PBookName=PBookName+PVerseNumber+"</font></b>";
				PVT.close();
				chapterText=getChapterVerses(OtherFrom,OtherTo);
				FinalChapterText = FinalChapterText+PBookName+"<br/>"+chapterText;
				tvRPChapterText.setText(Html.fromHtml(FinalChapterText), BufferType.SPANNABLE);
			}else{
				// Same book on both days: a single range, with the book name repeated only when
				// the chapter changes.
				if(PChapterNum1!=PChapterNum2){
					PBookName=PBookName+bookListAbb[OtherBookID2-1]+" "+PChapterNum2+": "+PVerseNumber+"</font></b>";
				}else{
					PBookName=PBookName+PVerseNumber+"</font></b>";
				}
				PVT.close();
				chapterText=getChapterVerses(OtherFrom,OtherTo);
				FinalChapterText = PBookName+"<br/>"+chapterText+"<br/><br/>";
				tvRPChapterText.setText(Html.fromHtml(FinalChapterText), BufferType.SPANNABLE);
			}
		}catch(Exception ex){
		}
	}
	String[] bookListAbb = new String[] { "التكوين","الخروج","اللاويين","العدد","التثنية","يشوع","القضاة","راعوث",
			"1 صموئيل","2 صموئيل","1 الملوك","2 الملوك","1 أخبار","2 أخبار","عزرا","نحميا","أستير",
			"أيوب","المزامير","الأمثال","الجامعة","نشيد الأنشاد","إشعياء","إرميا","مراثي إرميا",
			"حزقيال","دانيآل","هوشع","يوئيل","عاموس","عوبديا","يونان","ميخا","ناحوم","حبقوق","صفنيا",
			"حجي","زكريا","ملاخي","متى","مرقس","لوقا","يوحنا","أعمال الرسل","رومية","1 كورنثوس",
			"2 كورنثوس","غلاطية","أفسس","فيلبي","كولوسي","1 تسالونيكي","2 تسالونيكي","1 تيموثاوس", 
			"2 تيموثاوس","تيطس","فليمون","العبرانيين","يعقوب","1 بطرس","2 بطرس","1 يوحنا","2 يوحنا"
			,"3 يوحنا","يهوذا","الرؤيا"};
	/**
	 * Chapter counts, listed in the same order as bookListAbb.
	 */
	int bookChaptersCount[] = new int[] { 50,40,27,36,34,24,21,4,31,24,22,25,29,36,10,13,10,42,
			150,31,12,8,66,52,5,48,12,14,3,9,1,4,7,3,3,3,2,14,4,28,16,24,21,
			28,16,16,13,6,6,4,4,5,3,6,4,3,1,13,5,5,3,5,1,1,1,22};
	
	/**
	 * Queries each verse id from FromVerseID to ToVerseID inclusive, one cursor per verse. The
	 * result is returned and also left in chapterText. If FromVerseID is greater than ToVerseID,
	 * only the closing paragraph tag is returned.
	 */
	public String getChapterVerses( int FromVerseID,int ToVerseID){
		int ChapterNumber = 0;
		chapterText="";
		String verseNumber,verseText;
		Cursor ChapterVersesCursor = null;
		for(int i=FromVerseID;i<=ToVerseID;i++){
			ChapterVersesCursor = myDb.getVerseText(i);
			bookID=ChapterVersesCursor.getInt(1);
			chapterNum=ChapterVersesCursor.getInt(2);
			// At the end of the first range, jump to the next day's range when it lies in another
			// book. The loop's i++ then lands on that range's first verse.
			if((i==OTTo || i==NTTo || i==OtherTo) && !year){
				if(wideRangeOTBookID && showReading==1){
					i=OTWRFrom-1;
					ToVerseID=OTWRTo;
				}else if(wideRangeNTBookID && showReading==2){
					i=NTWRFrom-1;
					ToVerseID=NTWRTo;
				}else if(wideRangeOtherBookID && showReading==3){
					i=OtherWRFrom-1;
					ToVerseID=OtherWRTo;
				}
			}
			// ChapterNumber starts at 0, so the first verse always gets a heading, and each later
			// change of chapter adds another one.
			if(ChapterNumber!= chapterNum){
				ChapterNumber=chapterNum;
				chapterText=chapterText+"<br/><b><font color='#9e0b0f'>"+bookListAbb[bookID-1]+" الإصحاح "+ChapterNumber+"</b></font><br/>";
			}
			verseNumber=ChapterVersesCursor.getString(4);
			verseText=ChapterVersesCursor.getString(5).toString();
			
			// Continuous mode runs the verses on with spaces. Otherwise each verse ends with a
			// line break.
			if(Continous_Verses){
				chapterText=chapterText+" <b><small>"+verseNumber+"</b></small> "+verseText+" ";
			}else{
				chapterText=chapterText+" <b><small>"+verseNumber+"</b></small> "+verseText+" <br/>";
			}
			ChapterVersesCursor.close();
		}
		chapterText= chapterText+"<p></p>";
		return chapterText;
		
	}
	
	/**
	 * The plan row is chosen by the RealDayNumber field, and the DayNum parameter is not read. The
	 * label shows UserDayNumber.
	 */
	public void loadReadingPlan(int DayNum){
		try{
			tvdayNum.setText(Html.fromHtml("<b><font color='red'>يوم "+UserDayNumber+"</b></font>"));
			myDb.open();
			getRPData(RealDayNumber);
			myDb.close();
		}catch(Exception ex){}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.reading_plan_text, menu);
		// Besides syncing the check marks, setCheckBoxes reapplies the colors and reloads the text
		// each time the menu is created.
		setCheckBoxes(menu);
		return true;
	}
	private void setCheckBoxes(Menu menu){
		MenuItem CV = menu.findItem(R.id.RPContinous_Verses);
		MenuItem BC = menu.findItem(R.id.RPBackground_Color);
		if(!Continous_Verses){
			CV.setChecked(false);
		}else{
			CV.setChecked(true);
		}
		
		if(!Background_Color){
			BC.setChecked(false);
		}else{
			BC.setChecked(true);
		}
		background_Color();
		loadReadingPlan(RealDayNumber);
		SavePrefrences();
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		switch(item.getItemId()){
		// Reloads the preferences, opens ReadingPlanStatus and finishes this activity.
		case R.id.RPhome:
			RestorePreferences();
			Intent bt = new Intent(ReadingPlan.this,ReadingPlanStatus.class);
			startActivity(bt);
			finish();
			return true;
		case R.id.RPzoom_out:
			zoomOutText();
			return true;
		case R.id.RPzoom_in:
			zoomInText();
			return true;
		case R.id.RPContinous_Verses:
			 if(item.isChecked()){ 
				 item.setChecked(false);Continous_Verses=false;
			 }else{item.setChecked(true);Continous_Verses=true;}
			 // Changing the verse layout needs a full reload so the text is rebuilt. A background
			 // change below only recolors the existing text.
			 chapterText="";
			 SavePrefrences();
			 loadReadingPlan(RealDayNumber);
			 
			 return true;
		case R.id.RPBackground_Color:
			 if(item.isChecked()){ 
				 item.setChecked(false);Background_Color=false;
			 }else{item.setChecked(true);Background_Color=true;}
			 background_Color();
			 return true;
		
		
		default:return false;	
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
		// Puts back the timeout saved by setScreenTimeOut before the activity goes away.
		Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,screenTimeOutValue);
		SavePrefrences();
		super.onDestroy();
	}

	private void RestoreTheme(){
		 SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		ChosenTheme = myPrefs.getString("ChosenTheme", "green"); 
	}
	/**
	 * The first call saves the current system timeout, or -1 if the setting can't be read. Every
	 * call then sets the timeout to 300000 ms, which is five minutes.
	 */
	public void setScreenTimeOut(){
		if(getScreenTimeOutDefault){
			screenTimeOutValue = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,-1);
			getScreenTimeOutDefault=false;
		}
		Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
	}
}
