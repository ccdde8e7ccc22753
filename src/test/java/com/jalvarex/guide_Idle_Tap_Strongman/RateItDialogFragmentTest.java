/*
 * Tests the rate prompt, whose state lives in the APP_RATER preferences as a LAUNCHES count, a
 * LAST_PROMPT time and a DISABLED flag. Each launch() is expected to count itself. Once the count
 * passes two and more than three days have gone since LAST_PROMPT, it shows the dialog and resets
 * both. ShadowSystemClock moves time and ShadowAlertDialog catches the dialog.
 */
package com.jalvarex.guide_Idle_Tap_Strongman;

import static com.jalvarex.guide_Idle_Tap_Strongman.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RateItDialogFragmentTest {

    /**
     * Robolectric gives each test a fresh application, so this store starts empty.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("APP_RATER", Context.MODE_PRIVATE);

    @Test
    public void promptsAfterMoreThanTwoLaunchesOnceThreeDaysHavePassed() {
        launch();
        // The first launch leaves a nonzero LAST_PROMPT even though no dialog is shown.
        long firstLaunch = prefs.getLong("LAST_PROMPT", 0);
        assertTrue(firstLaunch > 0);
        ShadowSystemClock.advanceBy(Duration.ofDays(3).plusMillis(1));
        launch();
        // At this launch the count is only two, so the passed time alone does not prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Showing the dialog restarts the count at zero and moves LAST_PROMPT forward.
        assertEquals(0, prefs.getInt("LAUNCHES", -1));
        assertTrue(prefs.getLong("LAST_PROMPT", 0) > firstLaunch);

        // Enough launches again, but too soon after that prompt: the count is not reset.
        launch();
        launch();
        launch();
        assertEquals(3, prefs.getInt("LAUNCHES", 0));
    }

    /** Launches once more after two launches, more than three days after the last prompt. */
    private void launchWhenDue(boolean disabled) {
        // commit() writes before the launch reads. With LAUNCHES at 2 this launch makes three, and
        // LAST_PROMPT 1 plus four days clears the time check.
        prefs.edit().putBoolean("DISABLED", disabled).putInt("LAUNCHES", 2).putLong("LAST_PROMPT", 1).commit();
        ShadowSystemClock.advanceBy(Duration.ofDays(4));
        launch();
    }

    @Test
    public void neverPromptsOnceDisabled() {
        launchWhenDue(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The count stays at 2, so a disabled launch is not counted.
        assertEquals(2, prefs.getInt("LAUNCHES", 0));
    }

    private AlertDialog openDialog() {
        launchWhenDue(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dialog.getContext().getString(R.string.rate_dialog_title),
                shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button clicks post their work to the main looper, so idling it runs the listener
        // and dismissal before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateNowOpensTheStoreAndDisables() {
        AlertDialog dialog = openDialog();
        tap(dialog, DialogInterface.BUTTON_POSITIVE);

        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.jalvarex.guide_Idle_Tap_Strongman", market.getDataString());
        assertTrue(prefs.getBoolean("DISABLED", false));
    }

    @Test
    public void rateNowWithoutAStoreStillDisables() {
        AlertDialog dialog = openDialog();
        // Makes startActivity throw when no activity resolves the market intent, as with no store
        // installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("DISABLED", false));
    }

    @Test
    public void laterOnlyClosesAndNoThanksDisables() {
        AlertDialog dialog = openDialog();
        tap(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean("DISABLED", false));

        dialog = openDialog();
        tap(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("DISABLED", false));
    }
}
