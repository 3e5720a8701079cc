/*
 * Declares argument-free cancel and resume actions, shaped like DeniedExecutor.
 */
package com.pelvero.gypermission.gyapi;

public interface SettingPageExecutor {
    void cancel();

    void resume();
}
