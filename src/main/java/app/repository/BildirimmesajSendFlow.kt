package app.repository

import kotlinx.coroutines.flow.FlowCollector
import n0.ApiResult
import n0.FetchStatus

internal suspend fun FlowCollector<ApiResult<Any>>.sendBildirimmesaj(
    repository: ApiRepository,
    readKey: String?,
    messageKey: String
) {
    // Only a non-empty key is marked read, and before the message fetch; its result is ignored.
    if (!readKey.isNullOrEmpty()) {
        repository.apiClient.bildirimokundu(readKey)
    }
    val raw = repository.apiClient.bildirimmesaj(messageKey)

    // A status of 0 or 200 counts as success
    if (raw.status != 0 && raw.status != 200) {
        // A failed status keeps the response in raw, with error left null.
        emit(
            ApiResult(
                status = FetchStatus.ERROR,
                data = null,
                error = null,
                rawData = null,
                raw = raw
            )
        )
        return
    }

    emit(
        ApiResult(
            status = FetchStatus.SUCCESS,
            data = raw,
            error = null,
            rawData = null,
            raw = null
        )
    )
}
