package com.galvilio.android;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class copyrights extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    DisplayMetrics dm = new DisplayMetrics(); 
	    getWindowManager().getDefaultDisplay().getMetrics(dm); 
	    int height = dm.heightPixels; 
		setContentView(R.layout.copyrights);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.copyrightsActivity);
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		// Only screens at least 500 pixels high are changed, so 800 becomes 550; shorter screens
		// keep the layout's own height.
		if (height >= 500) params.height = height - 250; 
		
		TextView copyrights1 = (TextView)findViewById(R.id.copyrightsText);
		// Built as HTML with right-to-left paragraphs and left-to-right spans for the English
		// lines, then rendered by Html.fromHtml.
		String Text = "<p >&nbsp;</p><p  dir=\"rtl\"><u><span dir=\"ltr\"><strong>Book </strong></span></u><strong><u>of Life version</u></strong></p>";
		Text += "<p  dir=\"rtl\"><strong>الكتاب المقدس   - كتاب الحياة</strong></p><p  dir=\"rtl\"><strong>جميع الحقوق محفوظة - 1988</strong><br />";
		Text += "<span dir=\"ltr\"><strong>Arabic Bible</span><span dir=\"ltr\">©</span>" +
				"<span dir=\"ltr\"> </span><br /><span dir=\"ltr\">NAV Copyright 1988 Biblica</span><br /><span dir=\"ltr\">All Rights Reserved</span><br /><span dir=\"ltr\">ISBN 978-1-56320-019-9</span></p><p align=\"center\" dir=\"rtl\"><u><span dir=\"ltr\"><strong>Vandyke version</strong></span></u></p>";
		Text += "<p align=\"center\">AVD – Copyright © the Bible Society of Egypt</strong></p>";

		copyrights1.setText(Html.fromHtml(Text));
	}

}
