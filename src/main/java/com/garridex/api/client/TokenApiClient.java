/*
 * Declares the token endpoints as a Retrofit suspend interface of four POST calls under auth.
 * Three of them, login, refresh and edevlet, resume with the same ResponseLogin, while
 * eimzagirisinitialize returns its own response type.
 */
package com.garridex.api.client;

import com.garridex.api.data.RequestEDevlet;
import com.garridex.api.data.RequestEImzaGirisInitialize;
import com.garridex.api.data.RequestLogin;
import com.garridex.api.data.RequestRefresh;
import com.garridex.api.data.ResponseEImzaGirisInitialize;
import com.garridex.api.data.ResponseLogin;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenApiClient {
    @POST("auth")
    Object login(
        @Body RequestLogin body,
        Continuation<? super ResponseLogin> continuation
    );

    /**
     * Takes a RequestRefresh body but yields the same ResponseLogin shape as a fresh login.
     */
    @POST("auth/refresh")
    Object refresh(
        @Body RequestRefresh body,
        Continuation<? super ResponseLogin> continuation
    );

    @POST("auth/edevlet")
    Object edevlet(
        @Body RequestEDevlet body,
        Continuation<? super ResponseLogin> continuation
    );

    @POST("auth/eimzagirisinitialize")
    Object eimzagirisinitialize(
        @Body RequestEImzaGirisInitialize body,
        Continuation<? super ResponseEImzaGirisInitialize> continuation
    );
}
