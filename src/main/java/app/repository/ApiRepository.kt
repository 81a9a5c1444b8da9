/*
 * Wraps each remote call of the injected ApiClient in a cold Kotlin flow that turns the server
 * response, or any exception, into an ApiResult tagged SUCCESS or ERROR. When a caller collects a
 * returned flow, the request runs on Dispatchers.IO through flowOn, its status field is checked,
 * and one result is emitted to the collector. Failures thrown upstream reach a catch operator,
 * which hands them to a handler or emits ERROR with the throwable attached. Nothing is sent until
 * a flow is collected, and each new collection sends a fresh request. The only shared state is the
 * apiClient and the SharedPreferences, and logout alone touches the preferences.
 */
package app.repository

import android.content.SharedPreferences
import app.util.PreferenceUtils
import com.garridex.api.client.ApiClient
import com.garridex.api.data.RequestAvukatTalep
import com.garridex.api.data.RequestBildirimAcKapat
import com.garridex.api.data.RequestContactUpdate
import com.garridex.api.data.RequestMahkeme
import com.garridex.api.data.RequestPushNotification
import com.garridex.api.data.RequestTaraflar
import com.garridex.api.data.ResponseAvukatUser
import com.garridex.api.data.ResponseAvukatUserImage
import com.garridex.api.data.ResponseBildirimMesaj
import com.garridex.api.data.ResponseBildirimAyarlari
import com.garridex.api.data.ResponseContactUpdate
import com.garridex.api.data.ResponseDosya
import com.garridex.api.data.ResponseDurumaBirimleri
import com.garridex.api.data.ResponseDurusmalarim
import com.garridex.api.data.ResponseEvrakV2
import com.garridex.api.data.ResponseIhaleler
import com.garridex.api.data.ResponseMahkeme
import com.garridex.api.data.ResponseMobil
import com.garridex.api.data.ResponseMobilDuyuru
import com.garridex.api.data.ResponseTarafList
import com.garridex.api.data.ResponseYargiBirimleri
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model.ApiResult
import app.model.FetchStatus

/**
 * One instance is injected wherever the repository is needed, so every flow it builds shares the
 * same apiClient. apiClient is internal, so code in the same module can reach it directly.
 * sharedPreferences is read only by logout, which clears it.
 */
@Singleton
class ApiRepository @Inject constructor(internal val apiClient: ApiClient,private val sharedPreferences: SharedPreferences) {

