/*
 * Hosts the game and passes each lifecycle step to the object FreePlatformUtil.getInstance
 * returns, always after the Activity's own step; onCreate first keeps this activity in a static
 * field, then initialises the bridge, then forwards onCreate.
 */
package com.miletra.snxxz;

import android.app.Activity;
import android.os.Bundle;

/** Unity's activity: hands itself to the SDK bridge and forwards its lifecycle to it. */
public class MainActivity extends Activity {

    /**
     * Null before the first onCreate and never cleared afterwards.
     */
    private static MainActivity s_Instance;

    public static MainActivity getInstance() {
        return s_Instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init so that code init runs can already reach this activity through
        // getInstance.
        s_Instance = this;
        FreePlatformUtil.getInstance().init();
        FreePlatformUtil.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FreePlatformUtil.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FreePlatformUtil.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FreePlatformUtil.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FreePlatformUtil.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FreePlatformUtil.getInstance().onDestroy();
    }
}
