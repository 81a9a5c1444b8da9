package app.repository

import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.data.ResponseBildirimMesaj
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApiResult<ResponseBildirimMesaj>>.sendBildirimmesaj(
    repository: ApiRepository,
    bildirimId: String?,
    mesajId: String
) {
    // Only a non-empty id is marked read, and before the message fetch; its result is ignored.
    if (!bildirimId.isNullOrEmpty()) {
        repository.apiClient.bildirimokundu(bildirimId)
    }
    val raw = repository.apiClient.bildirimmesaj(mesajId)

    // A status of 0 or 200 counts as success
    if (raw.status != 0 && raw.status != 200) {
        // A failed status keeps the response in error, with throwable left null.
        emit(
            ApiResult(
                status = FetchStatus.ERROR,
                data = null,
                throwable = null,
                message = null,
                error = raw
            )
        )
        return
    }

    emit(
        ApiResult(
            status = FetchStatus.SUCCESS,
            data = raw,
            throwable = null,
            message = null,
            error = null
        )
    )
}
