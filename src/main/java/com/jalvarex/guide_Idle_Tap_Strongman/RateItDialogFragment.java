package com.jalvarex.guide_Idle_Tap_Strongman;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class RateItDialogFragment extends DialogFragment {

    // Preference Constants
    private static final String PREF_NAME = "APP_RATER";
    private static final String LAUNCHES = "LAUNCHES";
    private static final String LAST_PROMPT = "LAST_PROMPT";
    private static final String DISABLED = "DISABLED";

    // Constants
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 2;
    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms. This is int arithmetic, so DAYS_UNTIL_PROMPT above
     * 24 overflows.
     */
    private static final int MILLIS_UNTIL_PROMPT = DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000;

    /**
     * Counts this launch and displays the Application Rater once enough launches
     * and time have passed, unless the user has opted out.
     */
    public static void show(Context context, FragmentManager fm) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        long now = System.currentTimeMillis();

        // Get the shared preference values.
        long lastPrompt = prefs.getLong(LAST_PROMPT, 0);

        // Is lastPrompt uninitialized? If so, initialize it.
        if(lastPrompt == 0) {
            // The first launch starts the clock, so the earliest prompt comes three days after
            // first use.
            lastPrompt = now;
            editor.putLong(LAST_PROMPT, lastPrompt);
        }

        // Has the user elected to opt out?
        boolean optOut = prefs.getBoolean(DISABLED, false);
        boolean shouldShowDialog = false;

        // Once opted out, the launch counter is left unchanged and the dialog never shows.
        if (!optOut) {
            int launchCount = prefs.getInt(LAUNCHES, 0) + 1;

            // App has been launched the requisite number of times, and
            // enough time has elapsed since the last prompt (or first launch).
            shouldShowDialog = launchCount > LAUNCHES_UNTIL_PROMPT
                    && now > lastPrompt + MILLIS_UNTIL_PROMPT;

            // Increment the launch counter.
            editor.putInt(LAUNCHES, launchCount);
        }

        if (shouldShowDialog) {
            // Save time of dialog launch and set the launch count to zero.
            editor.putInt(LAUNCHES, 0).putLong(LAST_PROMPT, System.currentTimeMillis()).apply();

            DialogFragment fragment = new RateItDialogFragment();

            // A null tag is used, so nothing here stops a second copy if show runs twice.
            fragment.show(fm, null);
        } else {
            // Writes the incremented launch count, and the first-launch timestamp if one was set.
            editor.commit();
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Launch Play Store, if the device has one
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // No app store: nothing to open, the opt-out below is still saved
                        }

                        // Save preference to disable showing of AppRater
                        getSharedPreferences(getActivity()).edit()
                                .putBoolean(DISABLED, true).apply();

                        dismiss();
                    }
                })
                .setNeutralButton(R.string.rate_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.rate_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Save preference to disable showing of AppRater
                        getSharedPreferences(getActivity()).edit()
                                .putBoolean(DISABLED, true).apply();

                        dismiss();
                    }
                })
                .create();
    }
}
