/*
 * Runs the app's menu screen: on creation it starts the StartApp and Unity Ads SDKs, locks the
 * screen to portrait, may show the rating dialog, and puts a banner ad at the bottom. Each of six
 * click handlers opens one PG screen. It then shows the Unity "video" placement if that placement
 * is ready, or runs Unity Ads initialization again so that a later tap can find it ready.
 */
package com.jalvarex.guide_Idle_Tap_Strongman;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class MainActivity extends AppCompatActivity {

    /**
     * One listener instance is used for the first initialization and for every retry from the
     * handlers.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);

        Button btn = findViewById(R.id.btn);
        Button btn2 = findViewById(R.id.btn2);
        Button btn3 = findViewById(R.id.btn3);
        Button btn4 = findViewById(R.id.btn4);
        Button btn5 = findViewById(R.id.btn5);
        Button btn6 = findViewById(R.id.btn6);

        // The helper counts this launch in shared preferences and opens the dialog only after the
        // launch count and the elapsed time pass its limits, so it is called on every onCreate.
        RateItDialogFragment.show(MainActivity.this, getFragmentManager());

        RelativeLayout startAppBanner = findViewById(R.id.startAppBanner);
        // The banner is built in code and added to the startAppBanner container, not declared in
        // the layout.
        Banner banner = new Banner(this);
        // The banner wraps its content, sits centered horizontally and is aligned to the bottom of
        // its parent.
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        startAppBanner.addView(banner, adParams);

    }

    /**
     * The PG screen starts before any ad, so a ready ad shows over the new screen.
     */
    public void btn(View view) {
        startActivity(new Intent(MainActivity.this,PG10000.class));

        // When the placement is not ready, this tap shows no ad and only runs initialization
        // again.
        if (UnityAds.isReady("video"))
            UnityAds.show(MainActivity.this, "video");
        else
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);
    }

    /**
     * Works like btn, but opens PG20000.
     */
    public void btn2(View view){
        startActivity(new Intent(MainActivity.this,PG20000.class));

        if (UnityAds.isReady("video"))
            UnityAds.show(MainActivity.this, "video");
        else
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);

    }

    /**
     * Works like btn, but opens PG30000.
     */
    public void btn3(View view){
        startActivity(new Intent(MainActivity.this,PG30000.class));

        if (UnityAds.isReady("video"))
            UnityAds.show(MainActivity.this, "video");
        else
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);
    }

    /**
     * Works like btn, but opens PG40000.
     */
    public void btn4(View view){
        startActivity(new Intent(MainActivity.this,PG40000.class));

        if (UnityAds.isReady("video"))
            UnityAds.show(MainActivity.this, "video");
        else
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);
    }

    /**
     * Works like btn, but opens PG50000.
     */
    public void btn5(View view){
        startActivity(new Intent(MainActivity.this,PG50000.class));

        if (UnityAds.isReady("video"))
            UnityAds.show(MainActivity.this, "video");
        else
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);
    }

    /**
     * Works like btn, but opens PG60000.
     */
    public void btn6(View view){
        startActivity(new Intent(MainActivity.this,PG60000.class));

        if (UnityAds.isReady("video"))
            UnityAds.show(MainActivity.this, "video");
        else
            UnityAds.initialize(MainActivity.this, "YOUR_UNITY_GAME_ID", unityAdsListener);
    }


    /**
     * Every callback is empty, so readiness, start, finish and error events change nothing here.
     * The handlers check isReady themselves instead.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {
        }

        @Override
        public void onUnityAdsFinish(final String zoneId, final UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String message) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }
    }

}
