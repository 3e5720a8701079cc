/*
 * Declares cancel and execute actions, each given the Context to act in.
 */
package com.pelvero.gypermission.gyapi;

import android.content.Context;

public interface RationalExecutor {
    void cancel(Context activity);

    void execute(Context activity);
}
