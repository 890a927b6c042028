#include <jni.h>

/* Base URL of the status server; the build passes it as -DSTATUS_BASE_URL="...". */
JNIEXPORT jstring JNICALL
Java_demo_master_status_DailyNew_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, STATUS_BASE_URL);
}
