/*
 * Uploads a local file in 1,048,576-byte chunks through three requests. uploadFile computes the
 * file's MD5, size and chunk count, then asks infoUrl for upload info. If that info says the
 * upload is not finished, chunks read from the file are posted synchronously to chunkUrl, and a
 * CountDownLatch holds the flow until every chunk is counted. Chunk responses fill the file path
 * and original name into the shared info bean, which reportUploadInfo posts to resultUrl. Caller
 * params are merged into every request after the built-in keys, and finish gets the final response
 * text on the main thread.
 */
package web.upload

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.dravator.basic.common.base.ObjResponse
import com.dravator.basic.common.http.RequestBodyFactory
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.others.jsbridge.XhJsUploadInfoBean
import com.dravator.basic.dao.model.others.jsbridge.XhJsUploadInfoParam
import com.dravator.basic.dao.model.params.BaseParam
import filetype.FileTypeDetector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

class ChunkUploader {
    /**
     * Replaced for each unfinished upload; each chunk callback counts it down, and the info
     * callback waits on it before reporting.
     */
    private var latch: CountDownLatch? = null

    /**
     * Each path is a full URL given per call, and callers turn a null URL into an empty string.
     * Only uploadChunkObservable lacks the three fixed headers.
     */
    interface UploadApi {
        @Multipart
        @POST
        fun uploadChunkObservable(
            @Url path: String,
            @HeaderMap headers: Map<String, String>,
            @Part multiBody: List<MultipartBody.Part>,
        ): Observable<ObjResponse<XhJsUploadInfoBean>>

        @Headers(
            "filterSignature:true",
            "X-Requested-With:XMLHttpRequest",
            "referer:https://m.app.example/",
        )
        @Multipart
        @POST
        fun uploadChunkCall(
            @Url path: String,
            @HeaderMap headers: Map<String, String>,
            @Part multiBody: List<MultipartBody.Part>
        ): Call<ObjResponse<XhJsUploadInfoBean>>

        /**
         * Sends the map as URL-encoded fields, while submitFormRaw below sends it as the request
         * body, leaving its encoding to the Retrofit converter.
         */
        @FormUrlEncoded
        @Headers(
            "filterSignature:true",
            "X-Requested-With:XMLHttpRequest",
            "referer:https://m.app.example/",
        )
        @POST
        fun submitFormEncoded(
            @Url path: String,
            @HeaderMap headers: Map<String, String>,
            @FieldMap params: HashMap<String, String>,
        ): Observable<Response<ResponseBody>>

        @Headers(
            "filterSignature:true",
            "X-Requested-With:XMLHttpRequest",
            "referer:https://m.app.example/",
        )
        @POST
        fun submitFormRaw(
            @Url path: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: HashMap<String, String>,
        ): Observable<Response<ResponseBody>>
    }

    /**
     * Matches substrings of the lowercased type, so "video/mp4" or "video/3gpp" count as video; an
     * empty string gives false.
     */
    fun isVideoFile(fileType: String): Boolean {
        if (TextUtils.isEmpty(fileType)) return false
        val type = fileType.lowercase(Locale.getDefault())
        return type.contains("mp4") || type.contains("avi") || type.contains("mkv") ||
                type.contains("mov") || type.contains("wmv") || type.contains("flv") ||
                type.contains("3gp") || type.contains("rmvb") || type.contains("webm") ||
                type.contains("mpeg") || type.contains("m4v")
    }

    /**
     * 通过分片上传文件
     * 上传流程：
     * 1、请求分片上传参数信息
     * 2、循环分片上传
     * 3、提交上传信息
     */
    fun uploadFile(filePath: String?, infoUrl: String?, chunkUrl: String?, resultUrl: String?, headers: HashMap<String, String>, params: HashMap<String, String>, useRawBody: Boolean, finish: (value: String?) -> Unit) {
        // Returns without ever calling finish.
        if (filePath.isNullOrEmpty()) return

        val file = File(filePath)
        val mimeType = FileTypeDetector.getType(file)
        val fileType = if (isVideoFile(mimeType)) 1 else 0
        val fileName = file.name
        val fileSize = file.length()
        val fileMd5 = FileUtils.getFileMD5ToString(file)
        val chunkSize = 1024 * 1024
        // Rounds up: 2,500,000 bytes gives 2 full chunks plus a partial one, so 3; exactly
        // 2,097,152 gives 2; an empty file gives 0, and a zero latch does not block.
        val chunkCount = (fileSize / chunkSize + if (fileSize % chunkSize == 0L) 0 else 1).toInt()
        // This callback runs on an io thread, so the latch wait blocks that thread, not the main
        // one. A failed info request still arrives here as an empty bean.
        requestUploadInfo(chunkSize, chunkCount, fileMd5, fileName, fileType, infoUrl, headers, params) { uploadInfoBean ->
            // 服务端未完成上传时，分片上传文件
            if (!uploadInfoBean.isFinish) {
                // The count must match the number of reader callbacks, or await below never
                // returns.
                latch = CountDownLatch(chunkCount)
                val chunkReader = ChunkReader(file, 4, chunkSize) { index, fileOffset, buffer ->
                    // 每个分片只计数一次，读取或请求失败的分片也计数，才能继续提交上传信息
                    if (buffer != null) runCatching {
                        uploadChunk(chunkSize, chunkCount, fileMd5, fileName, index, fileOffset, buffer, chunkUrl, headers, params) { fileUrl, originName ->
                            // 记录接口返回的文件地址和原始文件名
                            uploadInfoBean.filePath = fileUrl
                            uploadInfoBean.originName = originName
                        }
                    }
                    latch?.countDown()
                }
                chunkReader.start(null)
                // Waits until every chunk is counted, so the report follows all chunk attempts.
                latch?.await()
            }
            // Runs in both cases; when the server already had the file, no chunks are sent and
            // isFinish goes out as isMoreOnce.
            reportUploadInfo(fileMd5, resultUrl, headers, params, uploadInfoBean, useRawBody, finish)
        }
    }

