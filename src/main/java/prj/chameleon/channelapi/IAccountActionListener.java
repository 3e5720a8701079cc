/*
 * Single-method callback invoked when the channel logs the account out.
 */
package prj.chameleon.channelapi;

/**
 * 账号被渠道登出时的回调
 */
public interface IAccountActionListener {
    void onAccountLogout();
}
