/*
 * Stand-in for the maker's native library "filejni" (not rebuilt here): videoCrypt and
 * videoDecrypt hand the bytes back unchanged. It encrypts and decrypts nothing.
 */
#include <jni.h>

static jbyteArray copy(JNIEnv *env, jbyteArray data) {
    jsize n = (*env)->GetArrayLength(env, data);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, n, bytes);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_prinero_xiaofang_jni_FileJNILib_videoCrypt(
        JNIEnv *env, jclass cls, jbyteArray data) {
    return copy(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_prinero_xiaofang_jni_FileJNILib_videoDecrypt___3B(
        JNIEnv *env, jclass cls, jbyteArray data) {
    return copy(env, data);
}

JNIEXPORT jstring JNICALL
Java_com_prinero_xiaofang_jni_FileJNILib_videoDecrypt__Ljava_lang_String_2Ljava_io_ByteArrayOutputStream_2(
        JNIEnv *env, jclass cls, jstring data, jobject out) {
    return data;
}
