/* Native part of com.meltatra.server.http.util.misc (EnvUtil, TimeUtil, ThreadUtil). */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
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

/* ThreadUtil: what _start, _join and the new thread need, kept by init(). */
static JavaVM *vm;
static jfieldID stackSize, threadPtr;
static jmethodID run;

/* thread data behind _threadPtr */
typedef struct {
    pthread_t tid;
    jobject obj;
} thread_data;

JNIEXPORT void JNICALL
Java_com_meltatra_server_http_util_misc_ThreadUtil_init(JNIEnv *env, jclass cls)
{
    (*env)->GetJavaVM(env, &vm);
    stackSize = (*env)->GetFieldID(env, cls, "_stackSize", "I");
    threadPtr = (*env)->GetFieldID(env, cls, "_threadPtr", "J");
    run = (*env)->GetMethodID(env, cls, "run", "()V");
}

/* body of the new thread: attach, run(), print an uncaught exception, detach */
static void *thread_main(void *arg)
{
    thread_data *d = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **)&env, NULL);
    (*env)->CallVoidMethod(env, d->obj, run);
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionDescribe(env);
    (*env)->DeleteGlobalRef(env, d->obj);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT jint JNICALL
Java_com_meltatra_server_http_util_misc_ThreadUtil__1start(JNIEnv *env, jobject self)
{
    jint size = (*env)->GetIntField(env, self, stackSize);
    thread_data *d = malloc(sizeof *d);
    pthread_attr_t attr;
    int err;
    pthread_attr_init(&attr);
    d->obj = (*env)->NewGlobalRef(env, self);
    err = (size > 0 && pthread_attr_setstacksize(&attr, size))
        || pthread_create(&d->tid, &attr, thread_main, d);
    pthread_attr_destroy(&attr);
    if (err) {
        (*env)->DeleteGlobalRef(env, d->obj);
        free(d);
        return 1; /* FAILURE */
    }
    (*env)->SetLongField(env, self, threadPtr, (intptr_t)d);
    return 0; /* SUCCESS */
}

JNIEXPORT void JNICALL
Java_com_meltatra_server_http_util_misc_ThreadUtil__1join(JNIEnv *env, jobject self)
{
    thread_data *d = (thread_data *)(intptr_t)(*env)->GetLongField(env, self, threadPtr);
    if (!d)
        return;
    pthread_join(d->tid, NULL);
    free(d);
    (*env)->SetLongField(env, self, threadPtr, 0);
}
