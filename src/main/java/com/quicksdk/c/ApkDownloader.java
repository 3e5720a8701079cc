/*
 * Downloads an APK over HTTP on a background thread into a per-product directory and reports size,
 * progress, completion, failure or cancellation to the caller's Handler. Data goes to a temporary
 * file with a timestamp name and is renamed to the requested name only after the stream ends. The
 * downloading flag blocks a second start while a download runs, and cancel sets a flag that the
 * worker checks after each chunk. Apart from the failure message, the messages carry only a what
 * code, so receivers read getTotalKb and getDownloadedKb, which the worker thread updates.
 */
package com.quicksdk.c;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {

  private static final String TAG = "BaseLib U";

  // 发给 handler 的消息
  public static final int MSG_SIZE_KNOWN = 2;
  public static final int MSG_PROGRESS = 3;
  public static final int MSG_FAILED = 4;
  public static final int MSG_DONE = 5;
  public static final int MSG_CANCELLED = 6;

  private boolean downloading = false;
  private boolean cancelled = false;
  public  String tempApkName = "";
  private String downloadDir = "";
  private int totalKb = 0;
  private int downloadedKb = 0;

  private Activity activity;
  private Handler handler;

  /**
   * Both fields are assigned before getDownloadDir runs, because that method reads activity when
   * external storage is not mounted.
   */
  public ApkDownloader(Activity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
    downloadDir = getDownloadDir();
  }

  public final void startDownload(final String downloadUrl, final String apkName) {
    if (!downloading) {
      downloading = true;
      new Thread() {
        public final void run() {
          HttpURLConnection conn = null;
          InputStream is = null;
          FileOutputStream fileOutput = null;
          try {
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Asking for no compression keeps getContentLength equal to the bytes actually read;
            // when the length is unknown it is -1, and integer division then gives totalKb 0.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            int length = conn.getContentLength();
            // Whole kilobytes rounded down, so 5,000,000 bytes gives 4882.
            totalKb = length / 1024;

            handler.sendMessage(handler.obtainMessage(MSG_SIZE_KNOWN));

            is = conn.getInputStream();
            tempApkName = System.currentTimeMillis() + ".apk";
            File file = new File(downloadDir, tempApkName);// 临时文件名
            fileOutput = new FileOutputStream(file);
            int downloadCount = 0;
            byte[] buffer = new byte[512];
            int currentRead = 0;
            do {
              currentRead = is.read(buffer);
              // read returns -1 at the end of the stream, so the max keeps the count from falling,
              // and the progress message is still sent on that final read.
              downloadCount += Math.max(currentRead, 0);
              downloadedKb = downloadCount / 1024;
              handler.sendMessage(handler.obtainMessage(MSG_PROGRESS));
              if (currentRead <= 0) {
                file.renameTo(new File(downloadDir, apkName));//重命名为正式的文件名
                handler.sendEmptyMessage(MSG_DONE);
                break;
              }
              fileOutput.write(buffer, 0, currentRead);
              // Cancellation is seen only after a chunk is written, so up to 512 more bytes may
              // reach the temp file before it is deleted.
              if (cancelled) {
                break;
              }
            } while (true);
            if (cancelled) {
              deleteTempApk();   
              // Reset here so the flag does not stop the next download.
              cancelled = false;
              handler.sendEmptyMessage(MSG_CANCELLED);
            }
          } catch (Exception ex) {
            Log.e(TAG, "beginDownload ex");
            ExUtils.printThrowableInfo(ex);
            handler.sendMessage(handler.obtainMessage(MSG_FAILED, ex.getMessage()));
            deleteTempApk();
          } finally {
            Log.d(TAG, "download finish");
            close(fileOutput);
            close(is);
            if (conn != null) {
              conn.disconnect();
            }
            // Cleared last, after the streams and connection are closed, so a new startDownload
            // cannot begin while this one still holds them.
            downloading = false;
          }
        }
      }.start();
    }
  }

  private static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
        // 下载已结束，关闭失败无需处理
      }
    }
  }

  public final void cancel() {
    cancelled = true;
  }

  public final int getDownloadedKb() {
    return downloadedKb;
  }

  public final int getTotalKb() {
    return totalKb;
  }

  private void deleteTempApk() {
    File file = new File(downloadDir, tempApkName);
    if (file.exists()) {
      file.delete();
    }
  }

  public final String getDownloadDir() {
    String downloadDir = "";
    String pCode = AppConfig.getInstance().getProductCode();
    String relativeDir = "/gameApk/" + pCode;
    // Falls back to the app cache directory when external storage is not mounted; either way the
    // path ends in /gameApk/ plus the product code, and the directory is created if it is missing.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      // sdcard存在，在SD卡的根目录下创建目录
      downloadDir = Environment.getExternalStorageDirectory() + relativeDir;
    } else {
      downloadDir = activity.getCacheDir() + relativeDir;
    }
    File f = new File(downloadDir);
    if (!f.exists()) {
      f.mkdirs();
    }
    return downloadDir;
  }
}
