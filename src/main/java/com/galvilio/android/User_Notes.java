/*
 * Shows one note in a form sized to the screen, either blank for a new note or filled in for
 * editing, and saves it through DBAdapter. It takes its mode, title, content and row id from the
 * default shared preferences that User_Notes_List writes, so those keys must be saved before this
 * activity starts. The add and edit buttons read both fields, refuse empty ones, then insert or
 * update the row and return to User_Notes_List. The discard button returns to the list without
 * saving.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvilio.android.Database.DBAdapter;

public class User_Notes extends Activity {

	public static final String PREFS_NAME = "MyPrefsFile";	
	static SharedPreferences settings;	
	SharedPreferences.Editor editor;
	String NoteTitle, NoteContent;
	int NoteID;
    /**
     * Built with the activity as its context; each write below opens and closes it around a single
     * call.
     */
    DBAdapter db = new DBAdapter(this);
    /**
     * noteEditable starts null and is only set by RestorePreferences; add stays true until a save
     * attempt finds an empty field, and any later edit to either field sets it back to true.
     */
    Boolean noteEditable, add = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    DisplayMetrics dm = new DisplayMetrics(); 
	    getWindowManager().getDefaultDisplay().getMetrics(dm); 
	    int width = dm.widthPixels; 
	    int height = dm.heightPixels;
		setContentView(R.layout.activity_user__notes);
		LinearLayout layout = (LinearLayout)findViewById(R.id.userNoteLayout);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// Shrinks the form so space is left around it: an 800-pixel-high screen gives 575 and a
		// 480-pixel one gives 430; a width of 720 gives 570 and a width of 480 gives 430.
		if (height >= 500) { params.height = height - 225;}
		else { params.height = height - 50; }
		if (width >= 500){  params.width = width - 150;}
		else { params.width = width - 50; }
		
		// Must run before the noteEditable test below, because unboxing the still-null Boolean
		// would throw.
		RestorePreferences();

		EditText nTitle  = (EditText)findViewById(R.id.noteTitle);
		final EditText nContent  = (EditText)findViewById(R.id.noteContent);
		final Button addNote = (Button)findViewById(R.id.addNote);
		final Button back = (Button)findViewById(R.id.discardNote);
		final Button editNote = (Button)findViewById(R.id.editNote);
		
		// Edit mode: prefill the saved note and swap the add button for the edit button.
		if (!noteEditable){
			nTitle.setText(NoteTitle);
			nContent.setText(NoteContent);
			addNote.setVisibility(View.GONE);
			editNote.setVisibility(View.VISIBLE);
		}	
		
		nTitle.addTextChangedListener(new TextWatcher() {
            @Override  
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            	// Re-arms saving after an empty-field rejection, so the next press checks the
            	// fields again.
            	add = true;
            }

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		nContent.addTextChangedListener(new TextWatcher() {
            @Override  
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            	add = true;
            }

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
		}});
				
		addNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				NoteTitle = nTitle.getText().toString();
				// Both checks run even when the title is empty, so a note missing both gets two
				// toasts.
				if(NoteTitle.equals("") ) {
					Toast.makeText(getBaseContext(),"يرجى إدخال عنوان الملاحظة", Toast.LENGTH_LONG).show();
					add = false;
				}

				NoteContent = nContent.getText().toString();
				if(NoteContent.equals("") ) {
					Toast.makeText(getBaseContext(),"يرجى إدخال نص الملاحظة", Toast.LENGTH_LONG).show();
					add = false;
				}
				// On success the list activity is started again and this one finished, so the list
				// reloads from the database.
				if (add){
					db.open();
					db.insert_UserNote(NoteTitle, NoteContent);
					db.close();
					Toast.makeText(getBaseContext(),"تم أضافة الملاحظة بنجاح", Toast.LENGTH_LONG).show();
					
					Intent notesList = new Intent(User_Notes.this, User_Notes_List.class);
					startActivity(notesList);
					finish();
				}				
			}
		});		
		editNote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				NoteTitle = nTitle.getText().toString();
				if(NoteTitle.equals("") ) {
					Toast.makeText(getBaseContext(),"يرجى إدخال عنوان الملاحظة", Toast.LENGTH_LONG).show();
					add = false;
				}

				NoteContent = nContent.getText().toString();
				if(NoteContent.equals("") ) {
					Toast.makeText(getBaseContext(),"يرجى إدخال نص الملاحظة", Toast.LENGTH_LONG).show();
					add = false;
				}
				if (add){
					db.open();
					// Updates the row whose id came from preferences, which for a note opened from
					// the list is the id the list saved.
					db.update_UserNote(NoteID, NoteTitle, NoteContent);
					db.close();
					Toast.makeText(getBaseContext(),"تم تعديل الملاحظة بنجاح", Toast.LENGTH_LONG).show();
					Intent notesList = new Intent(User_Notes.this, User_Notes_List.class);
					startActivity(notesList);
					finish();
				}				
			}
		});		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent notesList = new Intent(User_Notes.this, User_Notes_List.class);
				startActivity(notesList);
				finish();
			}
		});
	}
	private void RestorePreferences() {
		// Reads the default preferences, not PREFS_NAME; if the list never saved these keys, the
		// defaults give add mode with empty fields and id 0.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		noteEditable = settings.getBoolean("noteEditable", true);
		NoteTitle = settings.getString("noteTitle", "");
		NoteContent = settings.getString("noteContent", "");
		NoteID = settings.getInt("userNoteID", 0);
	}

}
