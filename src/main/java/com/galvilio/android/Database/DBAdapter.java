/*
 * Gives the app's screens access to a bundled SQLite database of verses, chapters, reading plans
 * and daily verses, along with the user's bookmarks, favourite verses, notes, comments and
 * highlights. The file is never built by SQL. createDataBase, or the nested helper's upgrade path,
 * assembles it from numbered asset parts through copyDataBase. Every query and update goes through
 * one static db handle, which open() or openDataBase() must set first, and copyDataBase needs the
 * static context that the constructor stores. On a version change the nested helper saves user
 * rows into static lists, replaces the file with the bundled copy and writes those rows back
 * through its onCreate.
 */
package com.galvilio.android.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * As an SQLiteOpenHelper itself, this class only creates the empty file in createDataBase and
 * records the old version in its onUpgrade; the copy-and-restore upgrade belongs to the nested
 * helper, which registers the same name and version.
 */
public class DBAdapter extends SQLiteOpenHelper {

	/**
	 * CursorAdapter requires a column named _id, and each key array below starts with it.
	 */
	public static final String KEY_ROWID = "_id";

	public static final String KEY_NoteTitle = "NoteTitle" ;
	public static final String KEY_NoteText = "NoteText" ;

	public static final String KEY_BookID = "BookID" ;
	public static final String KEY_ChapterID = "ChapterID" ;
	public static final String KEY_ParagraphID = "ParagraphID" ;
	public static final String KEY_ChapterNum = "ChapterNumber" ;
	/**
	 * KEY_ChapterBookID and KEY_BookID name the same column, as do KEY_ChapterNum and
	 * KEY_ChapterNumber, so either constant produces the same SQL.
	 */
	public static final String KEY_ChapterBookID = "BookID" ;
	public static final String KEY_ChapterNumber = "ChapterNumber" ;
	public static final String KEY_VerseNumber = "VerseNumber" ;
	public static final String KEY_ChapterVerseCount = "VerseCount" ;
	public static final String KEY_Highlighted = "Highlighted" ;
	public static final String KEY_ParagraphTitle = "PragraphTitle" ;
	public static final String KEY_ParagraphStartVerseID = "StartVerseID" ;
	public static final String KEY_ParagraphEndVerseID = "EndVerseID" ;
	public static final String KEY_VerseText = "VerseText" ;
	public static final String KEY_VerseTextWithoutCh = "SearchVerses" ;

	public static final String KEY_BookmarkHeader = "BookmarkHeader" ;
	public static final String KEY_BookmarkText = "BookmarkText" ;
	public static final String KEY_BookmarkTranslation = "Translation" ;

	public static final String KEY_FavVerseHeader = "VerseHeader" ;
	/**
	 * Same column name as KEY_VerseText, used here for the FavVerses table.
	 */
	public static final String KEY_FavVerseText = "VerseText" ;
	public static final String KEY_FavVerseTranslation = "Translation" ;

	public static final String[] Chapters_KEYS = { KEY_ROWID, KEY_BookID, KEY_ChapterNum,KEY_ChapterVerseCount,KEY_Highlighted};
	public static final String[] Paragraphs_KEYS = { KEY_ROWID,KEY_ParagraphTitle,KEY_ParagraphStartVerseID,KEY_ParagraphEndVerseID};
	public static final String[] Verses_KEYS = { KEY_ROWID,KEY_BookID,KEY_ParagraphID,KEY_ChapterID,KEY_VerseNumber,
		KEY_VerseText,KEY_VerseTextWithoutCh,KEY_ChapterNum};
	public static final String[] Bookmarks_KEYS = { KEY_ROWID,KEY_BookmarkHeader,KEY_BookmarkText,KEY_BookmarkTranslation};
	public static final String[] FavVerses_KEYS = { KEY_ROWID,KEY_FavVerseHeader,KEY_FavVerseText,KEY_FavVerseTranslation};
	public static final String[] UserNotes_KEYS = { KEY_ROWID,KEY_NoteTitle,KEY_NoteText};

	
	public static final String Verses_TABLE = "Verses";

	// Column indexes in Highlights rows
	public static final int  COL_StartSelection=2 ;
	public static final int COL_EndSelection=3 ;
	public static final int COL_Color=4 ;

