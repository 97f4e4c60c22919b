package com.galvilio.android;

import android.app.Activity;
import android.content.Intent;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's part: starts the app's launcher activity, lets its background work finish, then
 * starts each activity the app asks for, in turn, until the app waits for the user. Prints each
 * screen's class and the texts it shows. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// Keeps the output to the screens: the app leaves some database handles for the collector.
		CloseGuard.setReporter(new CloseGuard.Reporter() {
			@Override
			public void report(String message, Throwable allocationSite) {
			}
		});
		Intent intent = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			Screens.settle();
			System.out.println("== " + screen.getName());
			for (String text : Screens.texts(activity.getWindow().getDecorView()))
				System.out.println("   " + text);
			intent = Screens.nextStarted();
		}
		System.out.println("== waiting for the user");
	}
}
