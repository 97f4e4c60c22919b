/*
 * Adds, edits or deletes the comment on one verse. Chapter, translation and verse numbers come
 * from default shared preferences, and onCreate looks up an existing comment to switch the screen
 * into edit or add mode. The save button updates or inserts through DBAdapter, and the delete
 * button removes the comment. Both buttons store SetCommentClicked in preferences and then finish
 * the activity.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.TextView;
import android.widget.Toast;

import com.galvilio.android.Database.DBAdapter;

public class Comments extends Activity {
    DBAdapter db = new DBAdapter(this);
	/**
	 * The two verse numbers are read from preferences, and onCreate picks verseNum from them.
	 */
	int chapterID, verseNum, versesCount, commentID, commentedVerseNum, selectedCommentVerseNum;
	String translation, commentContent;
	/**
	 * add gates the save button: an empty submission clears it and any text change sets it again.
	 * commentEditable is true only when a stored comment was found, and it selects update rather
	 * than insert.
	 */
	Boolean add=true, commentEditable=false;
	TextView tvCommentVerseNum;
	String[] chapterVersesCount;
	public static final String PREFS_NAME = "MyPrefsFile";
    Boolean setCommentClicked=false;
    static SharedPreferences settings;
    SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
	    int width=dm.widthPixels;
	    int height=dm.heightPixels;
		
		setContentView(R.layout.activity_comments);
		LinearLayout layout = (LinearLayout) findViewById(R.id.commentsLayout);
	    ViewGroup.LayoutParams params=layout.getLayoutParams();
	    // Example: a 1280-pixel-tall display gives a 1055-pixel layout; a dimension under 500
	    // pixels loses only 50.
	    if(height>=500)
	    	params.height=height-225;
	    else
	        params.height=height-50;
	    
	    if(width>=500)
	        params.width=width-150;
	    else
	    	params.width=width-50;
		
		// Must run before the lookup below, which uses the chapterID, translation and verse
		// numbers it sets.
		RestorePreferences();
		
	    final EditText etAddComment=(EditText) findViewById(R.id.commentContent);
        Button btnAddComment=(Button)findViewById(R.id.addComment);
        Button btnDeleteComment=(Button) findViewById(R.id.deleteComment);
        tvCommentVerseNum=(TextView)findViewById(R.id.tvVerseNum);
        
        // A positive commented verse is tried first, otherwise the selected verse; for example,
        // commented 5 and selected 7 looks up verse 5.
        if(commentedVerseNum>0)
		    verseNum=commentedVerseNum;
		else
		    verseNum = selectedCommentVerseNum;
	    
        Cursor checkCommentStatus;
        db.open();
        checkCommentStatus=db.getComment(chapterID, verseNum, translation);
        if(checkCommentStatus.getCount()>0)
        {
        	// Column 0 is taken as the comment id and column 3 as its text.
        	commentID=checkCommentStatus.getInt(0);
        	commentContent=checkCommentStatus.getString(3);
        	tvCommentVerseNum.setText("تعديل التعليق على آية رقم :"+verseNum);
        	etAddComment.setText(commentContent);
        	btnDeleteComment.setVisibility(View.VISIBLE);
        	btnAddComment.setText("تعديل التعليق");
        	commentEditable=true;
        }
        else commentEditable=false;
        checkCommentStatus.close();
        db.close();
        
	    // With no stored comment, the screen falls back to the selected verse even if a commented
	    // verse was tried, so in the example above a new comment goes on verse 7.
	    if(commentEditable==false) {
		    verseNum=selectedCommentVerseNum;
		    tvCommentVerseNum.setText("أضافة تعليق على آية رقم :"+verseNum);
		    etAddComment.setText("");
		    btnDeleteComment.setVisibility(View.GONE);
		    btnAddComment.setText("أضف التعليق");
		    commentEditable=false;
	    }
	    
        etAddComment.addTextChangedListener(new TextWatcher(){
        	 
            public void afterTextChanged(Editable s) {
            }

            @Override
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        	}
        
        	public void onTextChanged(CharSequence s, int start, int before, int count){
        		add=true;
        	}
        });
        
        btnAddComment.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {				
				commentContent=etAddComment.getText().toString();
				// An empty text blocks saving; add becomes true again only after the text changes.
				if (commentContent.equals("")) {
					Toast.makeText(getBaseContext(),"يرجى إدخال نص للتعليق", Toast.LENGTH_LONG).show();
					add=false;
				}
				if (add == true) {
					db.open();
					if (commentEditable==true) {
						db.update_Comment(commentID, commentContent);
						Toast.makeText(getBaseContext(),"تم تعديل التعليق بنجاح", Toast.LENGTH_LONG).show();
					}
					else{
					// A new comment also records a status row for its chapter and translation.
					db.insert_Comment(chapterID, verseNum, commentContent, translation);
					db.insert_CommentStatus(chapterID, translation);
					Toast.makeText(getBaseContext(),"تم أضافة التعليق بنجاح",Toast.LENGTH_LONG).show();
					}
					
					db.close();
					// The flag is committed before finish so it is stored by the time this screen
					// closes.
					setCommentClicked=true; 
					SaveCommentClickPref();
					finish();
				}
				
			}
        });
  
        btnDeleteComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

					// Only acts when an existing comment was loaded; in add mode the button is
					// hidden.
					if (commentEditable==true) {
						db.open();
						db.delete_Comment(commentID);
						db.close();					
						setCommentClicked=true; 
						SaveCommentClickPref();
						finish();						
					}				
			}
		});
	}
	
	/**
	 * Missing keys default to chapter 1, translation "BOL", commented verse 0 and selected verse
	 * 1.
	 */
	private void RestorePreferences(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		versesCount = settings.getInt("VersesCount", 1);
		chapterID=settings.getInt("ChapterID", 1);
		translation=settings.getString("Translation", "BOL");
		commentedVerseNum=settings.getInt("CommentedVerseNum", 0);
		selectedCommentVerseNum=settings.getInt("SelectedCommentVerseNum", 1);
		
	}
	
	/**
	 * Persists only the SetCommentClicked flag, which both callers set to true first.
	 */
	private void SaveCommentClickPref(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);		
	    SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SetCommentClicked", setCommentClicked);
		editor.commit();
	}
}
