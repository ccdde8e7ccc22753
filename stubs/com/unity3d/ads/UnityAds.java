// Stand-in for the Unity Ads SDK: initialize loads one ad at once, show plays it at once and uses
// it up, so nothing is ready until the next initialize.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    private static IUnityAdsListener listener;
    private static boolean adLoaded;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        adLoaded = true;
    }

    public static boolean isReady(String placementId) {
        // Ignores placementId; the real Unity Ads SDK reports readiness per placement.
        return adLoaded;
    }

    public static void show(Activity activity, String placementId) {
        adLoaded = false;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
