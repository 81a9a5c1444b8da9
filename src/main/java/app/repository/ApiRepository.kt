package app.repository

import com.garridex.api.client.ApiClient
import com.garridex.api.data.RequestAvukatTalep
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import resource.ApiResult
import resource.FetchStatus

/**
 * Each method returns a cold flow that sends its request on every collection and emits one
 * ApiResult: SUCCESS with the response, or ERROR with the thrown exception. catch only sees
 * upstream failures, so an exception thrown by the collector still propagates.
 */
class ApiRepository(private val apiClient: ApiClient) {

    fun evrakV2(evrakNo: String) = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.getEvrakv2(evrakNo)))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }

    fun ihaleler() = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.getIhaleler()))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }

    fun logout(mobilkullaniciid: String) = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.logout(mobilkullaniciid)))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }
    
    fun mahkeme(mahkemeler: String) = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.getmahkemeler(mahkemeler)))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }
    
    fun taraflar(islemkey: String) = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.taraflarlisteleme(islemkey)))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }

    fun openNotificationSetting(parms: String) = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.openSettingNotification(parms)))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }
    
    fun mobilduyuru(kunyeno: String, 
                    extra: String,
                   ) = flow {
        emit(ApiResult(FetchStatus.SUCCESS, value = apiClient.mobildeduyuruKaydet(kunyeno, extra)))
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }

    fun markJob(isRead: Boolean, duyuruid: String?) = flow {
        // A null duyuruid throws here before any request is sent, and the catch below turns that
        // into an ERROR result.
        val apiResult = if (isRead) {apiClient.okundu(duyuruid!!)} else {apiClient.okunmadi(duyuruid!!)}
        // A status of 0 or 200 counts as success
        if (apiResult.status != 0 && apiResult.status != 200){
            this.emit(ApiResult(FetchStatus.ERROR, raw = apiResult))
        }else{
            this.emit(ApiResult(FetchStatus.SUCCESS, value = apiResult))
        }
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }

    fun mazarettalep(kunyeno: String, talep: String, kullaniciid: String, firebasetoken: String, talepgtarihi: String, secilidonem: String) = flow {
        val talepmodel = RequestAvukatTalep(
            kunyeno = kunyeno, talep = talep, kullaniciid = kullaniciid,
            firebasetoken = firebasetoken, talepgtarihi = talepgtarihi,
            secilidonem = secilidonem
        )
        val monthlyReport = apiClient.mazarettalep(talepmodel)
        // Any status other than 0 or 200 is reported as ERROR with the whole response in raw and
        // no exception, the same rule as markJob.
        if (monthlyReport.status != 0 && monthlyReport.status != 200){
            this.emit(ApiResult(FetchStatus.ERROR, raw = monthlyReport))
        }else{
            this.emit(ApiResult(FetchStatus.SUCCESS, value = monthlyReport))
        }
    }.catch { it ->
        emit(ApiResult(FetchStatus.ERROR, exception = it))
    }

}
