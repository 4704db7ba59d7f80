// Stand-in for the Reyun tracking SDK: each event is only logged.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setRegisterWithAccountID(String account) {
        Log.i("Tracking", "register " + account);
    }

    public static void setLoginSuccessBusiness(String account) {
        Log.i("Tracking", "login " + account);
    }

    public static void setPaymentStart(String orderId, String payType, String currency, float amount) {
        Log.i("Tracking", "payment " + orderId + " " + payType + " " + currency + " " + amount);
    }
}
