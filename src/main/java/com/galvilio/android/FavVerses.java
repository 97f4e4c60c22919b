/*
 * Shows the saved favourite verses in a list; tapping a row opens that verse's book and chapter in
 * BibleMain, or, after the remove button is pressed, deletes it. onCreate sizes the layout from
 * the screen, then getFavVersesList reads the favourites cursor from DBAdapter, fills favVersesIds
 * and the display strings in the same order, and installs the adapter. The row listener branches
 * on removeFavVerse: when off, it parses the book abbreviation and chapter from the row markup and
 * stores them with SavePrefrences; when on, it asks for confirmation, deletes the matching id and
 * rebuilds the list.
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

public class FavVerses extends Activity {

	DBAdapter db = new DBAdapter(this);   
	String verseHeader,verseText,bookName,chapterNum,chapterID,
		bookID,verseNum,resultHeader,translation;
	int  chapterNumber,bookIDNum,favVerseID;
	/**
	 * Database _id of each favourite, at the same index as its row in the list, so a row index can
	 * be mapped back to the record to delete.
	 */
	int[] favVersesIds;
	 Boolean NIV,AVD;
	Cursor cursor;
	//Shared preferences
		public static final String PREFS_NAME = "MyPrefsFile";
		static SharedPreferences settings;
		SharedPreferences.Editor editor;



