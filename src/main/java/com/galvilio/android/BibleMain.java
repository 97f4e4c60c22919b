package com.galvilio.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.galvilio.android.Database.DBAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import notifications.DailyVerseSettings;
import wheel.spinner.BookSelector;

/**
 * The reading screen. It shows the chapter BookID/ChapterNum in Translation, and the same chapter
 * in SecondTranslation beside it while SecondTransEnable is on. Its menu reaches the other
 * screens, the chapter text has a menu for the verse under the selection or the long press, and
 * its two buttons download and play the chapter's recording.
 */
public class BibleMain extends Activity {

	DBAdapter myDb = new DBAdapter(this);
	int bookID, chapterNum, count, chapterID, versesCount, touchX, touchY;
	String translation, secondTranslation, ChosenTheme = "green", AudioUrlPath, shownSettings;
	Boolean SecondTransEnable, Continous_Verses, Background_Color, AudioPlaying, PlayPressed, SetCommentClicked;
	TextView tvChapterText, tvSecondTransText;
	Button playAudio;
	/**
	 * The numbers and texts of the verses shown in Translation, in their order in the chapter text.
	 */
	int[] verseNumbers;
	String[] verseTexts;
	ProgressDialog progressDialog;
	DownloaderThread downloaderThread;
	MediaPlayer mediaPlayer;

	/**
	 * 66 book names for the chapter heading, indexed by book ID - 1.
	 */
	String[] bookList = { "التكوين", "الخروج", "اللاويين", "العدد", "التثنية", "يشوع", "القضاة", "راعوث",
			"1 صموئيل", "2 صموئيل", "1 الملوك", "2 الملوك", "1 أخبار", "2 أخبار", "عزرا", "نحميا", "أستير",
			"أيوب", "المزامير", "الأمثال", "الجامعة", "نشيد الأنشاد", "إشعياء", "إرميا", "مراثي إرميا",
			"حزقيال", "دانيآل", "هوشع", "يوئيل", "عاموس", "عوبديا", "يونان", "ميخا", "ناحوم", "حبقوق", "صفنيا",
			"حجي", "زكريا", "ملاخي", "متى", "مرقس", "لوقا", "يوحنا", "أعمال الرسل", "رومية", "1 كورنثوس",
			"2 كورنثوس", "غلاطية", "أفسس", "فيلبي", "كولوسي", "1 تسالونيكي", "2 تسالونيكي", "1 تيموثاوس",
			"2 تيموثاوس", "تيطس", "فليمون", "العبرانيين", "يعقوب", "1 بطرس", "2 بطرس", "1 يوحنا", "2 يوحنا",
			"3 يوحنا", "يهوذا", "الرؤيا" };

