/*
 * Stand-in for the cocos2d-x engine's push hook (org.cocos2dx.lib).
 */
package org.cocos2dx.lib;

public interface Cocos2dxPushInterface {
    void switchToBackstage();
}
