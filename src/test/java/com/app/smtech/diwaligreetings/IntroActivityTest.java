/*
 * Starts whichever activity the manifest marks as the launcher, confirms it is IntroActivity, and
 * checks that each of its two buttons starts the expected screen.
 */
package com.app.smtech.diwaligreetings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void theLauncherOpensAndEachButtonOpensItsScreen() throws Exception {
        Activity intro = Launch.startLauncher();
        assertEquals(IntroActivity.class, intro.getClass());

        intro.findViewById(R.id.btnImages).performClick();
        // Started intents queue in the shadow, and each getNextStartedActivity takes the oldest
        // one, so the two checks pair with the two clicks.
        assertEquals(ImageActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        intro.findViewById(R.id.btnEditor).performClick();
        assertEquals(Gallery_img.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
