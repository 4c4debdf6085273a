/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent against the app's own package,
 * builds it with Robolectric, and walks its view tree to print the text of every shown TextView.
 * startLauncher is also used by IntroActivityTest.
 */
package com.app.smtech.diwaligreetings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's start command: does Android's part, starting the launcher activity that the
// manifest names, and prints the words on its screen.

@RunWith(RobolectricTestRunner.class)
public class Launch {

    static Activity startLauncher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The resolved intent is passed in so the activity receives the same intent a real launch
        // would give it.
        return Robolectric.buildActivity(activity, main).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = startLauncher();
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        // The loop condition checks for ViewGroup first, so leaf views end the recursion; views
        // print depth-first, each parent before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