// Arabic abbreviations of the 66 books; the index plus one is the book ID.
		String[] bookList = {"تك","خر","لا","عد","تث",
			     "يش","قض","را","1صم","2صم","1مل","2مل","1أخ","2أخ",
			     "عز","نح","أس","أي","مز",
			     "أم","جا","نش","إش","إر",
			     "مرا","حز","دا","هو","يؤ",
			     "عا","عو","يون","مي","نا",
			     "حب","صف","حج","زك","ملا",
				// NT
				"مت","مر","لو","يو","أع","رو","1كو",
				"2كو","غل","اف","في","كو",
				"1تس","2تس","1تي","2تي",
				"تي","فل","عب","يع","1بط",
				"2بط","1يو","2يو","3يو",
				"يه","رؤ"};
	
		
		/**
		 * Set by the remove button and cleared as soon as a delete confirmation is shown, so it
		 * switches only the next row tap into delete mode.
		 */
		Boolean removeFavVerse=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;
        int height=dm.heightPixels;
		
		setContentView(R.layout.activity_fav_verses);
		LinearLayout layout=(LinearLayout)findViewById(R.id.favVersesLayout);
		ViewGroup.LayoutParams params=layout.getLayoutParams();
		
		// Bigger screens get a larger margin: a height of 800 gives 575 and a height of 400 gives
		// 350, while a width of 720 gives 570.
		if (height>=500)
	 		 params.height=height-225;	
	    	else 
	    		params.height=height-50;
    	
	    	if (width>=500)
		 		 params.width=width-150;	
	 	    else 
	 	    params.width= width-50;
		
		getFavVersesList();
		registerClickCallback();
		ImageButton remove=(ImageButton)findViewById(R.id.removeFavVerse);
		remove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Delete mode is entered only when the last query returned at least one favourite.
				if (cursor.getCount()>0)
				{
					removeFavVerse=true;
					Toast.makeText(getBaseContext(), "يمكنك الان مسح ما تريد "
								+ " من قائمة الآيات المفضلة بالضغط علية", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}


	/**
	 * Reopens the database on each call, so it can run again after a deletion to refresh the
	 * title, the remove button and the list. Any exception is caught and discarded, leaving the
	 * screen as it was.
	 */
	private void getFavVersesList() {
		String resultCount;
		TextView tx = (TextView)findViewById(R.id.favVersesTitle);
		ImageButton remove=(ImageButton)findViewById(R.id.removeFavVerse);
		try{
			db.open();
			cursor = db.getFavVerses();
			// A null cursor shows the same empty-list hint as a zero count, but it skips the
			// button and list updates.
			if (cursor==null)
			{
				resultCount="<b><medium>"+ "عفوا, لم يتم عمل آيات مفضلة حتى الأن. لعمل آية مفضلة يرجى الضغط على النص الكتابي لمدة ثانية فسيظهر لك قائمة بالأعلى يمكنك أختيار ما يناسبك منها. "+"</medium></b><hr/>";
				 tx.setText(Html.fromHtml(resultCount));
			}
			else
				{
			 if(cursor.getCount() > 0) 
				{
				 remove.setVisibility(View.VISIBLE);
				 resultCount="<b><medium>"+ "عدد الآيات المفضلة المسجلة : " + cursor.getCount()+"</medium></b><hr/>";
				 tx.setText(Html.fromHtml(resultCount));
				}
			 else
				{
				 remove.setVisibility(View.INVISIBLE);
				 resultCount="<b><medium>"+ "عفوا, لم يتم عمل آيات مفضلة حتى الأن. لعمل آية مفضلة يرجى الضغط على النص الكتابي لمدة ثانية فسيظهر لك قائمة بالأعلى يمكنك أختيار ما يناسبك منها. "+"</medium></b><hr/>";
				 tx.setText(Html.fromHtml(resultCount));
				}
				
			 favVersesIds=new int[cursor.getCount()];
						
			 String[] FavVersesList;
				// Rows are capped at 600, while favVersesIds is sized to the full count, so
				// entries past index 599 stay zero.
				if (cursor.getCount()>599)
					FavVersesList = new String[600];
				else
					FavVersesList = new String[cursor.getCount()];

					int i=0;
			    if  (cursor.moveToPosition(i)) {
			    do {
			    	favVersesIds[i]=cursor.getInt(cursor.getColumnIndex("_id"));
					verseHeader =cursor.getString(cursor.getColumnIndex("VerseHeader"));
					verseText =cursor.getString(cursor.getColumnIndex("VerseText"));
					// The bold red prefix is exactly 19 characters, and the click handler counts
					// on that length to find the book abbreviation.
					FavVersesList[i]="<b><font color=red>" + verseHeader + "</font></b><br/>" + verseText;
					i++;
					} while (cursor.moveToNext() && i< 600);
					
			    }
			cursor.close();
			db.close();
			ListAdapter customAdapter=new ListAdapter(this, R.layout.itemlistrow, FavVersesList);
			ListView lv = (ListView)findViewById(R.id.favVersesList);
			lv.setAdapter(customAdapter);
			}
		}
		catch (Exception e){}
	}


	private void registerClickCallback() {
			ListView list = (ListView)findViewById(R.id.favVersesList);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				String message;
			@Override
			public void onItemClick(AdapterView<?> paret, View viewClicked,
					int position, long id) {
				// In navigation mode the item text must start with the 19-character prefix,
				// followed by the book abbreviation, a space, and the chapter number ending at the
				// first newline.
				if (removeFavVerse==false)
				{
				 message = list.getItemAtPosition(position).toString();
				// Skip the leading "<b><font color=red>" markup to reach the book abbreviation
				String header=message.substring(19,message.indexOf(" ",19));
				
				// Linear lookup: for the abbreviation مز, index 18 matches, so bookIDNum becomes
				// 19. With no match the field keeps its previous value.
				for (int i=0;i<66;i++)
					{
					 if (bookList[i].equals(header))
					 {
						bookIDNum=i+1;
					 break;
					 }
					}
				header=message.substring(message.indexOf(" ",19)+1,message.indexOf("\n"));
				// parseInt throws if the text between the space and the newline is not a plain
				// number, and nothing here catches it.
				chapterNumber=Integer.parseInt(header);
				Intent view= new Intent(FavVerses.this,BibleMain.class);
			 
				 // The book and chapter travel to BibleMain through shared preferences, since no
				 // extras are put on the intent.
				 SavePrefrences();
		        startActivity(view);
				}
	          else
	          {
	        	  AlertDialog.Builder adb=new AlertDialog.Builder(FavVerses.this);
	        	    adb.setTitle("مسح من قائمة الآيات المفضلة!!");
	        	    adb.setMessage("هل أنت متأكد أنك تريد مسح الآية المفضلة المختارة؟");
	        	    adb.setNegativeButton("لا", null);
	        	    adb.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
	        	    @Override
	        	    public void onClick(DialogInterface dialog, int which) {
	        	    	  // The adapter row id indexes favVersesIds; getFavVersesList then
	        	    	  // rebuilds both the ids and the rows, so later indexes match the new
	        	    	  // order.
	        	    	  favVerseID=favVersesIds[(int) id];
	          				db.open();
	          				db.delete_FavVerse(favVerseID);
	          				db.close();
	          				getFavVersesList();
	        	    }});
	        	    adb.show();
	        	    // Cleared as soon as the dialog is shown, whether or not the user confirms, so
	        	    // each removal needs another press of the remove button.
	        	    removeFavVerse=false;
	          }
			}
			});
	}


	/**
	 * Writes to the default shared preferences rather than the PREFS_NAME file, and commits
	 * synchronously.
	 */
	private void SavePrefrences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("BookID", bookIDNum);
		editor.putInt("ChapterNum", chapterNumber);
		editor.commit();
		
	}

}
