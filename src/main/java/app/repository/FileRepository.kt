/*
 * Decodes base64 document content and writes it to a file in the cache's "files" folder, then
 * reports that file's absolute path through a Flow. Inside the flow, the file name is built, its
 * resolved path is checked to stay inside the folder, and the bytes are decoded and written. Any
 * exception, the path check included, is caught and emitted as an ERROR result. The work runs on
 * the background dispatcher.
 */
package app.repository

import android.content.Context
import android.util.Base64
import app.model.ApiResult
import app.model.FetchStatus
import com.garridex.api.data.ResponseEvrakV2
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import dispatch.DispatcherSource

@Singleton
class FileRepository @Inject constructor(
    private val context: Context
) {

    fun contentDVOToFile(
        prefix: String,
        suffix: String,
        evrakContentDVO: ResponseEvrakV2.EvrakContentDVO
    ): Flow<ApiResult<String?>> {

        return flow<ApiResult<String?>> {
            val rootPath = File(context.cacheDir, "files")
            if (rootPath.exists().not()) {
                // The mkdir result is ignored; if the folder is still missing, createNewFile
                // throws and the flow emits ERROR.
                rootPath.mkdir()
            }

            // For example, prefix "a", suffix "b" and extension "pdf" give "a_b.pdf".
            val fileName = "${prefix}_${suffix}"
            val fuEvrak =
                File(context.cacheDir.toString() + "/files/" + fileName + "." + evrakContentDVO.evrakUzanti)
            val basePath = rootPath.canonicalFile.toPath()
            val targetPath = fuEvrak.canonicalFile.toPath()
            // Canonical paths resolve "..", so a prefix such as "../x" that leaves the folder is
            // rejected before any file is created. A name that resolves to the folder itself is
            // also rejected.
            if (!targetPath.startsWith(basePath) || targetPath == basePath) {
                throw SecurityException("File name resolves outside of the files folder")
            }
            // A false return, meaning the file already exists, is ignored.
            fuEvrak.createNewFile()
            // Malformed content throws and becomes an ERROR result through catch.
            val pdfAsBytes = Base64.decode(evrakContentDVO.content, Base64.DEFAULT)
            // Append is false, so an existing file with the same name is overwritten.
            // use closes the stream even when the write fails.
            FileOutputStream(fuEvrak, false).use { os ->
                os.write(pdfAsBytes)
                os.flush()
            }
            // The emitted path is absolute, not canonical.
            emit(ApiResult(status = FetchStatus.SUCCESS, data = fuEvrak.absolutePath))
        }.catch { e ->
            emit(ApiResult(status = FetchStatus.ERROR, throwable = e))
        }.flowOn(DispatcherSource.background())
    }
}
