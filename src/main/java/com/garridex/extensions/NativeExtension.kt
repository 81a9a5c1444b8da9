/*
 * Declares JNI functions whose strings come from native code, and getBaseUrl joins the results of
 * prodBaseUrl and service. Every call needs the native library already loaded.
 */
package com.garridex.extensions

fun getBaseUrl() = prodBaseUrl()+ service()

external fun prodBaseUrl(): String

external fun service(): String

external fun sharedPrefKeyAccessToken(): String

external fun sharedPrefKeyRefreshToken(): String

external fun sharedPrefKeyAccessTokenLifetime(): String

external fun sharedPrefKeyRefreshTokenLifetime(): String

external fun sharedPrefKeyAccessTokenCreatedDate(): String

external fun sharedPrefKeyRefreshTokenCreatedDate(): String

external fun sharedPrefKeyPushToken(): String
