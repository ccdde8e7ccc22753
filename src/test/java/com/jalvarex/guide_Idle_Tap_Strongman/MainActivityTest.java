/*
 * Robolectric tests for the launcher screen. launch() is also used by the rate-dialog tests: it
 * resolves the manifest's launch intent, checks that it targets MainActivity and drives that
 * activity through its lifecycle. The checks cover the buttons and banner, the page each button
 * opens, and the Unity ad flag. That flag is static state in the UnityAds stub, which launch sets
 * and a shown ad clears.
 */
package com.jalvarex.guide_Idle_Tap_Strongman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.Banner;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Entry i - 1 must open page i, so btn6 opens PG60000.
     */
    private static final int[] BUTTONS = {R.id.btn, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};

    /** Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity. */
    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the window is attached and isShown()
        // can be true.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void homeScreen() {
        MainActivity activity = launch();

        for (int id : BUTTONS) {
            Button button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
        }
        View banner = ((ViewGroup) activity.findViewById(R.id.startAppBanner)).getChildAt(0);
        assertTrue(banner instanceof Banner);
        assertTrue(banner.isShown());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // RelativeLayout.TRUE in a rule slot marks that rule as set.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void eachButtonStartsItsOwnPage() throws Exception {
        MainActivity activity = launch();

        for (int i = 1; i <= 6; i++) {
            activity.findViewById(BUTTONS[i - 1]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only this
            // button's intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            String pageClass = started.getComponent().getClassName();
            assertEquals(MainActivity.class.getPackage().getName() + ".PG" + i + "0000", pageClass);

            // The page is built from the very intent the button sent, and its content frame must
            // start with a TextView reading Page i.
            ViewGroup page = Robolectric.buildActivity(Class.forName(pageClass)
                    .asSubclass(android.app.Activity.class), started).setup().get()
                    .findViewById(android.R.id.content);
            assertEquals("Page " + i, ((TextView) page.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void tapShowsTheReadyAdElseInitializesAgain() {
        MainActivity activity = launch();
        assertTrue(UnityAds.isReady("video"));

        activity.findViewById(R.id.btn).performClick();
        assertFalse(UnityAds.isReady("video"));

        // The shown ad is used up, so btn2, finding nothing ready, must call initialize again.
        activity.findViewById(R.id.btn2).performClick();
        assertTrue(UnityAds.isReady("video"));
    }
}