	private static final String TAG = "DBAdapter";
	public static final String DATABASE_NAME = "BOLDB";
	/**
	 * Both helpers read this value when they are constructed, so raising it makes the next open()
	 * run the nested helper's onUpgrade; changing it after construction does not affect existing
	 * helpers.
	 */
	public static int DATABASE_VERSION = 10;

	/**
	 * Created in the constructor; open() uses this helper, so its getWritableDatabase is what
	 * triggers the upgrade.
	 */
	private static DatabaseOpenHelper mDatabaseOpenHelper;

	/**
	 * Filled by the nested onUpgrade from the old file and read back by the nested onCreate after
	 * the fresh copy; they are static so the data outlives the deletion of the file in between.
	 */
	static List<HighLightObj> HighLightobjList = new ArrayList<HighLightObj>();
	static List<FavVerseObj> FavVerseobjList = new ArrayList<FavVerseObj>();
	static List<RPStatusObj> RPStatusList = new ArrayList<RPStatusObj>();
	static List<CommentObj> CommentobjList = new ArrayList<CommentObj>();
	static List<UserNotesObj> UserNotesobjList = new ArrayList<UserNotesObj>();
	/**
	 * Set to true at the start of the nested onUpgrade and back to false when the restore in the
	 * nested onCreate finishes.
	 */
	static Boolean DBUpdating = false;
	/**
	 * Version of the file being replaced; the restore uses it to pick formats: 7 or lower means
	 * highlights without SelectionText and no comments.
	 */
	public static int oldDBVersion;
	/**
	 * Static so that the static copyDataBase can reach the assets and database path; each new
	 * adapter replaces it.
	 */
	private static Context context;
	/**
	 * Every query method uses this one handle; it stays null until open() or openDataBase() runs.
	 */
	private static SQLiteDatabase db;

	/**
	 * Must run before copyDataBase or insert_UserNote can be used, since the static context is set
	 * only here.
	 */
	public DBAdapter(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		context = ctx;
		mDatabaseOpenHelper = new DatabaseOpenHelper(ctx);
	}

	/**
	 * This overwrites the helpers' database file with the 36 asset parts.
	 */
	public static void copyDataBase() throws IOException {

		InputStream myInput = null;

		// Path to the just created empty db
		String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the asset parts BOLDB.001 .. BOLDB.036 to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// The part name is built by appending id to a prefix: id 5 gives BOLDB.005, and from id 10
		// the shorter prefix gives BOLDB.010 through BOLDB.036, keeping three digits.
		String filename = "BOLDB.00";
		int id = 1;
		while(id <= 36){
			if (id > 9) filename = "BOLDB.0";
			myInput = context.getAssets().open(filename + id);
			// read returns -1 at the end of each part, which ends the inner loop; parts are
			// appended in id order, so the output is their plain concatenation.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
				myOutput.flush();
			}
			myInput.close();
			id++;
		}

