package app.repository

import kotlinx.coroutines.flow.FlowCollector
import n0.ApiResult
import n0.FetchStatus

/**
 * Emits one ERROR result carrying the throwable; data and raw fields stay null.
 */
internal suspend fun FlowCollector<ApiResult<Any>>.handleAvukatUserError(throwable: Throwable) {
    emit(
        ApiResult(
            status = FetchStatus.ERROR,
            data = null,
            error = throwable,
            rawData = null,
            raw = null
        )
    )
}
