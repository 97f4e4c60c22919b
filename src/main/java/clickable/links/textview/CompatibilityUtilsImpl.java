package clickable.links.textview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * The calls that CompatibilityUtils makes only from HONEYCOMB on.
 */
public class CompatibilityUtilsImpl {

	public static void setDisplayHomeAsUpEnabled(Activity activity) {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Before ICE_CREAM_SANDWICH there is no way to ask, and a HONEYCOMB device has no menu key.
	 */
	public static boolean hasHardwareMenu(Context context, int currentVersion) {
		return currentVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& ViewConfiguration.get(context).hasPermanentMenuKey();
	}

	public static boolean isTextSelectable(TextView textView) {
		return textView.isTextSelectable();
	}
}
