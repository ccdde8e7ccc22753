/*
 * Shows the pg20000 layout, the screen that MainActivity's second menu button opens, and holds no
 * logic.
 */
package com.jalvarex.guide_Idle_Tap_Strongman;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PG20000 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pg20000);


    }
}
