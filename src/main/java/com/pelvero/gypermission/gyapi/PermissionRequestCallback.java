/*
 * Receives a request code, the requested permissions and their matching result codes.
 */
package com.pelvero.gypermission.gyapi;

public interface PermissionRequestCallback {
    void callback(int requestCode, String[] permissions, int[] result);
}
