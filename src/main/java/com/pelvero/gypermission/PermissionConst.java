/*
 * Groups the integer result codes for permission requests.
 */
package com.pelvero.gypermission;

public class PermissionConst {
    /**
     * Its constants are static, so they are read as PermissionConst.ResultCode.NAME with no
     * instance.
     */
    public class ResultCode {
        public static final int REQUEST_PERMISSION_ALL_GRANTED = 0;
        public static final int REQUEST_PERMISSION_ALL_DENIED = 1;
        public static final int REQUEST_PERMISSION_BOTH_HAS = 2;
    }
}
