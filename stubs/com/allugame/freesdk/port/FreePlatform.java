// Stand-in for the FreeSDK's sign-in and billing service: guest accounts only, and it never takes money.
package com.allugame.freesdk.port;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.allugame.freesdk.callback.FreeCallback;
import com.allugame.freesdk.callback.FreeRegisterCallback;
import com.allugame.freesdk.entities.FreeOrder;
import com.allugame.freesdk.util.YLSPUtil;

import java.util.UUID;

public class FreePlatform {

    private static final String TAG = "FreePlatform";
    private static final FreePlatform s_Instance = new FreePlatform();

    public static FreePlatform getInstance() {
        return s_Instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FreeCallback callback;
    private FreeRegisterCallback registerCallback;

    // Like the SDK's own screens, each answer comes after the call has returned.
    private void answer(final int state, final String msg) {
        mainHandler.post(() -> callback.onResult(state, msg));
    }

    public void init(Activity activity, FreeCallback callback) {
        this.callback = callback;
        answer(1, "");
    }

    public void setRegisterCallback(FreeRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    public void login(Activity activity) {
        String account = YLSPUtil.getSPString(activity, "account");
        if (account.isEmpty()) {
            account = "guest_" + UUID.randomUUID().toString().substring(0, 8);
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("account", account).commit();
            final String registered = account;
            mainHandler.post(() -> registerCallback.onResult(true, registered));
        }
        answer(3, "{\"account\":\"" + account + "\"}");
    }

    public void logout() {
        answer(7, "");
    }

    public void switchAccount(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("account").commit();
    }

    public void pay(Activity activity, FreeOrder order) {
        answer(4000, "");
    }

    public void auth() { Log.i(TAG, "auth"); }
    public void startFloat() { Log.i(TAG, "startFloat"); }
    public void hideFloat() { Log.i(TAG, "hideFloat"); }
    public void updateAccount() { Log.i(TAG, "updateAccount"); }
    public void onCreate() { Log.i(TAG, "onCreate"); }
    public void onStart() { Log.i(TAG, "onStart"); }
    public void onResume() { Log.i(TAG, "onResume"); }
    public void onPause() { Log.i(TAG, "onPause"); }
    public void onStop() { Log.i(TAG, "onStop"); }
    public void onDestory() { Log.i(TAG, "onDestory"); }
}
