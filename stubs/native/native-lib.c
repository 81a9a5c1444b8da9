/*
 * Stand-in for the app's native-lib (not in the tree): a small JNI library for local runs and tests.
 * prodBaseUrl() and service() answer the settings CELSE_SERVER (default http://127.0.0.1:8089) and
 * CELSE_SERVICE (default "/"), which point the app at the replacement server of stubs/server on this
 * machine. Each sharedPrefKey...() answers a key name of its own.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value && *value ? value : fallback);
}

#define KEY(fn, value) \
    JNIEXPORT jstring JNICALL Java_com_garridex_extensions_NativeExtensionKt_##fn(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, value); \
    }

JNIEXPORT jstring JNICALL Java_com_garridex_extensions_NativeExtensionKt_prodBaseUrl(JNIEnv *env, jclass cls) {
    return setting(env, "CELSE_SERVER", "http://127.0.0.1:8089");
}

JNIEXPORT jstring JNICALL Java_com_garridex_extensions_NativeExtensionKt_service(JNIEnv *env, jclass cls) {
    return setting(env, "CELSE_SERVICE", "/");
}

KEY(sharedPrefKeyAccessToken, "access_token")
KEY(sharedPrefKeyRefreshToken, "refresh_token")
KEY(sharedPrefKeyAccessTokenLifetime, "access_token_lifetime")
KEY(sharedPrefKeyRefreshTokenLifetime, "refresh_token_lifetime")
KEY(sharedPrefKeyAccessTokenCreatedDate, "access_token_created_date")
KEY(sharedPrefKeyRefreshTokenCreatedDate, "refresh_token_created_date")
KEY(sharedPrefKeyPushToken, "push_token")
