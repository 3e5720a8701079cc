/*
 * Wraps a runtime-permission object behind chained setters: build creates the
 * AgentRuntimeRational, each setter forwards its argument to it, and start hands it the Context.
 */
package com.pelvero.gypermission;

import android.content.Context;

import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public class JunhaiAgentPermission {

    private AgentRuntimeRational runtimePermission;

    /**
     * Call this first, because the setters and start use the field created here and throw
     * NullPointerException before it exists.
     */
    public JunhaiAgentPermission build() {
        this.runtimePermission = new AgentRuntimeRational();
        return this;
    }

    public JunhaiAgentPermission setPermissionList(List<PermissionParam> permissionList) {
        runtimePermission.setPermission(permissionList);
        return this;
    }

    public JunhaiAgentPermission setRequestCallback(Action action) {
        this.runtimePermission.setRequestCallback(action);
        return this;
    }

    public void start(Context context) {
        this.runtimePermission.start(context);
    }
}