		// Close the stream
		myOutput.close();

	}

	/**
	 * Static, so it writes through whichever handle the last open() or openDataBase() stored;
	 * placeholders bind the title and text, and a failing insert is swallowed without any signal
	 * to the caller.
	 */
	public static void insert_UserNote(String NoteTitle,String NoteContent) {
		try {
			String UserNote = "INSERT INTO UserNotes (NoteTitle, NoteText)  VALUES (? , ? )";
			db.execSQL(UserNote, new Object[]{NoteTitle, NoteContent});
		} catch (SQLException e) {
		}
	}

	/**
	 * Copies the bundled database only when checkDataBase cannot open a file at the database path;
	 * an existing file is left untouched.
	 */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// db file should automatically be created
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException becomes an Error, so a failed copy cannot be caught as an
				// IOException by callers.
				throw new Error("Error copying database");
			}
		}
	}

	public boolean checkDataBase() {

		SQLiteDatabase checkDB = null;
		try {

			String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
			// Opening read-only throws SQLiteException when no database can be opened at the path,
			// and that failure is the only sign of absence; a successful handle is closed again
			// right away.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database doesn't exist yet.
		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
		// Opens by path instead of through a helper, so no version check or upgrade runs on this
		// route.
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

	}
	/**
	 * Closes the shared handle first, then the nested helper's database, then this helper's own.
	 */
	@Override
	public synchronized void close() 
	{
		if (db != null) db.close();
		mDatabaseOpenHelper.close();
		super.close();
	}

	/**
	 * Empty because the schema and data come from the copied asset file, not from SQL.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Opens the database for writing through the helper
	 */
	public DBAdapter open() {
		// getWritableDatabase compares the stored version with DATABASE_VERSION; when the stored
		// one is lower, the nested helper's onUpgrade runs before this returns.
		db=mDatabaseOpenHelper.getWritableDatabase();
		return this;
	}


	/**
	 * Finds one verse by book, chapter and verse number. Like every getter here it moves to the
	 * first row so callers can read columns at once. With no match the cursor has no current row,
	 * and moveToFirst's false result is not passed on, so callers should check getCount.
	 */
	public Cursor getDailyVerseText(int dvBookID, int dvChapterNum, int dvVerseNum) {

			Cursor c = db.rawQuery("select * from Verses where BookID="+dvBookID+" and ChapterNumber="+dvChapterNum+" and VerseNumber="+dvVerseNum, null);
			if (c != null) {
				c.moveToFirst();
			}
			return c;

		
	}
	/**
	 * The argument must equal an existing DayID, or the returned cursor is empty.
	 */
	public Cursor getDailyVerse(int RandomNumber) {

		Cursor c = db.rawQuery("select * from DailyVerses where DayID="+RandomNumber , null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	public Cursor getReadingPlan(int DayNumber) {

		Cursor c = db.rawQuery("select * from ReadingPlan where DayNum="+DayNumber , null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor getReadingPlanStatus(int DayNumber) {

		Cursor c = db.rawQuery("select * from ReadingPlanStatus where DayNumber="+DayNumber , null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	/**
	 * Returns only days whose AllRead flag is the text 'true', so getCount gives the number of
	 * fully read days.
	 */
	public Cursor getRPProgress() {

		Cursor c = db.rawQuery("select * from ReadingPlanStatus where AllRead='true'" , null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	/**
	 * Reading plan flags are stored as the text 'true' or 'false'; each of these setters changes
	 * one flag for one DayNumber and leaves the others alone.
	 */
	public void insert_RPOTStatus(int DayNum) {
		try {
			String RPStatus = "UPDATE  ReadingPlanStatus SET OTRead='true' where DayNumber="+DayNum;
			db.execSQL(RPStatus);
		} catch (SQLException e) {
		}
	}
	public void insert_RPNTStatus(int DayNum) {
		try {
			String RPStatus = "UPDATE  ReadingPlanStatus SET NTRead='true' where DayNumber="+DayNum;
			db.execSQL(RPStatus);
		} catch (SQLException e) {
		}
	}
	public void insert_RPOtherStatus(int DayNum) {
		try {
			String RPStatus = "UPDATE  ReadingPlanStatus SET OtherRead='true' where DayNumber="+DayNum;
			db.execSQL(RPStatus);
		} catch (SQLException e) {
		}
	}
	/**
	 * Sets only AllRead; the three part flags are not checked here.
	 */
	public void insert_RPAllReadStatus(int DayNum) {
		try {
			String RPStatus = "UPDATE  ReadingPlanStatus SET AllRead='true' where DayNumber="+DayNum;
			db.execSQL(RPStatus);
		} catch (SQLException e) {
		}
	}
	/**
	 * Has no WHERE clause, so all four flags go back to 'false' on every day of the plan.
	 */
	public void insert_RPRestStatus() {
		try {
			String RPStatus = "UPDATE  ReadingPlanStatus SET OTRead='false',NTRead='false',OtherRead='false',AllRead='false'";
			db.execSQL(RPStatus);
		} catch (SQLException e) {
		}
	}
	/**
	 * Marks all four flags in one statement, the same update the upgrade restore applies to each
	 * saved day.
	 */
	public void insert_AllRPStatus(int dayID) {
		try {
			String RPStatus = "UPDATE  ReadingPlanStatus SET OTRead='true',NTRead='true',OtherRead='true',AllRead='true' where DayNumber="+dayID;
			db.execSQL(RPStatus);
		} catch (SQLException e) {
		}
	}
	/**
	 * Chapter lookups come in three variants, one each for Chapters, AVD_Chapters and
	 * Chapters_NIV; the caller picks the table by choosing the method.
	 */
	public Cursor getChapterID(int bookID,int chapterNum) {

		Cursor c = db.rawQuery("select * from Chapters where BookID="+bookID+" and ChapterNumber="+chapterNum, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor getAVD_ChapterID(int bookID,int chapterNum) {

		Cursor c = db.rawQuery("select * from  AVD_Chapters where BookID="+bookID+" and ChapterNumber="+chapterNum, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor getNIV_ChapterID(int bookID,int chapterNum) {

		Cursor c = db.rawQuery("select * from Chapters_NIV where BookID="+bookID+" and ChapterNumber="+chapterNum, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	/**
	 * Rows are ordered by VerseNumber, so after moveToFirst the current row is the chapter's
	 * lowest-numbered verse, with the rest of the chapter following in the same cursor.
	 */
	public Cursor getFirstVerseID(int bookID, int chapterNumber) {

		Cursor c = db.rawQuery("select * from Verses where BookID="+bookID+" and ChapterNumber="+chapterNumber+" ORDER BY VerseNumber", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor getAVD_FirstVerseID(int bookID, int chapterNumber) {

		Cursor c = db.rawQuery("select * from AVD_Verses where BookID="+bookID+" and ChapterNumber="+chapterNumber+" ORDER BY VerseNumber", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor getNIV_FirstVerseID(int bookID, int chapterNumber) {

		Cursor c = db.rawQuery("select * from Verses_NIV where BookID="+bookID+" and ChapterNumber="+chapterNumber+" ORDER BY VerseNumber", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor getVerseText(int rowId) {

		Cursor c = db.rawQuery("select * from Verses where _id="+rowId, null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	/**
	 * Only records the old version; replacing and restoring the file is done by the nested
	 * helper's onUpgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("Updating Database", "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		oldDBVersion = oldVersion;

	}

	public Cursor getWordMatches(String query) {

		// The search term is wrapped in % and bound as a parameter, so it matches anywhere in
		// SearchVerses: love becomes %love%. Any % or _ the user types also act as wildcards, and
		// SQLite's LIKE ignores case only for ASCII letters.
		Cursor c = db.rawQuery("select * from Verses where SearchVerses like ?", new String[]{"%"+query+"%"});
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor AVD_getWordMatches(String query) {

		Cursor c = db.rawQuery("select * from AVD_Verses where SearchVerses like ?", new String[]{"%"+query+"%"});
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public Cursor NIV_getWordMatches(String query) {

		Cursor c = db.rawQuery("select * from Verses_NIV where Verses like ?", new String[]{"%"+query+"%"});
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public void insert_Bookmark(String bookmarkHeader,String bookmarkText ,String translation ){
		try {
			String Bookmark = "INSERT INTO Bookmarks (BookmarkHeader, BookmarkText, Translation)  VALUES (? , ? , ? )";
			db.execSQL(Bookmark, new Object[]{bookmarkHeader, bookmarkText, translation});
		} catch (SQLException e) {
		}
	}
	/**
	 * _id is listed first so the cursor can back a CursorAdapter.
	 */
	public Cursor getBookmarks() {

		Cursor c = db.rawQuery("select _id, BookmarkHeader, BookmarkText, Translation from Bookmarks", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	/**
	 * Deleting an id that does not exist changes no rows and raises no error.
	 */
	public void delete_Bookmark(long id){
		try {
			String bookmark = "DELETE FROM Bookmarks WHERE _id="+id;
			db.execSQL(bookmark);
		} catch (SQLException e) {
		}
	}
	public Cursor getFavVerses() {

		Cursor c = db.rawQuery("select _id, VerseHeader, VerseText, Translation from FavVerses", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public void insert_FavVerse(String verseHeader,String verseText ,String favTranslation ){
		try {
			String FavVerse = "INSERT INTO FavVerses (VerseHeader, VerseText, Translation)  VALUES (? , ? , ? )";
			db.execSQL(FavVerse, new Object[]{verseHeader, verseText, favTranslation});
		} catch (SQLException e) {
		}
	}
	public void delete_FavVerse(long id){
		try {
			String FavVerse = "DELETE FROM FavVerses WHERE _id="+id;
			db.execSQL(FavVerse);
		} catch (SQLException e) {
		}
	}
	/**
	 * chapterID and the two offsets are written into the SQL as quoted text, while color,
	 * translation and selected text are bound. Rows read back with select * line up with the COL_
	 * constants only if _id and ChapterID are the table's first two columns.
	 */
	public void insert_Highlight(int chapterID,int startSelection , int endSelection ,
			String color ,String translation, String selectedText ){
		try {
			String NewHighlight= "INSERT INTO Highlights(ChapterID , StartSelection , EndSelection , Color , Translation, SelectionText) " +
					"VALUES ('"+chapterID+"' , '"+startSelection+"' , '"+endSelection+"' , ? , ?,? )";
			db.execSQL(NewHighlight, new Object[]{color, translation, selectedText});
		} catch (SQLException e) {
		}
	}
	/**
	 * translation is compared as a quoted literal, so it must equal the stored Translation value
	 * exactly, for example NIV.
	 */
	public Cursor getHighlights(int chapterID,String translation) {
		Cursor c = db.rawQuery("select * from Highlights where ChapterID=" + chapterID + " and Translation='"+translation+"'", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	/**
	 * Only NIV updates Chapters, matched on ChapterID; any other value updates AVD_Chapters,
	 * matched on _id. A null translation throws NullPointerException, which the SQLException catch
	 * does not handle.
	 */
	public void insert_HighlightStatus(int chapterID,String translation){
		try {
			String HighlightedCh;
			if(translation.equals("NIV")){
				HighlightedCh = "UPDATE Chapters SET Highlighted='true' WHERE ChapterID='"+chapterID+"'";
				
			}
			else{
				HighlightedCh = "UPDATE AVD_Chapters SET Highlighted='true' WHERE _id='"+chapterID+"'";
			}
			db.execSQL(HighlightedCh);
		} catch (SQLException e) {
		}
	}
	/**
	 * Also writes OldChapterFormat as 0, the same value the upgrade restore gives every highlight.
	 */
	public void update_HighlightSelectionIndex(int HighlightRowID,int SelectionStart,int SelectionEnd){
		try {
			String HighlightedCh = "UPDATE Highlights SET StartSelection='"+SelectionStart+"', EndSelection='"+SelectionEnd+"', OldChapterFormat='0' WHERE _id='"+HighlightRowID+"'";
			db.execSQL(HighlightedCh);
		} catch (SQLException e) {
		}
	}
	public void update_HighlightSelectionText(int HighlightRowID,String selectedText){
		try {
			String HighlightedCh = "UPDATE Highlights SET SelectionText=? WHERE _id='"+HighlightRowID+"'";
			db.execSQL(HighlightedCh, new Object[]{selectedText});
		} catch (SQLException e) {
		}
	}
	/**
	 * ID is the _id value that getUserNotes returns.
	 */
	public void update_UserNote(int ID, String NoteTitle,String NoteContent){
		try {
			String UserNote = "UPDATE UserNotes SET NoteTitle=?,  NoteText=? WHERE _id="+ID;
			db.execSQL(UserNote, new Object[]{NoteTitle, NoteContent});
		} catch (SQLException e) {
		}
	}
	public Cursor getUserNotes() {

		Cursor c = db.rawQuery("select _id, NoteTitle, NoteText from UserNotes", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public void delete_UserNote(long id){
		try {
			String UserNote = "DELETE FROM UserNotes WHERE _id="+id;
			db.execSQL(UserNote);
		} catch (SQLException e) {
		}
	}
	/**
	 * Comments are keyed by CommentID rather than _id; update_Comment and delete_Comment match on
	 * that column.
	 */
	public void insert_Comment(int chapterID,int verseNum,String Comment ,String translation){
		try {
			String UserNote = "INSERT INTO Comments (ChapterID, VerseNumber, Comment, Translation)  VALUES ("+chapterID+" , "
					+verseNum+",?,? )";
			db.execSQL(UserNote, new Object[]{Comment, translation});
		} catch (SQLException e) {
		}
	}
	/**
	 * BOL updates Chapters by ChapterID, AVD updates AVD_Chapters by _id, and every other value,
	 * NIV included, updates Chapters_NIV by ChapterID.
	 */
	public void insert_CommentStatus(int chapterID,String translation){
		try {
			String CommentedCh;
			if(translation.equals("BOL")){
				CommentedCh = "UPDATE Chapters SET Commented='true' WHERE ChapterID='"+chapterID+"'";

			}
			else if(translation.equals("AVD")){
				CommentedCh = "UPDATE AVD_Chapters SET Commented='true' WHERE _id='"+chapterID+"'";
			}
			else{
				CommentedCh = "UPDATE Chapters_NIV SET Commented='true' WHERE ChapterID='"+chapterID+"'";
			}
			db.execSQL(CommentedCh);
		} catch (SQLException e) {
		}
	}
	public void update_Comment(int ID, String comment){
		try {
			String commentUpdate = "UPDATE Comments SET Comment=? WHERE CommentID="+ID;
			db.execSQL(commentUpdate, new Object[]{comment});
		} catch (SQLException e) {
		}
	}
	/**
	 * Returns every comment stored for one verse of one chapter in one translation; nothing here
	 * prevents several rows from matching.
	 */
	public Cursor getComment(int chapterID,int verseNum,String translation) {
		Cursor c = db.rawQuery("select * from Comments where ChapterID=" + chapterID
				+ " and VerseNumber="+verseNum+" and Translation='"+translation+"'", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	/**
	 * CommentID takes the place of _id as the first column.
	 */
	public Cursor getComments() {

		Cursor c = db.rawQuery("select CommentID, ChapterID, VerseNumber, Comment, Translation from Comments", null);
		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}
	public void delete_Comment(long id){
		try {
			String deleteComment = "DELETE FROM Comments WHERE CommentID="+id;
			db.execSQL(deleteComment);
		} catch (SQLException e) {
		}
	}
	/**
	 * Helper used by open(). Its onUpgrade saves user rows from the old file, swaps in the bundled
	 * copy and calls onCreate on the new file to write those rows back.
	 */
	private static class DatabaseOpenHelper extends SQLiteOpenHelper {

		private SQLiteDatabase mDatabase;

		DatabaseOpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// Restores the user data saved in onUpgrade into the freshly copied database
		@Override
		public void onCreate(SQLiteDatabase db) {

			Log.w(TAG, "creating database from version ");
			mDatabase = db;

			Log.w(TAG, "Virtual Table Created ");
			
			// Notes get new _id values because the saved NoteID is not part of the insert.
			for(UserNotesObj obj_rec: UserNotesobjList)
				
			{
				try {
					String UserNote = "INSERT INTO UserNotes (NoteTitle, NoteText)  VALUES (? , ? )";
					mDatabase.execSQL(UserNote, new Object[]{obj_rec.NoteTitle, obj_rec.NoteText});
				} catch (SQLException e) {
				}
				
				
			}
			
			String HighlightedCh;
			// Each saved highlight re-marks its chapter and is then inserted again; the chapter
			// flag uses the same NIV-or-other split as insert_HighlightStatus.
			for(HighLightObj obj_rec: HighLightobjList)
			{
				try {
					if(obj_rec.Translation.equals("NIV")){
						HighlightedCh = "UPDATE Chapters SET Highlighted='true' WHERE ChapterID='"+obj_rec.ChapterID+"'";
					}
					else{
						HighlightedCh = "UPDATE AVD_Chapters SET Highlighted='true' WHERE _id='"+obj_rec.ChapterID+"'";

					}
					// Each statement has its own catch, so a row that fails is skipped and the
					// remaining rows are still restored.
					db.execSQL(HighlightedCh);
				} catch (SQLException e) {					
				}
				// Files at version 7 or lower had no SelectionText saved, so those rows are
				// restored without it; both branches write OldChapterFormat as 0.
				if(oldDBVersion<=7){
					try {
						String NewHighlight ="INSERT INTO Highlights(ChapterID , StartSelection , EndSelection , Color , Translation, OldChapterFormat) " +
								"VALUES ('"+obj_rec.ChapterID+"' , '"+obj_rec.StartSelection+"' , '"+obj_rec.EndSelection+"' , ? " +
								", ? , '0' )";
						db.execSQL(NewHighlight, new Object[]{obj_rec.Color, obj_rec.Translation});
					} catch (SQLException e) {					
					}
				}
				else{				
					try {
						String NewHighlight ="INSERT INTO Highlights(ChapterID , StartSelection , EndSelection , Color , Translation, OldChapterFormat, SelectionText) " +
								"VALUES ('"+obj_rec.ChapterID+"' , '"+obj_rec.StartSelection+"' , '"+obj_rec.EndSelection+"' , ? " +
								", ? , '0',? )";
						db.execSQL(NewHighlight, new Object[]{obj_rec.Color, obj_rec.Translation, obj_rec.SelectionText});
					} catch (SQLException e) {					
					}
				}
			}
			String CommentedCh;
			// Comments are restored only when the old version is above 7, the same condition under
			// which onUpgrade read them.
			if(oldDBVersion>7){
				for(CommentObj obj_rec: CommentobjList)
				{
					try {
						if(obj_rec.Translation.equals("BOL")){
							CommentedCh = "UPDATE Chapters SET Commented='true' WHERE ChapterID='"+obj_rec.ChapterID+"'";
						}
						else if(obj_rec.Translation.equals("AVD")){
							CommentedCh = "UPDATE AVD_Chapters SET Commented='true' WHERE _id='"+obj_rec.ChapterID+"'";
						}
						else{
							CommentedCh = "UPDATE Chapters_NIV SET Commented='true' WHERE ChapterID='"+obj_rec.ChapterID+"'";
						}
						db.execSQL(CommentedCh);
					} catch (SQLException e) {										
					}
					try {
						String NewComment ="INSERT INTO Comments(ChapterID , VerseNumber , Comment ,Translation) " +
								"VALUES ('"+obj_rec.ChapterID+"' , '"+obj_rec.VerseNumber+"' , ?,?)";
						db.execSQL(NewComment, new Object[]{obj_rec.Comment, obj_rec.Translation});
					} catch (SQLException e) {					
					}
				}
			}
			for(FavVerseObj obj_rec: FavVerseobjList)
			{
				try {
					String favVerse = "INSERT INTO FavVerses (VerseHeader, VerseText, Translation)  VALUES (? , ? , ? )";
					db.execSQL(favVerse, new Object[]{obj_rec.VerseHeader, obj_rec.VerseText, obj_rec.Translation});
				} catch (SQLException e) {
				}
			}
			// The list holds only days saved with AllRead 'true', so each is set fully read;
			// partly read days take whatever the bundled copy holds.
			for(RPStatusObj obj_rec: RPStatusList)
			{
				try {
					String RPStatus = "UPDATE  ReadingPlanStatus SET OTRead='true',NTRead='true',OtherRead='true',AllRead='true' where DayNumber="+obj_rec.DayNumber;
					db.execSQL(RPStatus);
				} catch (SQLException e) {
				}
			}
			DBUpdating = false;

		}




		// Saves the user data, replaces the database file with the bundled one and restores the data
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Both flags are set before any reading, so the restore in onCreate sees the right
			// oldDBVersion.
			DBUpdating = true;
			oldDBVersion = oldVersion;

			Cursor cursor;
			// Example: upgrading from version 7 reads five highlight columns and skips Comments;
			// from version 8 or later it reads six columns plus every comment.
			if(oldDBVersion<=7){
				cursor = db.rawQuery("SELECT ChapterID,StartSelection,EndSelection,Color,Translation FROM Highlights", null);
				if (cursor.moveToFirst()) {
				      do {
				    	 HighLightObj ho = new HighLightObj();
				    	 ho.ChapterID =  cursor.getInt(0);
				    	 ho.StartSelection = cursor.getInt(1);
				    	 ho.EndSelection = cursor.getInt(2);
				    	 ho.Color = cursor.getString(3);
				    	 ho.Translation = cursor.getString(4);
				    	 HighLightobjList.add(ho);
				      } while (cursor.moveToNext());
				  }
				cursor.close();
			}
			else{
				cursor = db.rawQuery("SELECT ChapterID,StartSelection,EndSelection,Color,Translation,SelectionText FROM Highlights", null);
				if (cursor.moveToFirst()) {
				      do {
				    	 HighLightObj ho = new HighLightObj();
				    	 ho.ChapterID =  cursor.getInt(0);
				    	 ho.StartSelection = cursor.getInt(1);
				    	 ho.EndSelection = cursor.getInt(2);
				    	 ho.Color = cursor.getString(3);
				    	 ho.Translation = cursor.getString(4);
				    	 ho.SelectionText = cursor.getString(5);
				    	 HighLightobjList.add(ho);
				      } while (cursor.moveToNext());
				  }
				cursor.close();
			}
			if(oldDBVersion>7){
				cursor = db.rawQuery("SELECT ChapterID,VerseNumber,Comment,Translation FROM Comments", null);
				if (cursor.moveToFirst()) {
				      do {
				    	 CommentObj co = new CommentObj();
				    	 co.ChapterID =  cursor.getInt(0);
				    	 co.VerseNumber = cursor.getInt(1);
				    	 co.Comment = cursor.getString(2);
				    	 co.Translation = cursor.getString(3);
				    	 CommentobjList.add(co);
				      } while (cursor.moveToNext());
				  }
				cursor.close();
			}
			
			// NoteID is read, but the restore does not use it.
			cursor = db.rawQuery("SELECT _id,NoteTitle,NoteText FROM UserNotes", null);
			if (cursor.moveToFirst()) {
			      do {
			    	 UserNotesObj uo = new UserNotesObj();
			    	 uo.NoteID =  cursor.getInt(0);
			    	 uo.NoteTitle = cursor.getString(1);
			    	 uo.NoteText = cursor.getString(2);
			    	 UserNotesobjList.add(uo);
			      } while (cursor.moveToNext());
			  }
			 cursor.close();
			 
			// Columns are read by position, so ReadingPlanStatus must begin with DayNumber,
			// OTRead, NTRead, OtherRead and AllRead in that order; DayNumber is kept as a string
			// and concatenated back into the restore SQL.
			cursor = db.rawQuery("SELECT * FROM ReadingPlanStatus where AllRead='true'", null);
			if (cursor.moveToFirst()) {
			      do {
			    	 RPStatusObj ro = new RPStatusObj();
			    	 ro.DayNumber =  cursor.getString(0);
			    	 ro.OTRead = cursor.getString(1);
			    	 ro.NTRead = cursor.getString(2);
			    	 ro.OtherRead = cursor.getString(3);
			    	 ro.AllRead = cursor.getString(4);
			    	 RPStatusList.add(ro);
			      } while (cursor.moveToNext());
			  }
			 cursor.close();

			 
			 cursor = db.rawQuery("SELECT VerseHeader,VerseText,Translation FROM FavVerses", null);
			 if (cursor.moveToFirst()) {
			      do {
			    	 FavVerseObj fo = new FavVerseObj();
			    	 fo.VerseHeader =  cursor.getString(0);
			    	 fo.VerseText = cursor.getString(1);
			    	 fo.Translation = cursor.getString(2);
			    	 FavVerseobjList.add(fo);
			      } while (cursor.moveToNext());
			  }
			 cursor.close();

			 try{
					// By this point every saved row is in the static lists, so the file can be
					// deleted and rebuilt from the assets through the same copy used on first
					// install.
					context.deleteDatabase(DATABASE_NAME);
					copyDataBase();
			 }catch (IOException e) {
					throw new Error("Error copying database");
			 }
			// Restoration runs right after the copy, into the fresh copy rather than the deleted
			// file that db still points at, using the lists filled above and oldDBVersion set at
			// the top of this method.
			SQLiteDatabase freshDb = SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(),
					null, SQLiteDatabase.OPEN_READWRITE);
			onCreate(freshDb);
			// This handle is local to the upgrade and is closed once the restore has finished.
			freshDb.close();


		}


	}
}
