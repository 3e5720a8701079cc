/*
 * Contract for explaining requested permissions to the user, given a Context and a
 * RationalExecutor to continue.
 */
package com.pelvero.gypermission.gyapi;

import android.content.Context;

import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public interface Rationale {
    void showRationale(Context context, List<PermissionParam> permissions, RationalExecutor executor);
}
