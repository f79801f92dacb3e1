/*
 * Prints the launcher screen as text. The activity marked MAIN/LAUNCHER in the app's own package
 * is resolved and built with Robolectric, then its title and class are printed. For a preference
 * screen, every preference's title and summary follow as a tree indented by depth.
 */
package lockscreen.gesture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the activity that the manifest marks MAIN/LAUNCHER under Robolectric and prints
 * what its screen shows. Not part of the test run; run by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; with no launcher activity in the manifest, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // The class is loaded by the name the manifest gives, so the unchecked cast holds only if
        // that name is an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        System.out.println("== " + activity.getTitle() + " (" + type.getName() + ")");
        if (activity instanceof PreferenceActivity) {
            print(((PreferenceActivity) activity).getPreferenceScreen(), "");
        }
    }

    @SuppressWarnings("deprecation")
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            // The ": summary" part is left out when the preference has no summary.
            System.out.println(indent + "- " + p.getTitle() + (p.getSummary() == null ? "" : ": " + p.getSummary()));
            if (p instanceof PreferenceGroup) {
                // Nested groups are printed below their parent, two spaces deeper per level.
                print((PreferenceGroup) p, indent + "  ");
            }
        }
    }
}
