/*
 * Runs one session with no assertions: login, pay, float, phone binding, account switch with a
 * second login, and logout, then an APK install whose installer intent is printed. idleMainLooper
 * follows every call whose answer the stub posts, so the log stays in step with the calls.
 */
package com.miletra.snxxz;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the game's SDKUtility script: starts the app and calls the bridge as the game does. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainLooper();
        FreePlatformUtil sdk = FreePlatformUtil.getInstance();
        sdk.login();
        idleMainLooper();
        sdk.pay("60 gems", "order-1", 6f, "server 1");
        idleMainLooper();
        sdk.showGameFloat();
        sdk.hideGameFloat();
        sdk.BindPhone();
        // Clears the stored guest, so the next login registers a fresh one.
        sdk.SwitchAccount();
        sdk.login();
        idleMainLooper();
        sdk.logout();
        idleMainLooper();
        File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        apk.createNewFile();
        HotFixUtil.InstallAPK(activity, apk.getPath());
        System.out.println("Installer: " + shadowOf(activity).getNextStartedActivity());
    }
}
