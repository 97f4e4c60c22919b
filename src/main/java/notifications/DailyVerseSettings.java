/*
 * Lets the user turn the daily verse notification on or off and pick its time, saving the choice
 * in default shared preferences and scheduling MyAlarmService through AlarmManager. onCreate
 * restores the saved state, builds the one PendingIntent that the switch cancels and the Set
 * button schedules, and wires the listeners. A picker change not confirmed with Set is still
 * scheduled in onDestroy, as long as the switch is on. MyReceiver reads the same preference keys
 * and reschedules the same alarm.
 */
package notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TimePicker;

import com.galvilio.android.R;

import java.util.Calendar;

public class DailyVerseSettings extends Activity {

	Switch DVSwitch;
	TimePicker DVTimePicker;
	Button DVSetTimeButton;
	/**
	 * TimeChangedSet is false between a picker change and the next scheduling; onDestroy checks it
	 * to catch a time the user picked but never confirmed.
	 */
	Boolean dailyVerse,TimeChangedSet=true;
	/**
	 * The last saved time, which SavePrefrences writes back; it is replaced from the picker only
	 * when Set is pressed or onDestroy schedules.
	 */
	int hour, minutes;
	AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	Boolean deviceNotRebooting=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	     
	        /** Height of the screen */
	       int  height    = dm.heightPixels;
	       
		setContentView(R.layout.activity_daily_verse_settings);
		LinearLayout layout=(LinearLayout) findViewById(R.id.DailyVerseLayout);
		 RestorePreferences();
		 alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		    Intent intent = new Intent(this, MyAlarmService.class);
		    // Request code 1 and the same target service as MyReceiver's alarm, so cancel and
		    // setRepeating here act on the alarm either side scheduled, and FLAG_UPDATE_CURRENT
		    // keeps a single matching intent.
		    pendingIntent = PendingIntent.getService(DailyVerseSettings.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	
		    DVTimePicker= (TimePicker) findViewById(R.id.timePicker);
		
		    DVSwitch=(Switch)findViewById(R.id.DailyVerseSwitch);
		    DVSetTimeButton=(Button)findViewById(R.id.SetTime);
		    
		    // Mirrors the restored switch state: the picker and Set button are usable only while
		    // the daily verse is on.
		    if(dailyVerse){
		    	DVSwitch.setChecked(true);
		    	DVTimePicker.setEnabled(true);
		    	DVSetTimeButton.setVisibility(View.VISIBLE);

		    	

		    }	
		    else{
		    	DVSwitch.setChecked(false);
		    	DVTimePicker.setEnabled(false);
		    	DVSetTimeButton.setVisibility(View.INVISIBLE);

		    	}
		    
		    DVTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
				
				@Override
				public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
					TimeChangedSet=false;
					
				}
			});
		    DVSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Turning on only enables the controls; no alarm is set until Set is pressed
					// or a picker change reaches onDestroy. Turning off cancels the pending alarm
					// at once.
					if(isChecked){
						dailyVerse=true;
				    	DVSwitch.setChecked(true);
				    	DVTimePicker.setEnabled(true);
				    	DVSetTimeButton.setVisibility(View.VISIBLE);

					}else{
						dailyVerse=false;
				    	DVSwitch.setChecked(false);
				    	DVTimePicker.setEnabled(false);
				    	DVSetTimeButton.setVisibility(View.INVISIBLE);
				    	alarmManager.cancel(pendingIntent);
				    	
					}
					
					// Runs after either branch so the switch state survives a restart; hour and
					// minutes are written back as they were saved.
					SavePrefrences();
					
					
				}
			});
			
		    DVSetTimeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// clearFocus commits a value still being typed into the picker before it is
					// read.
					DVTimePicker.clearFocus();
					hour=DVTimePicker.getCurrentHour();
					minutes=DVTimePicker.getCurrentMinute();
					// With the switch off, the picked time is neither saved nor scheduled and the
					// screen simply closes.
					if(dailyVerse){
						deviceNotRebooting=true;
						  // Today at the chosen time with seconds zeroed, or tomorrow when that time
						  // has already passed today.
						  Calendar calendar = Calendar.getInstance();
					        calendar.set(Calendar.HOUR_OF_DAY, hour);
					        calendar.set(Calendar.MINUTE, minutes);
					        calendar.set(Calendar.SECOND, 0);
					        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1);
					        SavePrefrences();
							  alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
					        
						// Marks the change as handled so that onDestroy, reached through finish,
						// does not schedule it a second time.
						TimeChangedSet=true;
						
	
					}
					finish();
				}
				
			});
		    
		    
		
	}

	/**
	 * Must run before the views are set up, because the switch and its controls are initialised
	 * from dailyVerse; with nothing stored, the daily verse is on.
	 */
	private void RestorePreferences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		 dailyVerse = settings.getBoolean("DailyVerse", true);
		 // The saved time, with MyReceiver's defaults, so that the switch writes it back unchanged.
		 hour = settings.getInt("DVHour", 9);
		 minutes = settings.getInt("DVMins", 0);
	}
	private void SavePrefrences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("DailyVerse", dailyVerse);
		editor.putInt("DVHour", hour);
		editor.putInt("DVMins", minutes);
        
        // commit writes synchronously, so the values are stored before the activity can finish.
        editor.commit();
	}
	@Override
	protected void onDestroy() {
	    // Repeats the Set button's scheduling for a picker change left unconfirmed: moving the
	    // picker to 7:15 and leaving with the switch on schedules 7:15. With the switch off,
	    // nothing is saved.
	    if (!TimeChangedSet) {
	       
	    	DVTimePicker.clearFocus();
			hour=DVTimePicker.getCurrentHour();
			minutes=DVTimePicker.getCurrentMinute();
			if(dailyVerse){
				deviceNotRebooting=true;
				  Calendar calendar = Calendar.getInstance();
			        calendar.set(Calendar.HOUR_OF_DAY, hour);
			        calendar.set(Calendar.MINUTE, minutes);
			        calendar.set(Calendar.SECOND, 0);
			        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1);
			        SavePrefrences();
					  alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
			        
				TimeChangedSet=true;
				

		    
			}
	    }
	    super.onDestroy();
	}
	
}
