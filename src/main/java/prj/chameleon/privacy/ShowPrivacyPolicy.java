/*
 * Shows a non-cancelable consent dialog and reports the user's choice as an int code to a
 * callback. A caller first obtains the shared instance with an activity and callback, then calls
 * showOutlineDialog. Each getInstance call replaces both values, so the dialog uses whatever the
 * latest caller supplied.
 */
package prj.chameleon.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 首次启动时的隐私协议弹窗：同意回调 0，拒绝回调 1。
 */
public class ShowPrivacyPolicy {

    private static final int AGREE = 0;
    private static final int REFUSE = 1;

    private static final String TITLE = "用户协议与隐私政策";
    private static final String OUTLINE = "欢迎进入游戏！我们依据相关法律制定了《用户协议》和《隐私政策》，"
            + "请您在进入游戏前仔细阅读并充分理解。\n"
            + "为了向您提供游戏服务，我们会申请存储权限（保存帐号信息）和电话权限（获取设备信息），"
            + "并在您同意后收集设备型号、系统版本等信息用于帐号安全与数据统计。\n"
            + "点击“同意”即表示您已阅读并同意上述协议；点击“拒绝”将退出游戏。";

    private static ShowPrivacyPolicy sInstance;

    private Activity mActivity;
    private PrivacyPolicyCallback mCallback;

    /**
     * Lazily creates the single instance under the class lock, and overwrites its activity and
     * callback on every call.
     */
    public static synchronized ShowPrivacyPolicy getInstance(Activity activity, PrivacyPolicyCallback callback) {
        if (sInstance == null) {
            sInstance = new ShowPrivacyPolicy();
        }
        sInstance.mActivity = activity;
        sInstance.mCallback = callback;
        return sInstance;
    }

    public void showOutlineDialog() {
        // Captured before the dialog is built, so a later getInstance call cannot redirect the
        // buttons of a dialog already shown.
        final PrivacyPolicyCallback callback = mCallback;
        // Because the dialog is not cancelable, back presses and outside taps cannot close it, so
        // every exit goes through one of the two callbacks.
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle(TITLE)
                .setMessage(OUTLINE)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onFinished(AGREE);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onFinished(REFUSE);
                    }
                })
                .show();
    }
}
