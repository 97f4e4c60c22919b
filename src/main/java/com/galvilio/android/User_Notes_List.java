/*
 * Lists the user's saved notes from DBAdapter and acts as the hub for adding, opening and deleting
 * them. getUserNotesList fills the header count and the list from the database.
 * registerClickCallback decides on each tap whether to open the note for editing or to confirm
 * deletion, depending on the removeUserNote flag that the remove button sets. Before starting
 * User_Notes it writes the chosen mode, title, content and row id to the default shared
 * preferences through SavePrefrences, which is how the two activities pass a note.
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
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvilio.android.Database.DBAdapter;

public class User_Notes_List extends Activity{
	
	public static final String PREFS_NAME = "MyPrefsFile";	
	static SharedPreferences settings;	
	SharedPreferences.Editor editor;
	
    DBAdapter db = new DBAdapter(this);
    /**
     * Kept after loading so the remove button can check how many notes there were.
     */
    Cursor cursor;

	int bookIDNum, chapterNumber;
	/**
	 * Row ids in cursor order, used to map a tapped row back to its database id.
	 */
	int[] userNotesIds;
	int userNoteID;
	ArrayAdapter<String> resultList;

	String bookList[] = {"تك","خر","لا","عد","تث","يش","قض","را","1صم","2صم","1مل","2مل","1أخ","2أخ","عز","نح","أس","أي","مز","أم","جا","نش","إش","إر","مرا","حز","دا","هو","يؤ","عا","عو","يو","مي","نا","حب","صف","حج","زك","ملا","مت","مر","لو","يو","أع","رو","1كو","2كو","غل","اف","في","كو","1تس","2تس","1تي","2تي","تي","فل","عب","يع","1بط","2بط","1يو","2يو","3يو","يه","رؤ"};
	String noteContent = "", noteTitle = "";
	Boolean removeUserNote = false, noteEditable = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    DisplayMetrics dm = new DisplayMetrics(); 
	    getWindowManager().getDefaultDisplay().getMetrics(dm); 
	    int width = dm.widthPixels; 
	    int height = dm.heightPixels; 
		setContentView(R.layout.activity_user__notes__list);
		LinearLayout layout = (LinearLayout)findViewById(R.id.userNotesList);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// Same sizing as the note form: an 800-pixel-high screen gives 575 and a 480-pixel one
		// gives 430.
		if (height >= 500) { params.height = height - 225;}
		else {params.height = height - 50; }
		if (width >= 500){  params.width = width - 150;}
		else { params.width = width - 50; }

		getUserNotesList();
		registerClickCallback();	

    	ImageButton remove = (ImageButton) findViewById(R.id.removeUserNote);
		remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Enters delete mode only when notes exist; the next list tap then asks for
				// confirmation instead of opening the note.
				if (cursor.getCount() > 0){
					removeUserNote = true;
					Toast.makeText(getBaseContext(), "يمكنك الان مسح ما تريد " +
							" من قائمة الملاحظات " +
							" بالضغط علية", Toast.LENGTH_LONG).show();
				}
			}
		});

    	ImageButton addnote = (ImageButton) findViewById(R.id.addUserNote);
		addnote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks add mode; title, content and id keep whatever was last saved, and
				// User_Notes does not show them in this mode.
				noteEditable = true;
				SavePrefrences();
				Intent addnote = new Intent(User_Notes_List.this, User_Notes.class);
				startActivity(addnote);
				finish();
			}
		});
	}

	private void getUserNotesList() {
		TextView tx = (TextView)findViewById(R.id.userNotesTitle);
		ImageButton remove = (ImageButton) findViewById(R.id.removeUserNote);
		
		try {
			db.open();
			cursor = db.getUserNotes();
			
		    // A null cursor shows the empty-list message but leaves the list and the remove button
		    // unchanged.
		    if (cursor == null){
		    	String resultCount = "<b><medium>عفوا, لم يتم عمل ملاحظات حتى الأن. لعمل ملاحظة "
			    		+ " يرجى الضغط على أضف ملاحظة. </medium></b><hr/>";
			    tx.setText(Html.fromHtml(resultCount));
		    }else
	        {
			    if (cursor.getCount() <= 0)
			    {   
			    	remove.setVisibility(View.INVISIBLE);
			    	String resultCount = "<b><medium>عفوا, لم يتم عمل ملاحظات حتى الأن. لعمل ملاحظة "
			    		+ " يرجى الضغط على أضف ملاحظة. </medium></b><hr/>";
			    	tx.setText(Html.fromHtml(resultCount));
			    }
			    else
			    {	// If there are results.
			    	remove.setVisibility(View.VISIBLE);
					String resultCount = "<b><medium>عدد الملاحظات المسجلة : " + cursor.getCount() + "</medium></b><hr/>";
					tx.setText(Html.fromHtml(resultCount));
				    }
				    // Ids get one slot per row while the display array is capped at 600, so 750
				    // notes store 750 ids but show only the first 600.
				    userNotesIds = new int[cursor.getCount()];
				    
				    String UserNotesList[];
				    int i=0;
				    if(cursor.getCount() > 599)
				        UserNotesList = new String[600];
				    else
				        UserNotesList = new String[cursor.getCount()];
				    // Each row is built as the title in red bold, a line break, then the content;
				    // the click handler cuts this string apart using the same markup.
				    if (cursor.moveToPosition(i))
				        do
				        {
				            userNotesIds[i] = cursor.getInt(cursor.getColumnIndex("_id"));
				            noteTitle = cursor.getString(cursor.getColumnIndex("NoteTitle"));
				            noteContent = cursor.getString(cursor.getColumnIndex("NoteText"));
				            UserNotesList[i] = "<b><font color=red>" + noteTitle + "</font></b><br/>" + noteContent;
				              i++;
				        } while (cursor.moveToNext() && i < 600);

				    // Cursor and database are closed only after both arrays are filled.
				    cursor.close();
				    db.close();

					ListAdapter customAdapter = new ListAdapter(this, R.layout.itemlistrow, UserNotesList); 
				    ListView lv = (ListView) findViewById(R.id.notesList);
				    lv.setAdapter(customAdapter);
			    }
		}catch (Exception e){
		    }
	}
	private void registerClickCallback() {
		final ListView  list  = (ListView) findViewById(R.id.notesList);
	       list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	           @Override
	           protected Object clone() throws CloneNotSupportedException {
	               return super.clone();
	           }
	           String message;
			public void onItemClick(AdapterView<?> paret, View viewClicked,
	                                   final int position, final long id) {

				if (!removeUserNote){
					// The title starts after the 19-character opening markup <b><font color=red>
					// and ends at the first </font></b><br/>; the content begins 16 characters
					// later, the length of that closing markup.
					message = list.getItemAtPosition(position).toString(); 
							// getting the row string that was clicked

					noteTitle = message.substring(19, message.indexOf("</font></b><br/>"));
					
					noteContent = message.substring(message.indexOf("</font></b><br/>")+16, message.length());
									
					// Indexes userNotesIds by the row id the list reports for the tap.
					userNoteID = userNotesIds[(int)id];
					noteEditable = false;
					
					Intent view = new Intent(User_Notes_List.this, User_Notes.class);	
					// Preferences are written before User_Notes starts, because its onCreate reads
					// them.
					SavePrefrences();
					startActivity(view);
					finish();
				}
				else
				{
					AlertDialog.Builder adb=new AlertDialog.Builder(User_Notes_List.this);    
					adb.setTitle("مسح من قائمة الملاحظات!!");  
					adb.setMessage("هل أنت متأكد أنك تريد مسح الملاحظة المختارة؟");    
					adb.setNegativeButton("لا", null);    
					adb.setPositiveButton("نعم", new DialogInterface.OnClickListener() {    
						public void onClick(DialogInterface dialog, int which) {
							// The id is looked up only when the user confirms, from the array
							// built by the last load.
							userNoteID = userNotesIds[(int)id];

							db.open();
							db.delete_UserNote(userNoteID);
							db.close();
							// Reloads the list and the header count from the database after the
							// delete.
							getUserNotesList();
							}    
					});    
					adb.show();    
					// Runs as soon as the dialog is shown, whatever the answer, so delete mode
					// lasts for one tap.
					removeUserNote = false;
					}
				}
	       });
	   }
	/**
	 * Writes to the default preferences, the store User_Notes.RestorePreferences reads; commit
	 * writes synchronously, so the values are in place when the next activity starts.
	 */
	private void SavePrefrences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("noteEditable", noteEditable);
		editor.putString("noteTitle", noteTitle);
		editor.putString("noteContent", noteContent);
		editor.putInt("userNoteID", userNoteID);
		
		editor.commit();
	}

}
