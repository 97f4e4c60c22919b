/*
 * Lists saved bookmarks from the database and lets the user either open a bookmarked chapter or
 * delete a bookmark. getBookmarksList loads the cursor, fills the parallel bookmarkIDs array and
 * the HTML row strings, and binds them to the list. The row click handler parses a row back into a
 * book and chapter and commits them to default preferences before starting BibleMain. The remove
 * button arms removeBookmark so that the next row tap asks for deletion instead, after which the
 * list is rebuilt.
 */
package com.galvilio.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvilio.android.Database.DBAdapter;

public class Bookmarks extends Activity {
	public static final String PREFS_NAME = "MyPrefsFile";
    static SharedPreferences settings;
    SharedPreferences.Editor editor;
	/**
	 * Bookmark row ids in cursor order, parallel to the displayed rows; the delete dialog indexes
	 * it to find which record to remove.
	 */
	int[] bookmarkIDs;
	String bookmarkHeader, bookmarkText, chapterNum, chapterID, translation, bookID, bookName, verseNum, resultHeader;
	int chapterNumber, bookIDNum, bookmarkID;
	Boolean NIV, AVD;
	DBAdapter db = new DBAdapter(this);
    Cursor cursor;
    /**
     * Abbreviations matched against a row's header: index i stands for book ID i+1, so reordering
     * changes which book a bookmark opens.
     */
    String[] bookList = { "تك", "خر", "لا", "عد", "تث", "يش", "قض", "را", "1صم", "2صم", "1مل", "2مل",
			"1أخ", "2أخ", "عز", "نح", "أس", "أي", "مز", "أم", "جا", "نش", "إش", "إر", "مرا",
			"حز", "دا", "هو", "يؤ", "عا", "عو", "يون", "مي", "نا", "حب", "صف", "حج", "زك", "ملا",
			"مت", "مر", "لو", "يو", "أع", "رو", "1كو", "2كو", "غل", "اف", "في", "كو", "1تس", "2تس",
			"1تي", "2تي", "تي", "فل", "عب", "يع", "1بط", "2بط", "1يو", "2يو", "3يو", "يه", "رؤ" };
    /**
     * When true, the next row tap opens a delete confirmation instead of navigating; armed by the
     * remove button and cleared after one tap.
     */
    Boolean removeBookmark = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	
	    int width=dm.widthPixels;
	    int height=dm.heightPixels;

	    setContentView(R.layout.activity_bookmarks);
	
	    LinearLayout layout = (LinearLayout) findViewById(R.id.bookmarksLayout);
	    ViewGroup.LayoutParams params=layout.getLayoutParams();
	    // Example: a 720x1280 display gives a 570-wide, 1055-tall layout; a dimension under 500
	    // pixels loses only 50.
	    if(height>=500)
	    	params.height=height-225;
	    else
	        params.height=height-50;
	    
	    if(width>=500)
	        params.width=width-150;
	    else
	    	params.width=width-50;
	    
	    getBookmarksList();
	    ImageButton remove=(ImageButton) findViewById(R.id.removeBookmark);
	    registerClickCallback();
	    
