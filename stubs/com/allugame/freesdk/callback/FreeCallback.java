// Stand-in for the FreeSDK's result callback.
package com.allugame.freesdk.callback;

public interface FreeCallback {
    void onResult(int state, String msg);
}
