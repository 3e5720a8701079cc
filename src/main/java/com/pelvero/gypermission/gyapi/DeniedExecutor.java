/*
 * Callback pair invoked when a user answers a denied-permission prompt.
 */
package com.pelvero.gypermission.gyapi;

public interface DeniedExecutor {
    void cancel();

    void resume();
}
