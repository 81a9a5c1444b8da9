package app.repository

import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.client.ApiClient
import com.garridex.api.data.RequestAvukatTalep
import com.garridex.api.data.ResponseMobil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiRepository(private val apiClient: ApiClient) {

    inner class EpostaKaydetErrorHandler {

        /**
         * Emits a single ERROR result wrapping the throwable instead of rethrowing it, so
         * collection ends normally.
         */
        suspend fun collect(collector: FlowCollector<ApiResult<Any?>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, error = error))
        }
    }

    inner class DurusmalarimErrorHandler {

        suspend fun collect(collector: FlowCollector<ApiResult<Any?>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, error = error))
        }
    }

    inner class EdurusmaTalepErrorHandler {

        suspend fun collect(collector: FlowCollector<ApiResult<Any?>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, error = error))
        }
    }

    /**
     * Cold flow: every collect sends a fresh edurusmatalep request and emits exactly one result.
     */
    inner class EdurusmaTalepFlow(
        private val adliye: String,
        private val defter: String,
        private val durusmaTarihi: String,
        private val picName: String,
        private val saat: String,
        private val telefon: String
    ) : Flow<ApiResult<Any?>> {

        override suspend fun collect(collector: FlowCollector<ApiResult<Any?>>) {
            val avukatTalep =
                RequestAvukatTalep(
                    adliye,
                    defter,
                    durusmaTarihi,
                    picName,
                    saat,
                    telefon
                )

            // Exceptions from the client are not caught here and reach the collector.
            val response: ResponseMobil = apiClient.edurusmatalep(avukatTalep)

            // Status 0 and 200 both count as success
            if (response.status != 0 && response.status != 200) {
                // The response is kept on the error result so the caller can still read its
                // status.
                collector.emit(ApiResult(FetchStatus.ERROR, null, null, null, response))

            } else {

                collector.emit(ApiResult(status = FetchStatus.SUCCESS, output = response))
            }
        }
    }

    inner class DurusmaBirimleriErrorHandler {

        suspend fun collect(collector: FlowCollector<ApiResult<Any?>>, error: Throwable) {
            collector.emit(ApiResult(status = FetchStatus.ERROR, error = error))
        }
    }
}
