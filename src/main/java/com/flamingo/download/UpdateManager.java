/*
 * Downloads a full update package behind a progress dialog the user can cancel, then hands the
 * finished file to the system installer. startUpdate builds the downloader with a main-thread
 * Handler, so every download event reaches onDownloadMessage on the UI thread, where it drives the
 * dialog; the done event leads to install. The singleton keeps the last activity, downloader,
 * dialog and file name between these calls.
 */
package com.flamingo.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.flamingo.utils.LanguageHelper;
import com.pelvero.LogUtil;
import com.quicksdk.c.ApkDownloader;

import java.io.File;

/**
 * 整包更新：下载更新包（可取消的进度框），下载完成后安装。
 */
public class UpdateManager {

    private static UpdateManager sInstance;

    private Activity mActivity;
    private ApkDownloader mDownloader;
    private ProgressDialog mProgressDialog;
    private String mApkName;

    public static synchronized UpdateManager getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new UpdateManager();
        }
        // Rebound on every call, so dialogs and the install intent use the activity passed most
        // recently.
        sInstance.mActivity = activity;
        return sInstance;
    }

    public void startUpdate(String updateUrl) {
        LogUtil.LOGD("startUpdate: %s", updateUrl);
        // Named after the package, e.g. "com.example.game.apk"; the same name finds the file again
        // at MSG_DONE.
        mApkName = mActivity.getPackageName() + ".apk";
        // Bound to the main looper so download events are handled on the UI thread, where the
        // dialog may be touched.
        mDownloader = new ApkDownloader(mActivity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onDownloadMessage(msg);
            }
        });
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(LanguageHelper.getString("gy_update_title"));
        mProgressDialog.setMessage(LanguageHelper.getString("gy_update_msg"));
        // Back presses can't close it; the Cancel button is the only way out before the download
        // ends.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LanguageHelper.getString("gy_cancel"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDownloader.cancel();
                    }
                });
        mProgressDialog.show();
        // Started last, once the dialog and downloader fields are set, because onDownloadMessage
        // reads both.
        mDownloader.startDownload(updateUrl, mApkName);
    }

    private void onDownloadMessage(Message msg) {
        switch (msg.what) {
            case ApkDownloader.MSG_SIZE_KNOWN:
                // Max and progress are both in KB: with 20480 KB total and 10240 KB downloaded the
                // bar is half full.
                mProgressDialog.setMax(mDownloader.getTotalKb());
                break;
            case ApkDownloader.MSG_PROGRESS:
                mProgressDialog.setProgress(mDownloader.getDownloadedKb());
                break;
            case ApkDownloader.MSG_FAILED:
                mProgressDialog.dismiss();
                // The reason carried in msg.obj goes on a second line; the confirm button has no
                // listener and only closes the dialog.
                new AlertDialog.Builder(mActivity)
                        .setTitle(LanguageHelper.getString("gy_update_title"))
                        .setMessage(LanguageHelper.getString("gy_update_download_error") + "\n" + msg.obj)
                        .setPositiveButton(LanguageHelper.getString("gy_confirm"), null)
                        .show();
                break;
            case ApkDownloader.MSG_DONE:
                mProgressDialog.dismiss();
                install(new File(mDownloader.getDownloadDir(), mApkName));
                break;
            case ApkDownloader.MSG_CANCELLED:
                mProgressDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type makes ACTION_VIEW open the system package installer.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
