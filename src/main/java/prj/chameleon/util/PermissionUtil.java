/*
 * Starts a permission request for the given list on the activity through a new
 * JunhaiAgentPermission builder, and delivers the outcome to the supplied Action callback.
 */
package prj.chameleon.util;

import android.app.Activity;

import com.pelvero.gypermission.JunhaiAgentPermission;
import com.pelvero.gypermission.gyapi.Action;
import com.pelvero.gypermission.gyentity.PermissionParam;

import java.util.List;

public class PermissionUtil {

    public static void requestPermissions(Activity activity, List<PermissionParam> permissionList, Action action) {
        new JunhaiAgentPermission().build()
                .setPermissionList(permissionList)
                .setRequestCallback(action)
                .start(activity);
    }
}
