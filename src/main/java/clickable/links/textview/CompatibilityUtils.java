/*
 * Gates action-bar and text-selection calls on the platform API level parsed from
 * Build.VERSION.SDK, delegating to CompatibilityUtilsImpl only on Honeycomb or later; below
 * Honeycomb a hardware menu is assumed present and text is reported as not selectable.
 */
package clickable.links.textview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

public class CompatibilityUtils {
	public static final Integer sCurrentVersion = Integer.valueOf(Build.VERSION.SDK);

	public static void setDisplayHomeAsUpEnabled(Activity activity) {
		if (sCurrentVersion >= Build.VERSION_CODES.HONEYCOMB) {
			CompatibilityUtilsImpl.setDisplayHomeAsUpEnabled(activity);
		}
	}

	public static boolean hasHardwareMenu(Context context) {
		return (sCurrentVersion < Build.VERSION_CODES.HONEYCOMB)
				|| CompatibilityUtilsImpl.hasHardwareMenu(context, sCurrentVersion);
	}

	public static boolean isTextSelectable(TextView textView) {
		return (sCurrentVersion < Build.VERSION_CODES.HONEYCOMB) ? false
				: CompatibilityUtilsImpl.isTextSelectable(textView);
	}
}