	    remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletion is armed only when the last load found at least one bookmark.
				if(cursor.getCount()>0){
				removeBookmark=true;
				Toast.makeText(getBaseContext(),"يمكنك الان مسح ما تريد  من قائمة الإشارات المرجعية  بالضغط علية", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Opens the database, reloads all bookmarks, updates the count header and the remove button,
	 * and rebinds the list; called on create and again after each deletion.
	 */
	private void getBookmarksList(){
		    TextView tx=(TextView) findViewById(R.id.bookmarksTitle);
		    ImageButton remove = (ImageButton) findViewById(R.id.removeBookmark);
		    
			try {
				db.open();
				cursor = db.getBookmarks();

			String resultCount ;
			// A null cursor shows the empty message but leaves the remove button and list as they
			// were; zero rows also hides the button.
			if(cursor == null)
			{
				resultCount="<b><medium>عفوا, لم يتم عمل إشارات مرجعية حتى الأن. لعمل إشارة مرجعية يرجى الضغط على النص الكتابي لمدة ثانية فسيظهر لك قائمة بالأعلى يمكنك أختيار ما يناسبك منها. </medium></b><hr/>";
				tx.setText(Html.fromHtml(resultCount));
			}
			else
			{
				if (cursor.getCount() <= 0)
				{
					remove.setVisibility(View.INVISIBLE);
					resultCount="<b><medium>عفوا, لم يتم عمل إشارات مرجعية حتى الأن. لعمل إشارة مرجعية يرجى الضغط على النص الكتابي لمدة ثانية فسيظهر لك قائمة بالأعلى يمكنك أختيار ما يناسبك منها. </medium></b><hr/>";
					tx.setText(Html.fromHtml(resultCount));
				 
				}
				else {
					
					remove.setVisibility(View.VISIBLE);
					resultCount="<b><medium>" + "عدد الإشارات المرجعية المسجلة : "
							+ cursor.getCount() + "</medium></b><hr/>";
					
					tx.setText(Html.fromHtml(resultCount));
				}
				
				int i = 0 ;				
				bookmarkIDs = new int[cursor.getCount()];			
				String[] BookmarksList;
				// the list shows at most 600 bookmarks
				if(cursor.getCount()>599){
					BookmarksList=new String[600];
				}else{
					BookmarksList=new String[cursor.getCount()];
				}

				// moveToPosition(0) fails on an empty cursor, so no rows are read and an empty
				// array is bound.
				if(cursor.moveToPosition(i)){
				do
				{
					bookmarkIDs[i]=cursor.getInt(cursor.getColumnIndex("_id"));
					bookmarkHeader=cursor.getString(cursor.getColumnIndex("BookmarkHeader"));
					bookmarkText=cursor.getString(cursor.getColumnIndex("BookmarkText"));
					// The header follows the fixed 19-character prefix, which the click handler
					// relies on to extract the book abbreviation.
					BookmarksList[i]="<b><font color=red>" + bookmarkHeader + "</font></b><br/>" + bookmarkText;
					i++;
				}
				while(cursor.moveToNext() && (i<600));
				}
				cursor.close();
				db.close();
				ListAdapter customAdapter = new ListAdapter(this, R.layout.itemlistrow, BookmarksList);
				ListView lv = (ListView) findViewById(R.id.bookmarksList);
				lv.setAdapter(customAdapter);


			}
			
		} catch (Exception ex) {

		}

		
	}
	

	private void registerClickCallback() {

		final ListView list = (ListView) findViewById(R.id.bookmarksList);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			String message, header;

			@Override
			public void onItemClick(AdapterView<?> paret, View viewClicked, final int position,
					final long id) {
				if (removeBookmark == false) {
				// the book abbreviation follows the 19-character "<b><font color=red>" prefix
				message = list.getItemAtPosition(position).toString();
				// The abbreviation runs to the first space after the prefix; if it matches none of
				// the 66 entries, bookIDNum keeps whatever value it had before.
				header = message.substring(19, message.indexOf(" ", 19));
				for (int i=0; i<66 ;i++){
					if (bookList[i].equals(header)) {
						bookIDNum=i+1;
						break;
					}				
				}
				
				// The text from that space up to the first newline must parse as the chapter; a
				// header of the first bookList abbreviation, a space and 3 followed by a newline
				// gives book 1, chapter 3.
				header = message.substring(message.indexOf(" ", 19)+1, message.indexOf("\n"));
				chapterNumber=Integer.parseInt(header);
				
				Intent view = new Intent(Bookmarks.this, BibleMain.class);
				SavePrefrences();
				startActivity(view);
				}
				else {
					AlertDialog.Builder adb = new AlertDialog.Builder(Bookmarks.this);
					adb.setTitle("مسح من قائمة الإشارات المرجعية!!");
					adb.setMessage("هل أنت متأكد أنك تريد مسح الإشارة المرجعية المختارة؟");
					adb.setNegativeButton("لا", null);
					adb.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									// The adapter's item id is used as the index into bookmarkIDs,
									// which holds ids in the row order of the last load.
									bookmarkID=bookmarkIDs[(int) id];
									db.open();
									db.delete_Bookmark(bookmarkID);
									db.close();
									// Rebuilds the list and the count header from the database
									// after the delete.
									getBookmarksList();
									
								}
							});
					adb.show();
					// Cleared as soon as the dialog is shown, so each press of the remove button
					// allows one deletion attempt, whether or not it is confirmed.
					removeBookmark = false;
				}
				
			}

		});
	}
	
	/**
	 * Writes the parsed book and chapter under BookID and ChapterNum; commit is synchronous, so
	 * the values are stored before BibleMain is started.
	 */
	private void SavePrefrences(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);		
	    SharedPreferences.Editor editor = settings.edit();
   		editor.putInt("BookID", bookIDNum);
   		editor.putInt("ChapterNum", chapterNumber);
   		editor.commit();
		
	}

}
