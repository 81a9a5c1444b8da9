package app.repository

import android.content.SharedPreferences
import androidx.activity.m_2
import com.garridex.api.client.ApiClient
import com.garridex.api.data.RequestBildirimAcKapat
import com.garridex.api.data.RequestContactUpdate
import com.garridex.api.data.RequestMahkeme
import com.garridex.api.data.RequestPushNotification
import com.garridex.api.data.RequestTaraflar
import com.garridex.api.data.ResponseAvukatUser
import com.garridex.api.data.ResponseAvukatUserImage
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model.ApiResult
import app.model.FetchStatus

/**
 * Singleton wrapper over ApiClient. Each method returns a cold flow, so no request is sent until
 * it is collected, and each new collection sends it again. Every request runs on Dispatchers.IO
 * and emits exactly one ApiResult unless its call throws.
 */
@Singleton
class ApiRepository @Inject constructor(private val apiClient: ApiClient,private val sharedPreferences: SharedPreferences) {

    /**
     * Any exception from the call is passed to ApiAvukatUserErrorWrapper, which decides what is
     * emitted instead. The catch covers only upstream code, so exceptions thrown by the collector
     * are not intercepted. The same pattern applies to every method below.
     */
    fun getAvukatUser (
    ) = flow<ApiResult<ResponseAvukatUser?>> {
        val result =    apiClient.avukatUser()

        // Status 0 or 200 counts as success; anything else is reported as the error
        if(result.status != 200 && result.status != 0) {
            // On error the response object goes in the last slot and the data slot stays null, so
            // callers must read the status from that slot rather than from data.
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiAvukatUserErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getAvukatUserImage (
    ) = flow<ApiResult<ResponseAvukatUserImage?>> {
        val result =    apiClient.userimage()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiAvukatUserImageErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getBildirimAyarlar (
    ) = flow<ApiResult<ResponseBildirimAyarlari?>> {
        val result =    apiClient.bildirimAyarlar()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiBildirimAyarlarErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun setNotificationEnabled (
        ayarId: Int,
        status: Boolean
    ) = flow<ApiResult<ResponseMobil?>> {
        val result =    apiClient.bildirimackapat(RequestBildirimAcKapat(ayarId = ayarId, status = status))

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiBildirimackapatErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getNotificationStatus (
    ) = flow<ApiResult<ResponseMobil?>> {
        val result =    apiClient.bildirimistiyor()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiBildirimistiyorErrorWrapper())
        .flowOn(Dispatchers.IO)

    /**
     * The body comes from ApiBildirimmesajFlowWrapper, which is used as the flow builder block.
     * The status rule and the emitted values are whatever that block does, and the catch and IO
     * dispatch here apply as in the other methods.
     */
    fun fetchRecord (
        phone: String,
        dosyaId: String
    ) = flow ( ApiBildirimmesajFlowWrapper ( dosyaId=dosyaId, apiClient=apiClient, phone=phone ))
        .catch(ApiBildirimmesajErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getUnitHearings (
        birimTuru: String,
        subeId: String
    ) = flow<ApiResult<ResponseDurusmalarim?>> {
        val result =    apiClient.birimDurusma(BirimTuru = birimTuru,SubeID = subeId)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiBirimDurusmaErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun closeNotificationSetting (
    ) = flow<ApiResult<ResponseMobil?>> {
        val result =    apiClient.closeNotificationSetting()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiCloseNotificationSettingErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getFile (
        param: String
    ) = flow<ApiResult<ResponseDosya?>> {
        val result =    apiClient.dosya(param = param)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiDosyaErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getHearingUnits (
        birimkey: String
    ) = flow<ApiResult<ResponseDurumaBirimleri?>> {
        val result =    apiClient.durusmabirimleri(birimKey = birimkey)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiDurusmaBirimleriErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getMyHearings (
        startDate: String,
        endDate: String
    ) = flow<ApiResult<ResponseDurusmalarim?>> {
        val result =    apiClient.durusmalarim(BaslangicTarihi = startDate,BitisTarihi = endDate)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiDurusmalarimErrorWrapper())
        .flowOn(Dispatchers.IO)

    /**
     * Every argument is passed unchanged to ApiEdurusmaTalepFlowWrapper, which supplies the flow
     * body. The parameter order here differs from the order in the wrapper call, but named
     * arguments keep the mapping correct.
     */
    fun saveProfile (
        ADI: String,
        PhoneNumber: String,
        Soyadi: String,
        baroid: String,
        tcid: String,
        type: String
    ) = flow (ApiEdurusmaTalepFlowWrapper (baroid= baroid,tcid=tcid,ADI=ADI, Soyadi=Soyadi,PhoneNumber=PhoneNumber, type=type, apiClient=apiClient ))
        .catch(ApiEdurusmaTalepErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun registerEmail (
        epostaRequest: RequestContactUpdate
    ) = flow<ApiResult<ResponseContactUpdate?>> {
        val result =    apiClient.epostakaydet(body = epostaRequest )

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiEpostaKaydetErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getDocumentV2 (
        activePage: String,
        birimId: String
    ) = flow<ApiResult<ResponseEvrakV2?>> {
        val result =    apiClient.evrakV2(activePage = activePage, birimId = birimId)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiEvrakV2ErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getAuctions (
        first: String,
        birimkey: String
    ) = flow<ApiResult<ResponseIhaleler?>> {
        val result =    apiClient.ihaleler(sayfa = first,birimkey = birimkey)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiIhalelerErrorWrapper())
        .flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods, logout emits SUCCESS regardless of result.status.
     */
    fun logout (
    ) = flow<ApiResult<ResponseMobil?>> {
        val result =    apiClient.logout()
        // These local steps run only after apiClient.logout() returns. If that call throws,
        // neither step runs and ApiLogoutErrorWrapper handles the exception.
        m_2.d(sharedPreferences)
        // Any exception here also skips the SUCCESS emission and goes to ApiLogoutErrorWrapper.
        FirebaseMessaging.n().k()

        emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))


    }.catch(ApiLogoutErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getCourt (
        baroid: Int,
        tcid: String
    ) = flow<ApiResult<ResponseMahkeme?>> {
        // baroid is sent as its decimal string, for example 34 becomes "34". The third argument is
        // always false from this method.
        val result =    apiClient.mahkeme(body = RequestMahkeme(tcid,baroid.toString(), false))
        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiMahkemeErrorWrapper())
        .flowOn(Dispatchers.IO)

    /**
     * The body comes from ApiMarkJobFlowWrapper, so only the catch and IO dispatch are defined
     * here.
     */
    fun updateFlag (
        dosyaId: String,
        fav: Boolean
    ) = flow (ApiMarkJobFlowWrapper (fav =fav, apiClient=apiClient, dosyaId=dosyaId ))
        .catch(ApiMarkJobErrorWrapper())
        .flowOn(Dispatchers.IO)

    /**
     * The body comes from ApiMazarettalepFlowWrapper. All six strings are forwarded unchanged.
     */
    fun updateAvukatInfo (
        ADI: String,
        Baro: String,
        PhoneNumber: String,
        Soyadi: String,
        tcid: String,
        type: String
    ) = flow (ApiMazarettalepFlowWrapper (tcid = tcid,PhoneNumber = PhoneNumber,Soyadi = Soyadi,Baro = Baro,ADI = ADI,type = type, apiClient=apiClient))
        .catch(ApiMazarettalepErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getMobileAnnouncements (
    ) = flow<ApiResult<ResponseMobilDuyuru?>> {
        val result =    apiClient.mobilduyuru()

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiMobilduyuruErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun openNotificationSetting (
        ayarId: String
    ) = flow<ApiResult<ResponseMobil?>> {
        val result =    apiClient.openNotificationSetting(body = RequestPushNotification(ayarId) )

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiOpenNotificationSettingErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getParties (
        birimuid: String,
        plevel: Int
    ): Flow<ApiResult<ResponseTarafList?>> {
        // The request body is built when the flow is created, not when it is collected
        val taraflarRequest = RequestTaraflar( birimuid, plevel )
        return flow<ApiResult<ResponseTarafList?>> {
            // Every collection of this flow reuses the same taraflarRequest instance built above.
            val result =    apiClient.taraflar(body = taraflarRequest )

            if(result.status != 200 && result.status != 0) {
                emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
            } else {
                emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
            }

        }.catch(ApiPartiesErrorWrapper())
            .flowOn(Dispatchers.IO)
    }

    fun registerPhone (
        epostaRequest: RequestContactUpdate
    ) = flow<ApiResult<ResponseContactUpdate?>> {
        val result =    apiClient.telkaydet(body = epostaRequest)

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiTelkaydetErrorWrapper())
        .flowOn(Dispatchers.IO)

    fun getJudicialUnits (
        dosyaid: Long
    ) = flow<ApiResult<ResponseYargiBirimleri?>> {
        // toInt keeps only the low 32 bits of the Long, so ids above Int.MAX_VALUE wrap. For
        // example, 4294967297 is sent as 1, and 2147483648 is sent as -2147483648.
        val result =    apiClient.yargibirimleri(dosyaId = dosyaid.toInt())

        if(result.status != 200 && result.status != 0) {
            emit(ApiResult(FetchStatus.ERROR, null, null, null, result))
        } else {
            emit(ApiResult(FetchStatus.SUCCESS, result, null, null, null))
        }

    }.catch(ApiYargiBirimleriErrorWrapper())
        .flowOn(Dispatchers.IO)

}
