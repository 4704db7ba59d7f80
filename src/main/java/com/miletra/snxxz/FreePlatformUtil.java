/*
 * Connects the game's Unity layer to the FreePlatform SDK. Game-side calls such as init, login,
 * pay, logout and the lifecycle hooks are forwarded to the FreePlatform singleton. The SDK reports
 * back through onResult, which turns its state codes into codes in the 3000 range and passes them
 * to SendToUnity_FreePlatform. That method builds a JSON message and delivers it to the Unity
 * object "SDKUtility" through "Recv_SDK_Callback". init must run first, because it registers this
 * object as the SDK callback. The public flags record init, login and payment progress across
 * these calls.
 */
package com.miletra.snxxz;

import android.util.Log;

import com.allugame.freesdk.callback.FreeCallback;
import com.allugame.freesdk.callback.FreeRegisterCallback;
import com.allugame.freesdk.entities.FreeOrder;
import com.allugame.freesdk.port.FreePlatform;
import com.allugame.freesdk.util.YLSPUtil;
import com.reyun.tracking.sdk.Tracking;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FreePlatformUtil implements FreeCallback {

    /**
     * Created lazily on first getInstance call, so every caller shares one object and one set of
     * flags.
     */
    private static FreePlatformUtil s_Instance = null;

    public static FreePlatformUtil getInstance() {
        if (s_Instance == null) {
            s_Instance = new FreePlatformUtil();
        }
        return s_Instance;
    }

    public boolean isInit = false;
    public boolean isLogin = false;
    public boolean isPay = false;
    public boolean isCallLogin = false;


    public void init() {
        FreePlatform.getInstance().init(MainActivity.getInstance(), this);
        // After registration the SDK reports the account to Unity with code 3011. Tracking reads
        // the "account" value saved in shared preferences rather than the callback argument.
        FreePlatform.getInstance().setRegisterCallback(new FreeRegisterCallback() {
            @Override
            public void onResult(boolean success, String account) {
                Log.i("FreePlatformUtil", "Account: " + account);
                Map<String, Object> _msg = new HashMap<>();
                _msg.put("code", 3011);
                _msg.put("account", account);
                JSONObject _json = new JSONObject(_msg);
                UnityPlayer.UnitySendMessage("SDKUtility", "Recv_SDK_Callback", _json.toString());
                Tracking.setRegisterWithAccountID(YLSPUtil.getSPString(MainActivity.getInstance(),"account"));
            }
        });
    }

    /**
     * The payment start is recorded with Tracking in CNY before the order is handed to the SDK.
     * For example, money 6.0 is reported as 6.0 CNY. isPay stays true until onResult receives
     * state 4000, 6001 or 9000.
     */
    public void pay(String title, String cpOrderId, float money, String cpInfo) {
        Tracking.setPaymentStart(cpOrderId, "_default_", "CNY", money);
        FreeOrder _order = new FreeOrder(title, cpOrderId, money, cpInfo);
        FreePlatform.getInstance().pay(MainActivity.getInstance(), _order);
        isPay = true;
    }

    // Maps SDK callback codes to the codes Unity expects
    @Override
    public void onResult(int state, String msg) {
        Log.i("FreeCallBack", "" + state + " => " + msg);
        // Only the listed states reach Unity; any other state is logged and dropped. For example,
        // state 1 sends {"code":3000} and marks init done.
        switch (state) {
            case 1:
                SendToUnity_FreePlatform(3000, "");
                isInit = true;
                break;
            case 2:
                SendToUnity_FreePlatform(3001, "");
                break;
            case 3:
                // On login success the SDK auth step runs before Unity is notified. msg is
                // forwarded as "info", so it must be JSON object text; otherwise the message is
                // not sent.
                FreePlatform.getInstance().auth();
                SendToUnity_FreePlatform(3002, msg);
                Tracking.setLoginSuccessBusiness(YLSPUtil.getSPString(MainActivity.getInstance(),"account"));
                isLogin = true;
                break;
            case 4:
                SendToUnity_FreePlatform(3003, "");
                break;
            case 7:
                SendToUnity_FreePlatform(3004, "");
                break;
            case 8:
                SendToUnity_FreePlatform(3005, "");
                break;
            case 12:
                SendToUnity_FreePlatform(3009, "");
                break;
            case 13:
                SendToUnity_FreePlatform(3010, "");
                break;
            case 4000:
                isPay = false;
                SendToUnity_FreePlatform(3007, "");
                break;
            case 6001:
                isPay = false;
                SendToUnity_FreePlatform(3008, "");
                break;
            case 9000:
                isPay = false;
                SendToUnity_FreePlatform(3006, "");
                break;
            default:
                break;
        }
    }

    public void login() {
        isCallLogin = true;
        // A repeat login is ignored while isLogin is true. Only state 3 sets that flag, and logout
        // or SwitchAccount clear it.
        if (!isLogin) {
            FreePlatform.getInstance().login(MainActivity.getInstance());
        }
    }

    //注销
    public void logout() {
        FreePlatform.getInstance().logout();
        isLogin=false;
    }

    //显示悬浮窗
    public void showGameFloat() {
        FreePlatform.getInstance().startFloat();
    }

    //隐藏悬浮窗
    public void hideGameFloat() {
        FreePlatform.getInstance().hideFloat();
    }

    //账号绑定
    public void BindPhone() {
        FreePlatform.getInstance().updateAccount();
    }

    //切换账号
    public void SwitchAccount() {
        FreePlatform.getInstance().switchAccount(MainActivity.getInstance());
        isLogin = false;
    }

    public void onCreate() {
        FreePlatform.getInstance().onCreate();
    }

    public void onStop() {
        FreePlatform.getInstance().onStop();
    }

    public void onPause() {
        FreePlatform.getInstance().onPause();
    }

    public void onDestroy() {
        FreePlatform.getInstance().onDestory();
    }

    public void onResume() {
        FreePlatform.getInstance().onResume();
    }

    public void onStart() {
        FreePlatform.getInstance().onStart();
    }

    public void SendToUnity_FreePlatform(int code, String content) {
        try {
            Map<String, Object> _msg = new HashMap<>();
            _msg.put("code", code);
            // Empty content yields only the code, e.g. {"code":3002}. Non-empty content is parsed
            // as a JSON object, and if parsing throws, the stack trace is printed and nothing
            // reaches Unity.
            if (content.length() > 0) {
                _msg.put("info", new JSONObject(content));
            }
            JSONObject _json = new JSONObject(_msg);
            UnityPlayer.UnitySendMessage("SDKUtility", "Recv_SDK_Callback", _json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
