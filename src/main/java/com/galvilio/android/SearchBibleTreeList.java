/*
 * Lets the user tick books from a fixed list of 66 titles, then stores the chosen range as a
 * string of 1-based book numbers in the default shared preferences. onCreate sizes the layout and
 * binds the titles to a multiple-choice list. It also keeps a parallel flag array in step with
 * item clicks and key selection. The button turns the flags into the string, saves it and closes,
 * or shows a toast when nothing is ticked. When the button did not save, onDestroy repeats the
 * build and save, so leaving another way still records the ticks.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

public class SearchBibleTreeList extends Activity {

	public static final String PREFS_NAME = "MyPrefsFile";
	static SharedPreferences settings;
	SharedPreferences.Editor editor;

	Button SearchRange;
		
	ArrayAdapter<String> arrayAdapter;
	ListView lvSelectBooks;
	Context ctx;
	
	/**
	 * Row positions 0 to 65 index CheckedBooks, and each position plus one is the number saved, so
	 * this order and count must match that array's size of 66.
	 */
	String[] Books = {"التكوين", "الخروج", "اللاويين", "العدد", "التثنية", "يشوع", "القضاة", "راعوث", "صموئيل الأول",
						"صموئيل الثاني", "الملوك الأول", "الملوك الثاني", "أخبار الأيام الأول", "أخبار الأيام الثاني","عزرا",
						"نحميا", "أستير", "أيوب", "مزامير", "الأمثال", "الجامعة", "نشيد الأنشاد", "إشعياء", "إرميا", 
						"مراثي إرميا", "حزقيال", "دانيآل", "هوشع", "يوئيل", "عاموس", "عوبديا", "يونان", "ميخا", "ناحوم", 
						"حبقوق", "صفنيا", "حجي", "زكريا", "ملاخي" , "إنجيل متى", "إنجيل مرقس", "إنجيل لوقا", "إنجيل يوحنا", 
						"أعمال الرسل", "روما", "كورنثوس الأولى", "كورنثوس الثانية", "غلاطية", "أفسس", "فيلبي", "كولوسي", 
						"تسالونيكي الأولى", "تسالونيكي الثانية", "تيموثاوس الأولى", "تيموثاوس الثانية", "تيطس", "فليمون", 
						"العبرانيين", "يعقوب", "بطرس الأولى", "بطرس الثانية", "يوحنا الأولى", "يوحنا الثانية", "يوحنا الثالثة", "يهوذا", "الرؤيا"};
	
	
	
	
	String [] OTBooks = {"التكوين", "الخروج", "اللاويين", "العدد", "التثنية", "يشوع", "القضاة", "راعوث", "صموئيل الأول",
							"صموئيل الثاني", "الملوك الأول", "الملوك الثاني", "أخبار الأيام الأول", "أخبار الأيام الثاني","عزرا",
							 "نحميا", "أستير", "أيوب", "مزامير", "الأمثال", "الجامعة", "نشيد الأنشاد", "إشعياء", "إرميا", 
							 "مراثي إرميا", "حزقيال", "دانيآل", "هوشع", "يوئيل", "عاموس", "عوبديا", "يونان", "ميخا", "ناحوم", 
							 "حبقوق", "صفنيا", "حجي", "زكريا", "ملاخي"};
	
	String [] NTBooks = {"إنجيل متى", "إنجيل مرقس", "إنجيل لوقا", "إنجيل يوحنا", 
							"أعمال الرسل", "روما", "كورنثوس الأولى", "كورنثوس الثانية", "غلاطية", "أفسس", "فيلبي", "كولوسي", 
							"تسالونيكي الأولى", "تسالونيكي الثانية", "تيموثاوس الأولى", "تيموثاوس الثانية", "تيطس", "فليمون", 
							"العبرانيين", "يعقوب", "بطرس الأولى", "بطرس الثانية", "يوحنا الأولى", "يوحنا الثانية", "يوحنا الثالثة", "يهوذا", "الرؤيا"};
	
	
	Boolean OTSelected = true;
	/**
	 * Holds one flag per row of Books. The elements start as null, so InitializeCheckedBooks must
	 * fill them before any listener compares them, or unboxing throws a NullPointerException.
	 */
	Boolean[] CheckedBooks = new Boolean[66];
	/**
	 * Accumulates across the button handler and onDestroy. While it is empty, onDestroy treats the
	 * range as not yet saved.
	 */
	String SelectedBooks = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm =new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width=dm.widthPixels;
		int height=dm.heightPixels;
		
		setContentView(R.layout.activity_search_bible_tree_list);
		
		// Shrink the book list layout relative to the screen size
		LinearLayout Layout = (LinearLayout) findViewById(R.id.SearchBookLayout);
		ViewGroup.LayoutParams MP = Layout.getLayoutParams();		
		// For example, an 800x480 screen gives a height of 800 - 250 = 550 and a width of 480 -
		// 150 = 330.
		if (height>=500) { MP.height = height-250; } else {	MP.height = height-100;	}
		if (width>=500) { MP.width = width-250; } else {	MP.width = width-150;	}
		
		lvSelectBooks = (ListView) findViewById(R.id.BooksList);
		SearchRange = (Button) findViewById(R.id.btnSelectedBooks);

		ctx = this;
				
		arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, Books);

		lvSelectBooks.setAdapter(arrayAdapter);

		// Must run before the listeners below can fire, because they read every flag as a
		// primitive.
		InitializeCheckedBooks();
		
		lvSelectBooks.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Toggles the flag for the tapped row. arg2 is the 0-based position in Books,
				// which is also the index in CheckedBooks.
				if(CheckedBooks[arg2] == false){
					CheckedBooks[arg2] = true;
				}
				else{	
					CheckedBooks[arg2] = false;
				}
				
			}
		});
		
		lvSelectBooks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Moving the selection with keys checks nothing, so the flag keeps the row's check mark.
				CheckedBooks[arg2] = lvSelectBooks.isItemChecked(arg2);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {		
			}});
		
		SearchRange.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Build a comma-separated list of 1-based book numbers
				for (int i=1; i<=66; i++) {
					if (CheckedBooks[i-1] == true) {
						// For example, ticking rows 0 and 2 gives "1,3,", keeping the trailing
						// comma.
						SelectedBooks = SelectedBooks + i + ",";
					}
				}
				// Stays empty only when no flag is true.
				if (SelectedBooks.equals("")) {
					Toast.makeText(ctx, "يرجى الأختيار من القائمة لتحديد مجال البحث", Toast.LENGTH_SHORT).show();
				}
				else {
					// Saving here leaves SelectedBooks non-empty, so onDestroy skips its own
					// rebuild and does not append the numbers a second time.
					SavePrefrences();
					finish();
				}
			}});
		
	}
	
	private void InitializeCheckedBooks() {
		for(int i=0; i < 66; i++ ) {
			CheckedBooks[i] = false;
		}
	}
	
	private void SavePrefrences() {
		// Writes to the default preferences rather than to a file named by PREFS_NAME. commit
		// writes synchronously before finish runs.
		SharedPreferences Prefrences = PreferenceManager.getDefaultSharedPreferences(SearchBibleTreeList.this);
			SharedPreferences.Editor editor = Prefrences.edit();
			editor.putString("SelectedBooks", SelectedBooks);
			editor.commit();
	}
	@Override
	protected void onDestroy() {
		// Reached with an empty value when the activity is left other than through a successful
		// button press. The current ticks are saved even when none are set, which stores an empty
		// string under the same key.
		if (SelectedBooks.equals("")) {
			for (int i=1; i<=66; i++) {
				if (CheckedBooks[i-1] == true) {
					SelectedBooks = SelectedBooks + i + ",";
				}
			}
			SavePrefrences();
			if (SelectedBooks.equals("")) {
				Toast.makeText(ctx, "عفواً, لم يتم تحديد مجال البحث يرجى إعادة المحاولة", Toast.LENGTH_SHORT).show();
			}
		}
		super.onDestroy();
	}

}
