/* Native part of com.meltatra.server.http.util.misc (EnvUtil, TimeUtil). */
#include <jni.h>
#include <stdlib.h>
#include <time.h>

/* EnvUtil.getenv: value of the environment variable, null when unset. */
JNIEXPORT jstring JNICALL
Java_com_meltatra_server_http_util_misc_EnvUtil_getenv(JNIEnv *env, jclass cls, jstring name)
{
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    const char *v = getenv(n);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return v ? (*env)->NewStringUTF(env, v) : NULL;
}

/* TimeUtil.time: seconds since the epoch. */
JNIEXPORT jlong JNICALL
Java_com_meltatra_server_http_util_misc_TimeUtil_time(JNIEnv *env, jclass cls)
{
    return time(NULL);
}
