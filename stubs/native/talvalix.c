/*
 * Stand-in for the app's native signature-check library "talvalix" (libtalvalix.so), which
 * can't be had. checkfinal2 always refuses (returns null), so ConnectionActivity.onCreate
 * finishes after the check, as the code says it should. first16/last16 return the first and
 * last 16 characters of their argument.
 */
#include <jni.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_com_talvalix_ConnectionActivity_checkfinal2(JNIEnv *env, jclass cls, jstring hash) {
    return NULL;
}

static jstring part16(JNIEnv *env, jstring s, int last) {
    if (s == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    size_t n = strlen(chars);
    char buf[17];
    size_t from = (last && n > 16) ? n - 16 : 0;
    size_t len = n < 16 ? n : 16;
    memcpy(buf, chars + from, len);
    buf[len] = 0;
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL Java_com_talvalix_ConnectionActivity_first16(JNIEnv *env, jclass cls, jstring s) {
    return part16(env, s, 0);
}

JNIEXPORT jstring JNICALL Java_com_talvalix_ConnectionActivity_last16(JNIEnv *env, jclass cls, jstring s) {
    return part16(env, s, 1);
}
