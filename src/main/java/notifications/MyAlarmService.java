/*
 * Posts the daily verse notification each time the alarm starts the service: it draws a random
 * verse through DBAdapter, stores its position in default shared preferences and shows its
 * reference and text. Tapping the notification opens the DailyVerse activity. The service allows
 * no binding and is not restarted if the system kills it.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.galvilio.android.DailyVerse;
import com.galvilio.android.Database.DBAdapter;
import com.galvilio.android.R;

import java.util.Random;

public class MyAlarmService extends Service {

	DBAdapter myDb;
	int bookID,chapterNum,verseNumber;
	int hour,minutes;
	
	public MyAlarmService()	  {
	   myDb= new DBAdapter(this);
	  }

	  @Override
	  public IBinder onBind(Intent intent)
	  {
	    return null;
	  }

	  @Override
	  public void onCreate()
	  {
	    super.onCreate();
	   
	  }

	  @Override
	  public int onStartCommand(Intent intent, int flags, int startId)	  {
	    super.onStartCommand(intent, flags, startId);
	 
	    Random random=new Random();
	    // nextInt(391) yields 0 to 390, so the ID passed to getDailyVerse runs from 1 to 391.
	    int RandomNum=random.nextInt(391) + 1;   
	    
	    if(RandomNum<=392){
	    myDb.open();
	    Cursor DV=myDb.getDailyVerse(RandomNum);
	    // Cursor columns 1 to 4 hold book ID, chapter, verse and text. The book ID is one-based,
	    // so book 1, chapter 3, verse 16 gives bookListAbb[0] + " 3: 16".
	    String DVTitle=bookListAbb[DV.getInt(1)-1]+" "+DV.getInt(2)+": "+DV.getInt(3);
	    String DVText=DV.getString(4);
	    bookID=DV.getInt(1);
	    chapterNum=DV.getInt(2);
	    verseNumber=DV.getInt(3);
	    // The fields are set first because SavePrefrences reads them.
	    SavePrefrences();
	    DV.close();
	    myDb.close();
	    
		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		 
	  	Intent notificationIntent = new Intent(this, DailyVerse.class);
	  	notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  	PendingIntent pendingIntent =PendingIntent.getActivity(getBaseContext(), 0, notificationIntent, 0); 

		  NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(getBaseContext())
		    .setSmallIcon(R.drawable.ic_launcher)
		    .setContentTitle(DVTitle)
		    .setContentText(DVText)
		    .setContentIntent(pendingIntent);
		  
		  Notification notification =mBuilder.build();

		  //default vibration and sound, dismissed when tapped
		  notification.defaults |= Notification.DEFAULT_VIBRATE;
		  notification.defaults |= Notification.DEFAULT_SOUND;
		  notification.flags|= Notification.FLAG_AUTO_CANCEL;
		  // The ticker shows the reference and the text on two lines.
		  notification.tickerText=DVTitle+"\n"+DVText;
		  
		  // Issues the notification.
		  notificationManager.notify(11786, notification);
	    }
	    // The system does not recreate the service after killing it; the next alarm starts it
	    // again.
	    return Service.START_NOT_STICKY;
	  }
	 

	  /**
	   * Abbreviations indexed by book ID minus one; the 66 entries cover IDs 1 to 66.
	   */
	  String[] bookListAbb={"تك","خر","لا","عد","تث","يش","قض","را","1صم","2صم","1مل","2مل","1أخ","2أخ","عز","نح","أس","أي","مز","أم","جا","نش","إش","إر","مرا","حز","دا","هو","يؤ","عا","عو","يون","مي","نا","حب","صف","حج","زك","ملا","مت","مر","لو","يو","أع","رو","1كو","2كو","غل","اف","في","كو","1تس","2تس","1تي","2تي","تي","فل","عب","يع","1بط","2بط","1يو","2يو","3يو","يه","رؤ"};

	  /**
	   * Stores the last drawn verse under the DV keys; commit writes synchronously before the
	   * notification is built.
	   */
	  private void SavePrefrences() {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("DVBookID", bookID);
	        editor.putInt("DVChapterNum", chapterNum);
	        editor.putInt("DVVerseNum", verseNumber);
	        
	        editor.commit();
		}
	  
	  @Override
	  public void onDestroy()	  {
	    super.onDestroy();
	   
	  }
	  

	}
