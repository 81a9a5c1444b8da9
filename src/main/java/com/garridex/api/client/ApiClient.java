/*
 * Declares the mobile API as a Retrofit service interface, where each method pairs one HTTP verb
 * with a relative path and Retrofit.create supplies the implementation from these annotations.
 * Every method ends with a Kotlin Continuation and returns Object, which is the shape Retrofit
 * treats as a suspend call: the coroutine resumes with the body decoded by the configured
 * converter, and a non-2xx status resumes with an HttpException instead. Path variables marked
 * encoded are inserted verbatim, so callers must pass already-escaped text. No path starts with a
 * slash, so each one resolves beneath the base URL's own path.
 */
package com.garridex.api.client;

import com.garridex.api.data.RequestAvukatTalep;
import com.garridex.api.data.RequestBildirimAcKapat;
import com.garridex.api.data.RequestContactUpdate;
import com.garridex.api.data.RequestFileList;
import com.garridex.api.data.RequestMahkeme;
import com.garridex.api.data.RequestPushNotification;
import com.garridex.api.data.RequestTaraflar;
import com.garridex.api.data.ResponseAvukatUser;
import com.garridex.api.data.ResponseAvukatUserImage;
import com.garridex.api.data.ResponseBildirim;
import com.garridex.api.data.ResponseBildirimAyarlari;
import com.garridex.api.data.ResponseBildirimMesaj;
import com.garridex.api.data.ResponseContactUpdate;
import com.garridex.api.data.ResponseDosya;
import com.garridex.api.data.ResponseDurumaBirimleri;
import com.garridex.api.data.ResponseDurusmalarim;
import com.garridex.api.data.ResponseEvrakV2;
import com.garridex.api.data.ResponseFileList;
import com.garridex.api.data.ResponseIhaleler;
import com.garridex.api.data.ResponseMahkeme;
import com.garridex.api.data.ResponseMobil;
import com.garridex.api.data.ResponseMobilDuyuru;
import com.garridex.api.data.ResponseTarafList;
import com.garridex.api.data.ResponseYargiBirimleri;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiClient {

    @GET("mobile/avukat/user")
    Object avukatUser(Continuation<? super ResponseAvukatUser> continuation);

    /**
     * The final segment is the literal 1, so id 42 requests mobile/avukat/dosya/42/1; this GET
     * overloads the POST dosya below, and Java chooses between them by the String or
     * RequestFileList argument.
     */
    @GET("mobile/avukat/dosya/{id}/1")
    Object dosya(@Path(value = "id", encoded = true) String id, Continuation<? super ResponseDosya> continuation);

    /**
     * Both dates are pasted into the path unescaped, so a date written with slashes would split
     * into extra segments and no longer match the route.
     */
    @GET("mobile/avukat/durusmalarim/{startDate}/{endDate}")
    Object durusmalarim(
        @Path(value = "startDate", encoded = true) String startDate,
        @Path(value = "endDate", encoded = true) String endDate,
        Continuation<? super ResponseDurusmalarim> continuation
    );

    @GET("mobile/avukat/ihaleler/{startDate}/{endDate}")
    Object ihaleler(
        @Path(value = "startDate", encoded = true) String startDate,
        @Path(value = "endDate", encoded = true) String endDate,
        Continuation<? super ResponseIhaleler> continuation
    );

    @GET("mobile/avukat/durusmabirimleri/{selectedDate}")
    Object durusmabirimleri(
        @Path(value = "selectedDate", encoded = true) String selectedDate,
        Continuation<? super ResponseDurumaBirimleri> continuation
    );

    /**
     * Shares its body and result types with mazarettalep; only the path differs.
     */
    @POST("mobile/avukat/edurusmatalep")
    Object edurusmatalep(
        @Body RequestAvukatTalep body,
        Continuation<? super ResponseMobil> continuation
    );

    @POST("mobile/avukat/mazarettalep")
    Object mazarettalep(
        @Body RequestAvukatTalep body,
        Continuation<? super ResponseMobil> continuation
    );

    /**
     * Returns the same type as durusmalarim, although it is keyed by birimDurusma and birimId
     * instead of a date range.
     */
    @GET("mobile/avukat/birimDurusma/{birimDurusma}/{birimId}")
    Object birimDurusma(
        @Path(value = "birimDurusma", encoded = true) String birimDurusma,
        @Path(value = "birimId", encoded = true) String birimId,
        Continuation<? super ResponseDurusmalarim> continuation
    );

    @POST("mobile/avukat/dosya")
    Object dosya(
        @Body RequestFileList body,
        Continuation<? super ResponseFileList> continuation
    );

    @GET("mobile/ortak/evrakV2/{evrakId}/{dosyaId}")
    Object evrakV2(
        @Path(value = "evrakId", encoded = true) String evrakId,
        @Path(value = "dosyaId", encoded = true) String dosyaId,
        Continuation<? super ResponseEvrakV2> continuation
    );

    @POST("mobile/avukat/taraflar")
    Object taraflar(
        @Body RequestTaraflar body,
        Continuation<? super ResponseTarafList> continuation
    );

    @GET("mobile/ortak/mobilduyuru")
    Object mobilduyuru(Continuation<? super ResponseMobilDuyuru> continuation);

    /**
     * Unlike the other path variables, id is an int without encoded, so Retrofit stringifies and
     * escapes it normally: 7 becomes mobile/ortak/yargibirimleri/7.
     */
    @GET("mobile/ortak/yargibirimleri/{id}")
    Object yargibirimleri(
        @Path("id") int id,
        Continuation<? super ResponseYargiBirimleri> continuation
    );
    @GET("mobile/bildirim/ayarlar")
    Object bildirimAyarlar(Continuation<? super ResponseBildirimAyarlari> continuation);
    /**
     * This PUT and the DELETE below share the token path, and only the PUT carries a body, so the
     * server tells opening from closing apart by the verb.
     */
    @PUT("mobile/bildirim/token")
    Object openNotificationSetting(@Body RequestPushNotification body, Continuation<? super ResponseMobil> continuation);
    @DELETE("mobile/bildirim/token")
    Object closeNotificationSetting(Continuation<? super ResponseMobil> continuation);
    @GET("mobile/bildirim/bildirimlerim/{mesajId}")
    Object bildirimlerim(@Path(value = "mesajId", encoded = true) String mesajId, Continuation<? super ResponseBildirim> continuation);
    @GET("mobile/bildirim/bildirimmesaj/{mesajId}")
    Object bildirimmesaj(@Path(value = "mesajId", encoded = true) String mesajId, Continuation<? super ResponseBildirimMesaj> continuation);
    /**
     * Sends exactly the same PUT request as okundu below, with the same result type.
     */
    @PUT("mobile/bildirim/okundu/{bildirimId}")
    Object bildirimokundu(@Path(value = "bildirimId", encoded = true) String bildirimId, Continuation<? super ResponseMobil> continuation);
    @PUT("mobile/bildirim/okundu/{bildirimId}")
    Object okundu(@Path(value = "bildirimId", encoded = true) String bildirimId, Continuation<? super ResponseMobil> continuation);
    /**
     * Uses DELETE on the okunmadi path rather than PUT on okundu.
     */
    @DELETE("mobile/bildirim/okunmadi/{bildirimId}")
    Object okunmadi(@Path(value = "bildirimId", encoded = true) String bildirimId, Continuation<? super ResponseMobil> continuation);

    @GET("mobile/ortak/userimage")
    Object userimage(Continuation<? super ResponseAvukatUserImage> continuation);

    @POST("mobile/bildirim/bildirimackapat")
    Object bildirimackapat(@Body RequestBildirimAcKapat body, Continuation<? super ResponseMobil> continuation);

    /**
     * A bodiless GET whose answer uses the same ResponseMobil type as the write calls.
     */
    @GET("mobile/bildirim/bildirimistiyor")
    Object bildirimistiyor(Continuation<? super ResponseMobil> continuation);

    @DELETE("mobile/ortak/logout")
    Object logout(Continuation<? super ResponseMobil> continuation);

    @POST("mobile/avukat/mahkeme")
    Object mahkeme(@Body RequestMahkeme body, Continuation<? super ResponseMahkeme> continuation);

    /**
     * telkaydet and epostakaydet send the same RequestContactUpdate body type and differ only in
     * path.
     */
    @POST("mobile/ortak/telkaydet")
    Object telkaydet(@Body RequestContactUpdate body, Continuation<? super ResponseContactUpdate> continuation);

    @POST("mobile/ortak/epostakaydet")
    Object epostakaydet(@Body RequestContactUpdate body, Continuation<? super ResponseContactUpdate> continuation);
}
