// Stand-in for the FreeSDK's new-account callback.
package com.allugame.freesdk.callback;

public interface FreeRegisterCallback {
    void onResult(boolean success, String account);
}