    /**
     * 请求分片上传参数信息
     */
    private fun requestUploadInfo(chunkSize: Int, chunkCount: Int, fileMd5: String, fileName: String, fileType: Int, infoUrl: String?, headers: HashMap<String, String>, params: HashMap<String, String>, finish: (value: XhJsUploadInfoBean) -> Unit) {
            val uploadInfoParam = XhJsUploadInfoParam()
            uploadInfoParam.setChunkSize(chunkSize)
            uploadInfoParam.chunks = chunkCount
            uploadInfoParam.setMd5(fileMd5)
            uploadInfoParam.setName(fileName)
            uploadInfoParam.setExtendParam(JSONObject().apply {
                put("infoType", 0)
                put("fileType", fileType)
            }.toString())
            // Params are copied last, so one with a built-in key replaces that field.
            val map = uploadInfoParam.mapNotNull
            if (params.isNotEmpty()) for ((k, v) in params) {
                map[k] = v
            }
            val body = RequestBodyFactory.createMultipart(map) as MultipartBody
            val observable = RetrofitManager.getInstance().createService(UploadApi::class.java).uploadChunkObservable(infoUrl ?: "", headers, body.parts)
            // Observed on io as well, since the callback may block on the latch.
            observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(UploadInfoObserver(finish))
    }

    /**
     * 上传分片文件
     */
    private fun uploadChunk(chunkSize: Int, chunkCount: Int, fileMd5: String, fileName: String, index: Int, fileOffset: Long, buffer: ByteArray, chunkUrl: String?, headers: HashMap<String, String>, params: HashMap<String, String>, finish: (filePath: String, fileName: String) -> Unit) {
        val uploadInfoParam = XhJsUploadInfoParam()
        uploadInfoParam.setChunkSize(chunkSize)
        uploadInfoParam.chunks = chunkCount
        uploadInfoParam.setMd5(fileMd5)
        uploadInfoParam.setName(fileName)
        val map = uploadInfoParam.mapNotNull
        map["chunk"] = index.toString()
        // The actual buffer length is sent, not chunkSize.
        map["size"] = buffer.size.toString()
        map["signature"] = ""
        if (params.isNotEmpty()) for ((k, v) in params) {
            map[k] = v
        }
        val bytesMap = mapOf("file" to buffer)
        val body = RequestBodyFactory.createMultipartWithFiles(map, bytesMap) as MultipartBody
        // execute() blocks the calling thread and throws on network failure, which the caller's
        // runCatching absorbs.
        val response = RetrofitManager.getInstance().getRetrofit().create(UploadApi::class.java).uploadChunkCall(chunkUrl ?: "", headers, body.parts).execute()

        if (response.isSuccessful) {
            val body = response.body()
            if (body!=null && body.isSuccess) {
                val bean = body.obj
                // Only a "201" status passes on path and name; other statuses, failed responses
                // and null bodies leave the bean unchanged.
                if(bean != null && TextUtils.equals("201",bean.status)){
                    val filePath = bean.filePath
                    val originName = bean.originName
                    finish(filePath, originName)
                }
            }
        }
    }

    /**
     * 提交上传信息
     */
    private fun reportUploadInfo(fileMd5: String, resultUrl: String?, headers: HashMap<String, String>, params: HashMap<String, String>, uploadInfoBean: XhJsUploadInfoBean, useRawBody: Boolean, finish: (value: String?) -> Unit) {
        val map = BaseParam().mapNotNull
        map["md5"] = fileMd5
        // Sent as "true" or "false"; a missing path or name becomes an empty string.
        map["isMoreOnce"] = uploadInfoBean.isFinish.toString()
        map["filePath"] = uploadInfoBean.filePath ?: ""
        map["originName"] = uploadInfoBean.originName ?: ""
        if (params.isNotEmpty()) for ((k, v) in params) {
            map[k] = v
        }
        // Both branches deliver the response text to finish on the main thread, or an empty string
        // on error.
        if (useRawBody) {
            val observable2Submit = RetrofitManager.getInstance().createService(UploadApi::class.java).submitFormRaw(resultUrl ?: "", headers, map)
            observable2Submit.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResponseBodyObserver(finish))
        } else {
            val observable2Submit = RetrofitManager.getInstance().createService(UploadApi::class.java).submitFormEncoded(resultUrl ?: "", headers, map)
            observable2Submit.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ResponseBodyObserver(finish))
        }
    }
}