    /**
     * Any exception from the call is passed to handleAvukatUserError, which decides what is
     * emitted instead. The catch covers only upstream code, so exceptions thrown by the collector
     * are not intercepted. The same pattern applies to every method below.
     */
    fun getAvukatUser (
    ) = flow<ApiResult<ResponseAvukatUser>> {
        // The request is made each time the flow is collected, not when getAvukatUser is called,
        // so collecting the same flow twice sends it twice.
        val result =    apiClient.avukatUser()

        // Status 0 or 200 counts as success; anything else is reported as the error
        if(result.status != 200 && result.status != 0) {
            // A response with status 404 fails both comparisons and lands here, with the response
            // itself attached so the caller can inspect it. A response with status 0 or 200 takes
            // the SUCCESS branch.
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleAvukatUserError(it) }
        .flowOn(Dispatchers.IO)

    fun getAvukatUserImage (
    ) = flow<ApiResult<ResponseAvukatUserImage>> {
        // Same status rule as getAvukatUser. A failure is passed to handleAvukatUserImageError
        // instead.
        val result =    apiClient.userimage()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleAvukatUserImageError(it) }
        .flowOn(Dispatchers.IO)

    fun getBildirimAyarlar (
    ) = flow<ApiResult<ResponseBildirimAyarlari>> {
        // Takes no arguments. The result carries the notification settings the caller can later
        // toggle through setNotificationEnabled.
        val result =    apiClient.bildirimAyarlar()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleBildirimAyarlarError(it) }
        .flowOn(Dispatchers.IO)

    fun setNotificationEnabled (
        ayarId: Int,
        status: Boolean
    ) = flow<ApiResult<ResponseMobil>> {
        // ayarId becomes bildirimTurId and status becomes acKapat, both passed unchanged, so true
        // and false go straight to the server.
        val result =    apiClient.bildirimackapat(RequestBildirimAcKapat(bildirimTurId = ayarId, acKapat = status))

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleBildirimackapatError(it) }
        .flowOn(Dispatchers.IO)

    fun getNotificationStatus (
    ) = flow<ApiResult<ResponseMobil>> {
        // Same shape as the other no-argument calls. Only the catch handler differs.
        val result =    apiClient.bildirimistiyor()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleBildirimistiyorError(it) }
        .flowOn(Dispatchers.IO)

    /**
     * The body comes from sendBildirimmesaj, which is used as the flow builder block.
     * The status rule and the emitted values are whatever that block does, and the catch and IO
     * dispatch here apply as in the other methods. mesajId is the message to fetch, bildirimId
     * the notification to mark read.
     */
    fun getNotificationMessage (
        mesajId: String,
        bildirimId: String
    ) = flow<ApiResult<ResponseBildirimMesaj>> { sendBildirimmesaj(this@ApiRepository, bildirimId = bildirimId, mesajId = mesajId) }
        .catch { handleBildirimmesajError(it) }
        .flowOn(Dispatchers.IO)

    fun getUnitHearings (
        selectedDate: String,
        birimId: String
    ) = flow<ApiResult<ResponseDurusmalarim>> {
        // selectedDate and birimId are passed positionally in this order, with no format check on
        // the date string.
        val result =    apiClient.birimDurusma(selectedDate, birimId)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleBirimDurusmaError(it) }
        .flowOn(Dispatchers.IO)

    fun closeNotificationSetting (
    ) = flow<ApiResult<ResponseMobil>> {
        // Takes no token, unlike openNotificationSetting, which has to send a push token in its
        // request.
        val result =    apiClient.closeNotificationSetting()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleCloseNotificationSettingError(it) }
        .flowOn(Dispatchers.IO)

    fun getFile (
        dosyaId: String
    ) = flow<ApiResult<ResponseDosya>> {
        // dosyaId is forwarded as given. An empty or unknown id is for the server to answer
        // through its status.
        val result =    apiClient.dosya(dosyaId)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleDosyaError(it) }
        .flowOn(Dispatchers.IO)

    fun getHearingUnits (
        selectedDate: String
    ) = flow<ApiResult<ResponseDurumaBirimleri>> {
        // In the catch below, this is the downstream FlowCollector, so the handler emits into the
        // same stream the caller is collecting. A new handler instance is created for each
        // exception.
        val result =    apiClient.durusmabirimleri(selectedDate)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { DurusmaBirimleriErrorHandler().collect(this, it) }
        .flowOn(Dispatchers.IO)

    fun getMyHearings (
        startDate: String,
        endDate: String
    ) = flow<ApiResult<ResponseDurusmalarim>> {
        // Both dates are forwarded as plain strings in start, end order. The catch uses
        // DurusmalarimErrorHandler, which emits the same ERROR-with-throwable result.
        val result =    apiClient.durusmalarim(startDate, endDate)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { DurusmalarimErrorHandler().collect(this, it) }
        .flowOn(Dispatchers.IO)

    /**
     * Every argument is passed unchanged to EdurusmaTalepFlow, which supplies the flow body. The
     * arguments come in the order (dosyaId, birimId, dosyaNo, ...), and the flow takes them in the
     * request's order (dosyaId, dosyaNo, birimId, ...).
     */
    fun sendEDurusmaRequest (
        dosyaId: String,
        birimId: String,
        dosyaNo: String,
        kayitId: String,
        tarihSaat: String,
        talep: String
    ) = EdurusmaTalepFlow(dosyaId, dosyaNo, birimId, kayitId, tarihSaat, talep)
        .catch { EdurusmaTalepErrorHandler().collect(this, it) }
        .flowOn(Dispatchers.IO)

    fun registerEmail (
        epostaRequest: RequestContactUpdate
    ) = flow<ApiResult<ResponseContactUpdate>> {
        // The request object is passed through unchanged. A failure goes to
        // EpostaKaydetErrorHandler, which emits ERROR with the throwable.
        val result =    apiClient.epostakaydet(epostaRequest )

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { EpostaKaydetErrorHandler().collect(this, it) }
        .flowOn(Dispatchers.IO)

    fun getDocumentV2 (
        evrakId: String,
        dosyaId: String
    ) = flow<ApiResult<ResponseEvrakV2>> {
        // evrakId comes first, then dosyaId, matching the parameter order of getDocumentV2.
        val result =    apiClient.evrakV2(evrakId, dosyaId)

        if(result.status != 200 && result.status != 0) {
            // The catch below sets only throwable, while this branch sets only the response. A
            // caller can therefore tell a server-side failure from an exception by which of the
            // two is present.
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
        .flowOn(Dispatchers.IO)

    fun getAuctions (
        startDate: String,
        endDate: String
    ) = flow<ApiResult<ResponseIhaleler>> {
        // The date range is forwarded as given. The catch below wraps any exception as ERROR with
        // the throwable.
        val result =    apiClient.ihaleler(startDate, endDate)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
        .flowOn(Dispatchers.IO)

    fun logout (
    ) = flow<ApiResult<ResponseMobil>> {
        val result =    apiClient.logout()
        // These local steps run only after apiClient.logout() returns. If that call throws,
        // neither step runs and the catch below handles the exception.
        PreferenceUtils.clear(sharedPreferences)
        // Any exception here also skips the SUCCESS emission and goes to the catch below.
        FirebaseMessaging.getInstance().deleteToken()

        // Unlike the other methods, result.status is not checked here, so any logout response that
        // returns without throwing is emitted as SUCCESS.
        emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))


    }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
        .flowOn(Dispatchers.IO)

    fun getCourt (
        birimTuru3: Int,
        birimTuru2: String
    ) = flow<ApiResult<ResponseMahkeme>> {
        // birimTuru3 is sent as its decimal string, for example 34 becomes "34". The third argument
        // is always false from this method.
        val result =    apiClient.mahkeme(RequestMahkeme(birimTuru2,birimTuru3.toString(), false))
        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
        .flowOn(Dispatchers.IO)

    /**
     * The body and its catch come from markRead, so only the IO dispatch is defined here.
     */
    fun setRead (
        bildirimId: String?,
        isRead: Boolean
    ) = markRead(isRead, bildirimId)
        .flowOn(Dispatchers.IO)

    /**
     * The body comes from mazarettalep. All six strings are forwarded unchanged.
     */
    fun sendExcuseRequest (
        dosyaId: String,
        birimId: String,
        dosyaNo: String,
        kayitId: String,
        tarihSaat: String,
        mazeret: String
    ) = mazarettalep(dosyaId, birimId, dosyaNo, kayitId, tarihSaat, mazeret)
        .flowOn(Dispatchers.IO)

    fun getMobileAnnouncements (
    ) = flow<ApiResult<ResponseMobilDuyuru>> {
        // Takes no arguments. The same status rule and inline catch as getAuctions apply.
        val result =    apiClient.mobilduyuru()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
        .flowOn(Dispatchers.IO)

    fun openNotificationSetting (
        pushToken: String
    ) = flow<ApiResult<ResponseMobil>> {
        // pushToken is wrapped in RequestPushNotification as its only argument. The caller must
        // obtain the token before collecting.
        val result =    apiClient.openNotificationSetting(RequestPushNotification(pushToken) )

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
        .flowOn(Dispatchers.IO)

    fun getParties (
        dosyaId: String,
        dosyaTurKod: Int
    ): Flow<ApiResult<ResponseTarafList>> {
        // The request body is built when the flow is created, not when it is collected
        val taraflarRequest = RequestTaraflar( dosyaId, dosyaTurKod )
        // Every collection of this flow reuses the same taraflarRequest instance built above.
        return flow<ApiResult<ResponseTarafList>> {
            val result =    apiClient.taraflar(taraflarRequest )

            if(result.status != 200 && result.status != 0) {
                emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
            } else {
                emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
            }

        }.catch { it -> emit(ApiResult(FetchStatus.ERROR, throwable = it)) }
            .flowOn(Dispatchers.IO)
    }

    fun registerPhone (
        telefonRequest: RequestContactUpdate
    ) = flow<ApiResult<ResponseContactUpdate>> {
        // Same pattern as registerEmail, but a failure is routed to handleTelkaydetError.
        val result =    apiClient.telkaydet(telefonRequest)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleTelkaydetError(it) }
        .flowOn(Dispatchers.IO)

    fun getJudicialUnits (
        turId: Long
    ) = flow<ApiResult<ResponseYargiBirimleri>> {
        // toInt keeps only the low 32 bits of the Long. 5L becomes 5, and so does 4294967301L,
        // while any value inside the Int range is passed unchanged.
        val result =    apiClient.yargibirimleri(turId.toInt())

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch { handleYargiBirimleriError(it) }
        .flowOn(Dispatchers.IO)


    /**
     * isRead chooses the call: true sends okundu and false sends okunmadi, both with the same id.
     * No flowOn is applied here, so a direct collection runs in the collector's context. setRead
     * adds the IO dispatch.
     */
    fun markRead(isRead: Boolean, bildirimId: String?) = flow<ApiResult<ResponseMobil>> {
        // A null bildirimId throws here before any request is sent, and the catch below turns that
        // into an ERROR result.
        val apiResult = if (isRead) {apiClient.okundu(bildirimId!!)} else {apiClient.okunmadi(bildirimId!!)}
        // A status of 0 or 200 counts as success
        if (apiResult.status != 0 && apiResult.status != 200){
            // Named arguments are used here, so the response sits in error while data and
            // throwable stay unset. This matches the positional form used elsewhere.
            this.emit(ApiResult(FetchStatus.ERROR, error = apiResult))
        }else{
            this.emit(ApiResult(FetchStatus.SUCCESS, data = apiResult))
        }
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, throwable = it))
    }

    // The request is built by field name: the caller's order (dosyaId, birimId, dosyaNo, ...)
    // differs from the request's.
    fun mazarettalep(dosyaId: String, birimId: String, dosyaNo: String, kayitId: String, durusmaTrhStr: String, talepMsg: String) = flow<ApiResult<ResponseMobil>> {
        // Building by name keeps each value in its field even though the parameter order of this
        // method differs from the request's.
        val talepmodel = RequestAvukatTalep(
            dosyaId = dosyaId, dosyaNo = dosyaNo, birimId = birimId,
            kayitId = kayitId, durusmaTrhStr = durusmaTrhStr,
            talepMsg = talepMsg
        )
        // Like markRead, this flow has no flowOn of its own. sendExcuseRequest supplies
        // Dispatchers.IO.
        val response = apiClient.mazarettalep(talepmodel)
        // Any status other than 0 or 200 is reported as ERROR with the whole response in error and
        // no exception, the same rule as markRead.
        if (response.status != 0 && response.status != 200){
            this.emit(ApiResult(FetchStatus.ERROR, error = response))
        }else{
            this.emit(ApiResult(FetchStatus.SUCCESS, data = response))
        }
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, throwable = it))
    }

    /**
     * Stateless and generic in T, so one class can serve any ApiResult type. Being an inner class,
     * each instance holds a reference to the repository but never uses it.
     */
    inner class EpostaKaydetErrorHandler {

        suspend fun <T> collect(collector: FlowCollector<ApiResult<T>>, error: Throwable) {
            // The emitted result carries only the throwable, the same as the inline catches in
            // getAuctions and similar methods.
            collector.emit(ApiResult(status = FetchStatus.ERROR, throwable = error))
        }
    }

    inner class DurusmalarimErrorHandler {

        /**
         * Used by getMyHearings. Its behaviour is the same as EpostaKaydetErrorHandler, emitting
         * ERROR with only the throwable set.
         */
        suspend fun <T> collect(collector: FlowCollector<ApiResult<T>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, throwable = error))
        }
    }

    inner class EdurusmaTalepErrorHandler {

        /**
         * Used by sendEDurusmaRequest to cover exceptions thrown by EdurusmaTalepFlow.collect,
         * including failures from apiClient.edurusmatalep.
         */
        suspend fun <T> collect(collector: FlowCollector<ApiResult<T>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, throwable = error))
        }
    }

    /**
     * Implements Flow directly instead of using the flow builder. Each call to collect builds a
     * new request and sends it, so the flow is cold and can be collected more than once. The
     * constructor stores the values in the request's order, dosyaId, dosyaNo, birimId, and so on.
     */
    inner class EdurusmaTalepFlow(
        private val dosyaId: String,
        private val dosyaNo: String,
        private val birimId: String,
        private val kayitId: String,
        private val durusmaTrhStr: String,
        private val talepMsg: String
    ) : Flow<ApiResult<ResponseMobil>> {

        /**
         * Emits exactly one result per collection unless the call throws. In that case the
         * exception leaves collect and is caught by the catch in sendEDurusmaRequest.
         */
        override suspend fun collect(collector: FlowCollector<ApiResult<ResponseMobil>>) {
            // The fields are passed positionally, so each value lands in RequestAvukatTalep by
            // position. mazarettalep builds the same request by name instead.
            val avukatTalep =
                RequestAvukatTalep(
                    dosyaId,
                    dosyaNo,
                    birimId,
                    kayitId,
                    durusmaTrhStr,
                    talepMsg
                )

            val response: ResponseMobil = apiClient.edurusmatalep(avukatTalep)

            // Status 0 and 200 both count as success
            if (response.status != 0 && response.status != 200) {
                // The positional nulls leave data and throwable unset. Only the response is
                // carried, as in the other status-failure branches.
                collector.emit(ApiResult(FetchStatus.ERROR, null, null, null, response))

            } else {

                // Named arguments here give the same SUCCESS shape that the positional form
                // produces in the other methods.
                collector.emit(ApiResult(status = FetchStatus.SUCCESS, data = response))
            }
        }
    }

    inner class DurusmaBirimleriErrorHandler {

        /**
         * Used only by getHearingUnits. Like the other handler classes, it emits a single ERROR
         * result carrying the throwable into the given collector.
         */
        suspend fun <T> collect(collector: FlowCollector<ApiResult<T>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, throwable = error))
        }
    }
}
