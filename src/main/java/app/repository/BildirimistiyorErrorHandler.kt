package app.repository

import kotlinx.coroutines.flow.FlowCollector
import app.model.ApiResult
import app.model.FetchStatus

/**
 * Emits one ERROR result carrying the throwable; data, message and error stay null.
 */
internal suspend fun <T> FlowCollector<ApiResult<T>>.handleBildirimistiyorError(throwable: Throwable) {
    emit(
        ApiResult(
            status = FetchStatus.ERROR,
            data = null,
            throwable = throwable,
            message = null,
            error = null
        )
    )
}
