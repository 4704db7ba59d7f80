/*
 * Opens the system package installer for an APK at a given file path, after first checking that
 * the file exists.
 */
package com.miletra.snxxz;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class HotFixUtil {

    private static final String TAG = "HotFixUtil";

    public static void InstallAPK(Context context, String filePath) {
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            Log.i(TAG, "找不到给定地址的apk: " + filePath);
            return;
        }
        Log.i(TAG, "给定的apk地址为: " + filePath);
        try {
            Intent ViewIntent = new Intent("android.intent.action.VIEW");
            // From API 23 (M) the file is shared as a content URI through FileProvider with a read
            // grant. The authority must match a provider declared by the app. Older versions use a
            // plain file URI with FLAG_ACTIVITY_NEW_TASK instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ViewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 参数3：共享的文件
                Uri contentUri = FileProvider.getUriForFile(context,
                        "com.shandangceshi.snxxz.fileProvider", apkFile);
                ViewIntent.setDataAndType(contentUri,
                        "application/vnd.android.package-archive");
            } else {
                ViewIntent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                ViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(ViewIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
