package app.model

import com.garridex.api.data.ResponseError

/**
 * The result of one server call, as the repositories emit it and BaseViewModel.handleResource reads it:
 * its status, the data on success, the throwable of a failed call, a message to show, and the server's
 * application error.
 */
class ApiResult<out T>(
    val status: FetchStatus,
    val data: T? = null,
    val throwable: Throwable? = null,
    val message: String? = null,
    val error: ResponseError? = null
)

enum class FetchStatus { SUCCESS, ERROR }
