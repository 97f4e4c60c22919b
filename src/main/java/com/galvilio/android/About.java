package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int height=dm.heightPixels;

		// The layout must be set before findViewById can return the views sized and wired below.
		setContentView(R.layout.activity_about);
		
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.aboutActivity);
	    ViewGroup.LayoutParams params=layout.getLayoutParams();
	    // Example: a 1280-pixel-tall display gives a 1030-pixel layout; below 500 pixels the
	    // layout keeps its XML height.
	    if(height>=500)
	    params.height=height-250;
		
		TextView copyrights = (TextView)findViewById(R.id.copyrights);
		copyrights.setTextColor(Color.BLUE);
		copyrights.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent copyright = new Intent(About.this, copyrights.class);
				startActivity(copyright);
			}
		});
		
	}
	
}