	/**
	 * The abbreviations that Bookmarks and FavVerses match a header against, indexed by book ID - 1.
	 */
	String[] bookListAbb = { "تك", "خر", "لا", "عد", "تث", "يش", "قض", "را", "1صم", "2صم", "1مل", "2مل",
			"1أخ", "2أخ", "عز", "نح", "أس", "أي", "مز", "أم", "جا", "نش", "إش", "إر", "مرا",
			"حز", "دا", "هو", "يؤ", "عا", "عو", "يون", "مي", "نا", "حب", "صف", "حج", "زك", "ملا",
			"مت", "مر", "لو", "يو", "أع", "رو", "1كو", "2كو", "غل", "اف", "في", "كو", "1تس", "2تس",
			"1تي", "2تي", "تي", "فل", "عب", "يع", "1بط", "2بط", "1يو", "2يو", "3يو", "يه", "رؤ" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and the layout both follow the saved settings, so they are read first.
		RestorePreferences();
		shownSettings = getShownSettings();
		if (ChosenTheme.equals("green")) {
			setTheme(R.style.CustomActivityTheme_Green);
		} else if (ChosenTheme.equals("pink")) {
			setTheme(R.style.CustomActivityTheme_Pink);
		} else if (ChosenTheme.equals("red")) {
			setTheme(R.style.CustomActivityTheme_Red);
		} else {
			setTheme(R.style.CustomActivityTheme_Gold);
		}
		if (SecondTransEnable) {
			setContentView(R.layout.bible_dual_main);
			tvSecondTransText = (TextView) findViewById(R.id.secondTransText);
		} else {
			setContentView(R.layout.bible_main);
		}
		tvChapterText = (TextView) findViewById(R.id.chapterText);
		registerForContextMenu(tvChapterText);
		// Where nothing is selected, the verse menu acts on the verse under the long press.
		tvChapterText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				return false;
			}
		});

		Button download = (Button) findViewById(R.id.download);
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String path = getAudioPath();
				downloaderThread = new DownloaderThread(BibleMain.this, translation, path, path.substring(0, 2),
						bookList[bookID - 1] + " " + chapterNum);
				downloaderThread.start();
			}
		});
		playAudio = (Button) findViewById(R.id.playAudio);
		playAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PlayPressed && mediaPlayer != null)
					stopAudio();
				else
					playAudio();
			}
		});

		showChapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RestorePreferences();
		// Another screen changed what this one shows: it is made again as a new one would be.
		if (!shownSettings.equals(getShownSettings())) {
			recreate();
			return;
		}
		// Comments sets this once it saved or deleted a comment, so the marks are shown again.
		if (SetCommentClicked) {
			SetCommentClicked = false;
			showChapter();
		}
	}

	/**
	 * The settings that the theme, the layout and the chapter text are made from.
	 */
	private String getShownSettings() {
		return ChosenTheme + " " + bookID + " " + chapterNum + " " + translation + " " + SecondTransEnable + " "
				+ secondTranslation + " " + count + " " + Continous_Verses + " " + Background_Color;
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null)
			stopAudio();
		super.onDestroy();
	}

	/**
	 * Shows the chapter in the reader's font size step and background, with its highlights in
	 * Translation painted, and the second translation beside it when that is on. ChapterID and
	 * VersesCount are then saved for Comments. A highlight keeps its words: where the chapter's text
	 * moved them, such as by a comment star, it is painted and stored where they now stand.
	 */
	private void showChapter() {
		myDb.open();
		SpannableString chapter = new SpannableString(Html.fromHtml(getChapterText(translation, true)));
		Cursor highlights = myDb.getHighlights(chapterID, translation);
		if (highlights.getCount() > 0) {
			do {
				int start = highlights.getInt(DBAdapter.COL_StartSelection);
				int end = highlights.getInt(DBAdapter.COL_EndSelection);
				// Column 6 is SelectionText, the words the highlight was made on.
				String words = highlights.getString(6);
				if (words == null || words.isEmpty()) {
					// Rows restored from a version-7 database have none: they get the words at their offsets.
					if (end <= chapter.length())
						myDb.update_HighlightSelectionText(highlights.getInt(0), chapter.subSequence(start, end).toString());
				} else if (end > chapter.length() || !words.equals(chapter.subSequence(start, end).toString())) {
					int found = nearestIndexOf(chapter.toString(), words, start);
					if (found >= 0) {
						start = found;
						end = found + words.length();
						myDb.update_HighlightSelectionIndex(highlights.getInt(0), start, end);
					}
				}
				if (end <= chapter.length())
					chapter.setSpan(new BackgroundColorSpan(Color.parseColor(highlights.getString(DBAdapter.COL_Color))),
							start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} while (highlights.moveToNext());
		}
		highlights.close();
		tvChapterText.setText(chapter, BufferType.SPANNABLE);
		setTextStyle(tvChapterText);
		if (SecondTransEnable) {
			// SecondTranslation holds the same codes as Translation with an "s" before them.
			tvSecondTransText.setText(Html.fromHtml(getChapterText(secondTranslation.substring(1), false)));
			setTextStyle(tvSecondTransText);
		}
		myDb.close();
		SavePrefrences();
	}

	/**
	 * Where the words stand in the text nearest to the given offset, or -1 when they are not in it.
	 */
	private static int nearestIndexOf(String text, String words, int offset) {
		int nearest = -1;
		for (int i = text.indexOf(words); i >= 0; i = text.indexOf(words, i + 1))
			if (nearest < 0 || Math.abs(i - offset) < Math.abs(nearest - offset))
				nearest = i;
		return nearest;
	}

	/**
	 * The chapter in one translation as HTML, rendered as ReadingPlan renders its verses. A verse
	 * that has a comment in that translation is marked with a star. For the shown translation the
	 * chapter's id, verse count, verse numbers and texts are kept.
	 */
	private String getChapterText(String trans, boolean shown) {
		Cursor verses, chapter;
		if (trans.equals("AVD")) {
			verses = myDb.getAVD_FirstVerseID(bookID, chapterNum);
			chapter = myDb.getAVD_ChapterID(bookID, chapterNum);
		} else if (trans.equals("NIV")) {
			verses = myDb.getNIV_FirstVerseID(bookID, chapterNum);
			chapter = myDb.getNIV_ChapterID(bookID, chapterNum);
		} else {
			verses = myDb.getFirstVerseID(bookID, chapterNum);
			chapter = myDb.getChapterID(bookID, chapterNum);
		}
		int id = 0;
		if (chapter.getCount() > 0) {
			// AVD_Chapters has no ChapterID column: there the row's own id is the chapter's.
			id = trans.equals("AVD") ? chapter.getInt(0) : chapter.getInt(5);
			if (shown) {
				chapterID = id;
				versesCount = chapter.getInt(3);
			}
		}
		chapter.close();
		String text = "<b><font color='#9e0b0f'>" + bookList[bookID - 1] + " الإصحاح " + chapterNum + "</font></b><br/>";
		if (shown) {
			verseNumbers = new int[verses.getCount()];
			verseTexts = new String[verses.getCount()];
		}
		for (int i = 0; i < verses.getCount(); i++, verses.moveToNext()) {
			int verseNumber = verses.getInt(4);
			String verseText = verses.getString(5);
			if (shown) {
				verseNumbers[i] = verseNumber;
				verseTexts[i] = verseText;
			}
			Cursor comment = myDb.getComment(id, verseNumber, trans);
			String mark = comment.getCount() > 0 ? "*" : "";
			comment.close();
			if (Continous_Verses) {
				text = text + " <b><small>" + verseNumber + mark + "</b></small> " + verseText + " ";
			} else {
				text = text + " <b><small>" + verseNumber + mark + "</b></small> " + verseText + " <br/>";
			}
		}
		verses.close();
		return text;
	}

	/**
	 * FontSize steps run from -2 to 4 and give 15 to 45 sp, as in ReadingPlan.
	 */
	private void setTextStyle(TextView text) {
		text.setTextSize(25 + 5 * count);
		if (Background_Color) {
			text.setBackgroundColor(Color.BLACK);
			text.setTextColor(Color.WHITE);
		} else {
			text.setBackgroundColor(Color.TRANSPARENT);
			text.setTextColor(Color.BLACK);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_menu, menu);
		// The query goes to SearchResultsActivity, the app's searchable, as ACTION_SEARCH.
		SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				Intent search = new Intent(BibleMain.this, SearchResultsActivity.class);
				search.setAction(Intent.ACTION_SEARCH);
				search.putExtra(SearchManager.QUERY, query);
				startActivity(search);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Class<?> screen;
		switch (item.getItemId()) {
		case R.id.bibleTree:
			screen = BookSelector.class;
			break;
		case R.id.AllBible:
			return saveSearchScope(0);
		case R.id.OTOnly:
			return saveSearchScope(1);
		case R.id.NTOnly:
			return saveSearchScope(2);
		case R.id.ChooseBooks:
			// SearchBibleTreeList saves the books as SelectedBooks.
			saveSearchScope(3);
			screen = SearchBibleTreeList.class;
			break;
		case R.id.ReadingPlanner:
			screen = ReadingPlanStatus.class;
			break;
		case R.id.bookmarks:
			screen = Bookmarks.class;
			break;
		case R.id.fav_verses:
			screen = FavVerses.class;
			break;
		case R.id.notes:
			screen = User_Notes_List.class;
			break;
		case R.id.DailyVerse:
			screen = DailyVerseSettings.class;
			break;
		case R.id.ChooseTheme:
			screen = ThemeOptions.class;
			break;
		case R.id.help:
			screen = Help.class;
			break;
		case R.id.about:
			screen = About.class;
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		startActivity(new Intent(this, screen));
		return true;
	}

	/**
	 * 0 searches the whole Bible, 1 the Old Testament, 2 the New Testament and 3 the SelectedBooks.
	 */
	private boolean saveSearchScope(int filteredBookIDStatus) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("FilteredBookIDStatus", filteredBookIDStatus);
		editor.commit();
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.context_menu, menu);
	}

	/**
	 * Acts on the verse under the selection, or under the long press when nothing is selected. The
	 * verse numbers are the only small text of the chapter, so their spans mark where verses start.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Spanned text = (Spanned) tvChapterText.getText();
		RelativeSizeSpan[] numbers = text.getSpans(0, text.length(), RelativeSizeSpan.class);
		if (numbers.length == 0)
			return super.onContextItemSelected(item);
		int[] starts = new int[numbers.length];
		for (int i = 0; i < numbers.length; i++)
			starts[i] = text.getSpanStart(numbers[i]);
		Arrays.sort(starts);
		int start = tvChapterText.getSelectionStart();
		int end = tvChapterText.getSelectionEnd();
		int offset = start < end ? start : tvChapterText.getOffsetForPosition(touchX, touchY);
		int verse = 0;
		while (verse + 1 < starts.length && starts[verse + 1] <= offset)
			verse++;
		// Without a selection a highlight covers the whole verse.
		if (start >= end) {
			start = starts[verse];
			end = verse + 1 < starts.length ? starts[verse + 1] : text.length();
		}
		// Bookmarks and FavVerses read the header as the abbreviation, a space, the chapter and a newline.
		String header = bookListAbb[bookID - 1] + " " + chapterNum + "\n" + verseNumbers[verse];
		switch (item.getItemId()) {
		case R.id.setBookmark:
			myDb.open();
			myDb.insert_Bookmark(header, verseTexts[verse], translation);
			myDb.close();
			Toast.makeText(this, "تمت إضافة الإشارة المرجعية", Toast.LENGTH_SHORT).show();
			return true;
		case R.id.setFavVerse:
			myDb.open();
			myDb.insert_FavVerse(header, verseTexts[verse], translation);
			myDb.close();
			Toast.makeText(this, "تمت إضافة الآية إلى الآيات المفضلة", Toast.LENGTH_SHORT).show();
			return true;
		case R.id.setComment:
			SaveCommentPrefrences(verseNumbers[verse]);
			startActivity(new Intent(this, Comments.class));
			return true;
		case R.id.yellow:
			return highlight("#FFFF00", start, end);
		case R.id.red:
			return highlight("#FF8A80", start, end);
		case R.id.blue:
			return highlight("#82B1FF", start, end);
		case R.id.green:
			return highlight("#B9F6CA", start, end);
		case R.id.orange:
			return highlight("#FFD180", start, end);
		default:
			return super.onContextItemSelected(item);
		}
	}

	private boolean highlight(String color, int start, int end) {
		myDb.open();
		myDb.insert_Highlight(chapterID, start, end, color, translation,
				tvChapterText.getText().subSequence(start, end).toString());
		myDb.insert_HighlightStatus(chapterID, translation);
		myDb.close();
		showChapter();
		return true;
	}

	/**
	 * The chapter's recording as BookSelector numbers it, such as 05/03.mp3: two digits for the
	 * book and the chapter, three for the chapters of book 19.
	 */
	private String getAudioPath() {
		return String.format(Locale.US, bookID == 19 ? "%02d/%03d.mp3" : "%02d/%02d.mp3", bookID, chapterNum);
	}

	/**
	 * Plays the downloaded recording when DownloaderThread has saved it, else streams it: from
	 * AudioUrlPath when BookSelector opened this chapter, else from the same folder by the same
	 * numbering.
	 */
	private void playAudio() {
		String path = getAudioPath();
		File downloaded = new File(Environment.getExternalStorageDirectory() + "/LAB/"
				+ (translation.equals("BOL") ? "" : translation + "/") + path);
		String source;
		if (downloaded.exists())
			source = downloaded.getPath();
		else if (AudioUrlPath != null && AudioUrlPath.endsWith("/" + path))
			source = AudioUrlPath;
		else if (translation.equals("BOL"))
			source = "http://audio-host.example/Audio/" + path;
		else if (translation.equals("AVD"))
			source = "http://audio-host.example/AudioVandyck/" + path;
		else
			source = "http://audio-host.example/AudioNIV/" + path;
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(source);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					AudioPlaying = true;
					SavePrefrences();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopAudio();
				}
			});
			mediaPlayer.prepareAsync();
			PlayPressed = true;
			playAudio.setText(R.string.stop);
			SavePrefrences();
		} catch (IOException e) {
			mediaPlayer.release();
			mediaPlayer = null;
			Toast.makeText(this, R.string.error_message_general, Toast.LENGTH_LONG).show();
		}
	}

	private void stopAudio() {
		mediaPlayer.release();
		mediaPlayer = null;
		AudioPlaying = false;
		PlayPressed = false;
		playAudio.setText(R.string.audio);
		SavePrefrences();
	}

	/**
	 * What DownloaderThread posts: 1004 started, 1000 size, 1002 progress in KB, 1001 done, 1006
	 * already there and 1005 an error text.
	 */
	Handler activityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1004:
				progressDialog = new ProgressDialog(BibleMain.this);
				progressDialog.setTitle(R.string.progress_dialog_title_connecting);
				progressDialog.setMessage(getString(R.string.progress_dialog_message_prefix_connecting) + " " + msg.obj);
				// The thread deletes the part it saved once it is interrupted.
				progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						downloaderThread.interrupt();
						Toast.makeText(BibleMain.this, R.string.user_message_download_canceled, Toast.LENGTH_LONG).show();
					}
				});
				progressDialog.show();
				break;
			case 1000:
				progressDialog.setTitle(R.string.progress_dialog_title_downloading);
				progressDialog.setMessage((String) msg.obj);
				break;
			case 1002:
				progressDialog.setMessage(getString(R.string.progress_dialog_message_prefix_downloading) + " " + msg.arg1 + " KB");
				break;
			case 1001:
				progressDialog.dismiss();
				Toast.makeText(BibleMain.this, getString(R.string.user_message_download_complete) + "\n" + msg.obj,
						Toast.LENGTH_LONG).show();
				break;
			case 1005:
			case 1006:
				progressDialog.dismiss();
				Toast.makeText(BibleMain.this, (String) msg.obj, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private void RestorePreferences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		ChosenTheme = settings.getString("ChosenTheme", "green");
		bookID = settings.getInt("BookID", 1);
		chapterNum = settings.getInt("ChapterNum", 1);
		translation = settings.getString("Translation", "BOL");
		SecondTransEnable = settings.getBoolean("SecondTransEnable", false);
		secondTranslation = settings.getString("SecondTranslation", "sAVD");
		count = settings.getInt("FontSize", 0);
		Continous_Verses = settings.getBoolean("Continous_Verses", false);
		Background_Color = settings.getBoolean("Background_Color", false);
		AudioUrlPath = settings.getString("AudioUrlPath", null);
		AudioPlaying = settings.getBoolean("AudioPlaying", false);
		PlayPressed = settings.getBoolean("PlayPressed", false);
		SetCommentClicked = settings.getBoolean("SetCommentClicked", false);
	}

	/**
	 * ChapterID and VersesCount are those of the chapter shown in Translation.
	 */
	private void SavePrefrences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ChapterID", chapterID);
		editor.putInt("VersesCount", versesCount);
		editor.putBoolean("AudioPlaying", AudioPlaying);
		editor.putBoolean("PlayPressed", PlayPressed);
		editor.putBoolean("SetCommentClicked", SetCommentClicked);
		editor.commit();
	}

	/**
	 * What Comments reads: the chapter, its translation and the chosen verse. No verse is taken as
	 * already commented, so Comments looks the chosen one up.
	 */
	private void SaveCommentPrefrences(int verseNumber) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ChapterID", chapterID);
		editor.putInt("VersesCount", versesCount);
		editor.putString("Translation", translation);
		editor.putInt("SelectedCommentVerseNum", verseNumber);
		editor.putInt("CommentedVerseNum", 0);
		editor.commit();
	}
}
