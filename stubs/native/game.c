/* Host stand-in for the game's native engine (not in this repo): the JNI entry points the Java
 * side declares. The game loop only runs; the Post* calls print what they receive. */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

static void post(const char *name, jint value)
{
    printf("engine stand-in: %s(%d)\n", name, (int) value);
    fflush(stdout);
}

/* A return would end the process (GameThread calls System.exit), so the loop runs until then. */
JNIEXPORT void JNICALL Java_com_callarex_SB_GameThread_AppThread(JNIEnv *env, jobject thiz)
{
    printf("engine stand-in: game loop running\n");
    fflush(stdout);
    for (;;)
        sleep(1);
}

JNIEXPORT void JNICALL Java_com_callarex_SB_SBActivity_PostKeyDown(JNIEnv *env, jobject thiz, jint key)
{
    post("PostKeyDown", key);
}

JNIEXPORT void JNICALL Java_com_callarex_SB_SBActivity_PostKeyUp(JNIEnv *env, jobject thiz, jint key)
{
    post("PostKeyUp", key);
}

JNIEXPORT void JNICALL Java_com_callarex_SB_SBActivity_PostChar(JNIEnv *env, jobject thiz, jint c)
{
    post("PostChar", c);
}

JNIEXPORT void JNICALL Java_com_callarex_SB_SBActivity_PostObscureBottom(JNIEnv *env, jobject thiz, jint bottom)
{
    post("PostObscureBottom", bottom);
}
