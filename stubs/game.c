/* Stand-in for the game's native (C++) side: the functions that the Java side calls, each logging
 * its call under the tag "game" through android.util.Log. Built into libgame.so. */
#include <stdio.h>
#include <jni.h>

static void logCall(JNIEnv *env, const char *message) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugars_nativeUpdateMap(JNIEnv *env, jclass cls, jint result) {
    char buf[48];
    snprintf(buf, sizeof buf, "nativeUpdateMap %d", result);
    logCall(env, buf);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugars_nativeOnAdClosed(JNIEnv *env, jclass cls) {
    logCall(env, "nativeOnAdClosed");
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugars_nativeRewardAdCompleted(JNIEnv *env, jclass cls) {
    logCall(env, "nativeRewardAdCompleted");
}
