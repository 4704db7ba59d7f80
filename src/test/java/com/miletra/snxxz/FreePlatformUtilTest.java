/*
 * Checks the bridge against the stub SDK by reading Android's log under Robolectric: the tag Unity
 * holds what the game would receive, Tracking holds the tracking events and FreePlatform holds the
 * SDK calls. The stub answers through posted runnables, so each test runs the main looper after an
 * SDK call before it reads the log.
 */
package com.miletra.snxxz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreePlatformUtilTest {

    private final FreePlatformUtil sdk = FreePlatformUtil.getInstance();
    private ActivityController<MainActivity> app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        idleMainLooper();
        // Clears the stored guest, so each test's first login registers a new account.
        sdk.SwitchAccount();
    }

    /**
     * Unity lines lose the object and method prefix that the UnityPlayer stub writes, leaving only
     * the bridge's JSON.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg.replace("SDKUtility.Recv_SDK_Callback: ", ""));
        }
        return messages;
    }

    /**
     * Throws when nothing was sent to Unity.
     */
    private static String last() {
        List<String> messages = logged("Unity");
        return messages.get(messages.size() - 1);
    }

    /**
     * Reads info.account from the last Unity message, which is the 3002 login answer.
     */
    private String loggedInAccount() throws Exception {
        sdk.login();
        idleMainLooper();
        return new JSONObject(last()).getJSONObject("info").getString("account");
    }

    @Test
    public void startInitialisesTheSdk() {
        assertEquals("[{\"code\":3000}]", logged("Unity").toString());
        assertTrue(sdk.isInit);
    }

    @Test
    public void firstLoginRegistersThenLogsIn() throws Exception {
        String account = loggedInAccount();
        // The stub posts the register answer before the login answer, so index 1 is code 3011 with
        // the same account.
        assertEquals("{\"code\":3011,\"account\":\"" + account + "\"}", logged("Unity").get(1));
        assertEquals(3002, new JSONObject(last()).getInt("code"));
        assertEquals(2, logged("Tracking").size());
        assertTrue(sdk.isLogin);
        // With the account now saved no register answer comes, and the second login is expected to
        // add no Unity message.
        sdk.isCallLogin = false;
        sdk.login();
        idleMainLooper();
        assertEquals(3, logged("Unity").size());
        assertTrue(sdk.isCallLogin);
    }

    @Test
    public void logout() throws Exception {
        loggedInAccount();
        sdk.logout();
        idleMainLooper();
        assertEquals("{\"code\":3004}", last());
        assertFalse(sdk.isLogin);
    }

    @Test
    public void switchAccountGivesAnotherAccount() throws Exception {
        String first = loggedInAccount();
        sdk.SwitchAccount();
        assertNotEquals(first, loggedInAccount());
    }

    @Test
    public void payIsAnswered() {
        // isPay is set during the call, but the stub's 4000 answer only arrives once the looper
        // runs, giving 3007 and clearing isPay.
        sdk.pay("gems", "order-1", 6f, "info");
        assertTrue(sdk.isPay);
        idleMainLooper();
        assertEquals("{\"code\":3007}", last());
        assertFalse(sdk.isPay);
        sdk.onResult(9000, "");
        assertEquals("{\"code\":3006}", last());
    }

    @Test
    public void floatBindPhoneAndLifecycleReachTheSdk() {
        sdk.showGameFloat();
        sdk.hideGameFloat();
        sdk.BindPhone();
        // setup already logged create, start and resume, and BindPhone reaches the stub as
        // updateAccount.
        app.pause().stop().destroy();
        assertEquals("[onCreate, onStart, onResume, startFloat, hideFloat, updateAccount, onPause, onStop, onDestory]",
                logged("FreePlatform").toString());
    }

    @Test
    public void installApk() throws Exception {
        MainActivity activity = MainActivity.getInstance();
        File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        apk.createNewFile();
        HotFixUtil.InstallAPK(activity, apk.getPath());
        // flg=0x1 is FLAG_GRANT_READ_URI_PERMISSION; getNextStartedActivity also removes the
        // intent it returns.
        assertEquals("Intent { act=android.intent.action.VIEW dat=content://com.shandangceshi.snxxz.fileProvider/..."
                + " typ=application/vnd.android.package-archive flg=0x1 }",
                shadowOf(activity).getNextStartedActivity().toString());

        File outside = new File(activity.getCacheDir(), "update.apk");
        outside.createNewFile();
        HotFixUtil.InstallAPK(activity, outside.getPath());
        // A file in the cache directory starts no installer, and a toast appears instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("没有找到打开此类文件的程序", ShadowToast.getTextOfLatestToast());

        apk.delete();
        HotFixUtil.InstallAPK(activity, apk.getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherAnswersUnknownStatesAndNonJson() {
        // Without idleMainLooper the stub's 4000 answer stays queued, so only the states below
        // reach the bridge.
        sdk.pay("gems", "order-3", 6f, "info");
        int[][] stateToCode = {{2, 3001}, {4, 3003}, {8, 3005}, {12, 3009}, {13, 3010}, {6001, 3008}};
        for (int[] pair : stateToCode) {
            sdk.onResult(pair[0], "");
            assertEquals("{\"code\":" + pair[1] + "}", last());
        }
        assertFalse(sdk.isPay);
        // Neither the unmapped state 5 nor a non-JSON payload is expected to send anything, so the
        // count of seven is the init message plus the six above.
        sdk.onResult(5, "");
        sdk.SendToUnity_FreePlatform(3002, "not json");
        assertEquals(7, logged("Unity").size());
    }
}
