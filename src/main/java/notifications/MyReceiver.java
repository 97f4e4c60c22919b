/*
 * Re-creates the repeating daily verse alarm from the settings saved by DailyVerseSettings
 * whenever a broadcast reaches it.
 */
package notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class MyReceiver extends BroadcastReceiver{
	Boolean dailyVerse,deviceNotRebooting;
	int hour, minutes;

	    @Override
	    public void onReceive(Context context, Intent intent){
	    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    	 // The defaults match DailyVerseSettings, so with nothing saved the alarm is switched
	    	 // on for 9:00.
	    	 dailyVerse= settings.getBoolean("DailyVerse", true);
	    	 deviceNotRebooting= settings.getBoolean("deviceNotRebooting", false);
		     hour=settings.getInt("DVHour", 9);
		     minutes=settings.getInt("DVMins", 0);
		     
		     // When the daily verse is off, the receiver leaves any existing alarm untouched.
		     if(dailyVerse){
					 // Today at the saved time with seconds zeroed, or tomorrow when that time has
					 // already passed today. The alarm then repeats every day.
					 Calendar calendar = Calendar.getInstance();
				        calendar.set(Calendar.HOUR_OF_DAY, hour);
				        calendar.set(Calendar.MINUTE, minutes);
				        calendar.set(Calendar.SECOND, 0);
				        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1);
						AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	
						 // Same service and request code 1 as the settings screen, so with
						 // FLAG_UPDATE_CURRENT this replaces that alarm instead of adding a second
						 // one.
						 Intent i = new Intent(context, MyAlarmService.class);

					        /* Reschedules the daily verse notification to repeat every day*/

					        
							  alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, PendingIntent.getService(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT));
			        
			        
			        
			
			}
	    }
}
