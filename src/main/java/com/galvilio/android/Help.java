/*
 * Plays a bundled help video on request and returns to BibleMain, recording that help has been
 * seen. onCreate builds an android.resource URI for the raw video and wires two image clicks. The
 * preview image loads and starts the video in the VideoView, then hides itself. The home image
 * saves HelpLaunched, starts BibleMain and finishes this screen.
 */
package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

public class Help extends Activity {
	
	ImageView gotoHome,help_prev;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.activity_help);
			// Points at the raw resource inside this app's package; the video is only loaded when
			// the preview is tapped.
			String link = "android.resource://" + this.getPackageName() + "/" + R.raw.ketaby_help;	
			final VideoView videoView = (VideoView)findViewById(R.id.HelpVideo);
			final MediaController mediaController = new MediaController(this);
			gotoHome=(ImageView)findViewById(R.id.GotoBible);
			gotoHome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent main=new Intent(Help.this,BibleMain.class);
					// The flag is committed before switching screens, so it is stored even though
					// this activity finishes right after.
					SavePreferences();
					startActivity(main);
					 finish();	
				}
			});
			
			help_prev=(ImageView)findViewById(R.id.VideoPreview);
			help_prev.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mediaController.setAnchorView(videoView);
		            Uri video = Uri.parse(link);
		            videoView.setMediaController(mediaController);
		            videoView.setVideoURI(video);
		            videoView.start();
					videoView.setVisibility(View.VISIBLE);
					help_prev.setVisibility(View.INVISIBLE);
				}
			});
		}
		catch (Exception e){
			// Any failure while setting up the layout or listeners ends up here and shows only a
			// short toast.
			Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
			
		}
	}
	private void SavePreferences() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("HelpLaunched", true);
		editor.commit();
		
	}

	

}
