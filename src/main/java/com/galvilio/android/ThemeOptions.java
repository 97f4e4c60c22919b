/*
 * Lets the user pick one of four colour themes by tapping an image. Each tap stores the theme name
 * under ChosenTheme and clears AppLaunchTheme in the default preferences. It then opens Help, or
 * BibleMain if HelpLaunched is already set, and finishes this screen. The stored theme takes
 * effect when Splash reads it and calls setTheme on its next start, not on this screen.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

public class ThemeOptions extends Activity {

	/**
	 * Stays empty until a tap sets it, and only that same tap saves it, so an empty name is never
	 * written.
	 */
	String ChosenTheme = "";
	ImageView green;
	ImageView red;
	ImageView gold;
	ImageView pink;
	Intent theme;
	/**
	 * Read in onCreate, before any tap; it decides whether the next screen is Help or BibleMain.
	 */
	boolean HelpLaunched = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_theme_options);
		restorePref();
		green = (ImageView) findViewById(R.id.ivGreen);
		red = (ImageView) findViewById(R.id.ivRed);
		gold = (ImageView) findViewById(R.id.ivGold);
		pink = (ImageView) findViewById(R.id.ivPink);
		green.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Every listener repeats these steps with its own theme name; SavePreferences must
				// run before startActivity so the committed values are in place when the next
				// screen starts.
				ChosenTheme = "green";
				SavePreferences();
				if (HelpLaunched)
					theme = new Intent(ThemeOptions.this, BibleMain.class);
				else
					theme = new Intent(ThemeOptions.this, Help.class);
				startActivity(theme);
				finish();
			}
		});
		red.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChosenTheme = "red";
				SavePreferences();
				if (HelpLaunched)
					theme = new Intent(ThemeOptions.this, BibleMain.class);
				else
					theme = new Intent(ThemeOptions.this, Help.class);
				startActivity(theme);
				finish();

			}
		});
		gold.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChosenTheme = "gold";
				SavePreferences();
				if (HelpLaunched)
					theme = new Intent(ThemeOptions.this, BibleMain.class);
				else
					theme = new Intent(ThemeOptions.this, Help.class);
				startActivity(theme);
				finish();
			}
		});
		pink.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ChosenTheme = "pink";
				SavePreferences();
				if (HelpLaunched)
					theme = new Intent(ThemeOptions.this, BibleMain.class);
				else
					theme = new Intent(ThemeOptions.this, Help.class);

				startActivity(theme);
				finish();

			}
		});

	}

	private void restorePref() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		HelpLaunched = settings.getBoolean("HelpLaunched", false);
	}

	/**
	 * Commits synchronously. Splash checks for green, pink and red and falls back to gold, so the
	 * names written here must match those strings.
	 */
	private void SavePreferences() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ChosenTheme", ChosenTheme);
		editor.putBoolean("AppLaunchTheme", false); // the theme is now chosen,
													// so the launch theme
													// screen is not shown again
		editor.commit();
	}
}
