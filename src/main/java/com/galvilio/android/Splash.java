/*
 * Startup screen that applies the saved colour theme, then prepares the database on a background
 * thread behind a non-cancellable progress dialog. When loading ends it opens either ThemeOptions
 * or BibleMain and finishes itself. The theme is read before setContentView because a theme must
 * be set before views are inflated. AppLaunchTheme is read only after loading ends; it stays true
 * until ThemeOptions saves a choice, so ThemeOptions comes first on a first launch.
 */
package com.galvilio.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galvilio.android.Database.DBAdapter;

import java.io.IOException;

public class Splash extends Activity {

	private ProgressDialog pd;
	Intent main;
	String ChosenTheme="green";
	DBAdapter myDb = new DBAdapter(this);
	boolean AppLaunchTheme=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restorePref();
		// Any stored value other than green, pink or red selects the gold theme.
		if (ChosenTheme.equals("green"))
		{
			setTheme(R.style.CustomActivityTheme_Green);
		}else if(ChosenTheme.equals("pink")){
			setTheme(R.style.CustomActivityTheme_Pink);
		}else if(ChosenTheme.equals("red")){
			setTheme(R.style.CustomActivityTheme_Red);
		}else{
			setTheme(R.style.CustomActivityTheme_Gold);
		}
		setContentView(R.layout.activity_splash);

		AsyncTask<Void, Void, Void> databaseTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(Splash.this);
				pd.setTitle("جاري تحميل بعض البيانات....");
				pd.setMessage("يرجى الإنتظار...");
				pd.setCancelable(false);
				pd.setIndeterminate(true);
				pd.show();
			}

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					// Creates the database only when checkDataBase reports it missing, then opens
					// and closes it once before the next screen appears.
					getDatabaseReady();

					myDb.open();

					myDb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;

			}

			@Override
			protected void onPostExecute(Void result) {
				// finish removes the splash screen, so Back does not return to it.
				if (pd != null) {
					pd.dismiss();
					RestorePreferences();
					if (AppLaunchTheme)
						main=new Intent(Splash.this,ThemeOptions.class);
					else
						main=new Intent(Splash.this,BibleMain.class);
					startActivity(main);
					finish();
				}
			}
		};
		databaseTask.execute((Void[]) null);
	}

	private void getDatabaseReady() {
		boolean dbExist = myDb.checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			try {
				myDb.createDataBase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
					}

		try {
			myDb.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}
private void RestorePreferences() {
		
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		AppLaunchTheme = settings.getBoolean("AppLaunchTheme", true);
		
	}
	private void restorePref() {
	
	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	ChosenTheme = settings.getString("ChosenTheme", "green");
}
}
