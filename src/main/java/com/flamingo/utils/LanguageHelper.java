/*
 * Looks up one of the app's string resources by its resource name, using the current Cocos2d-x
 * activity as the Context.
 */
package com.flamingo.utils;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 按名字取应用的字符串资源
 */
public class LanguageHelper {

    public static String getString(String name) {
        Context context = Cocos2dxHelper.getActivity();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
