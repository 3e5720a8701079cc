/*
 * Stand-in for the game's native library (libcocos2dcpp.so): the host side of JNI.
 * Not the game: each native method the Java side declares is answered here by
 * logging its name and arguments through android.util.Log, tag "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jstring first, jstring second)
{
    const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : NULL;
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
    char line[4096];
    if (b) {
        snprintf(line, sizeof line, "%s(%s, %s)", name, a ? a : "null", b);
    } else if (a) {
        snprintf(line, sizeof line, "%s(%s)", name, a);
    } else {
        snprintf(line, sizeof line, "%s()", name);
    }
    if (a) (*env)->ReleaseStringUTFChars(env, first, a);
    if (b) (*env)->ReleaseStringUTFChars(env, second, b);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_pelvero_usersystem_UserSystemCallback_nativeLoginCallback(JNIEnv *env, jobject self, jstring msg)
{
    logCall(env, "nativeLoginCallback", msg, NULL);
}

JNIEXPORT void JNICALL Java_com_pelvero_usersystem_UserSystemCallback_nativeLogoutCallback(JNIEnv *env, jobject self, jstring msg)
{
    logCall(env, "nativeLogoutCallback", msg, NULL);
}

JNIEXPORT void JNICALL Java_com_pelvero_usersystem_UserSystemCallback_nativePurchaseCallback(JNIEnv *env, jobject self, jstring msg)
{
    logCall(env, "nativePurchaseCallback", msg, NULL);
}

JNIEXPORT void JNICALL Java_com_pelvero_usersystem_UserSystemCallback_nativeExtraCallback(JNIEnv *env, jobject self, jstring msg)
{
    logCall(env, "nativeExtraCallback", msg, NULL);
}

JNIEXPORT void JNICALL Java_com_pelvero_usersystem_UserSystemCallback_nativeInitCallback(JNIEnv *env, jobject self, jstring msg)
{
    logCall(env, "nativeInitCallback", msg, NULL);
}

JNIEXPORT void JNICALL Java_com_pelvero_notification_PushNotificationCenter_nativePushNotification(JNIEnv *env, jclass cls)
{
    logCall(env, "nativePushNotification", NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_pelvero_voice_JoyAudioLibJNIWrapper_nativeRecordStatusNotify(JNIEnv *env, jclass cls, jstring code, jstring recordUrl)
{
    logCall(env, "nativeRecordStatusNotify", code, recordUrl);
}

JNIEXPORT void JNICALL Java_com_pelvero_voice_JoyAudioLibJNIWrapper_nativePlayStatusNotify(JNIEnv *env, jclass cls, jboolean isSuccess, jstring voiceId)
{
    logCall(env, "nativePlayStatusNotify", (*env)->NewStringUTF(env, isSuccess ? "true" : "false"), voiceId);
}
