/*
 * Contract for presenting denied permissions in a Context, handing over a DeniedExecutor for the
 * follow-up.
 */
package com.pelvero.gypermission.gyapi;

import android.content.Context;

import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public interface DeniedDialog {
    void showDialog(Context context, List<PermissionParam> deniedList, DeniedExecutor executor);
}
