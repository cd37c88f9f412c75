/*
 * Answers web view requests for URLs on a fixed host with a stream of the local file the URL
 * names, typed by its file name.
 */
package web.upload

import android.net.Uri
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection
import java.util.Locale

class LocalFileResolver {
    companion object {
        fun getMimeType(file: File): String? {
            return URLConnection.getFileNameMap().getContentTypeFor(file.name)
        }

        /**
         * Gives null for a null path or when no file exists there.
         */
        fun getMimeTypeForPath(filePath: String?): String? {
            filePath?.let {
                return if (File(it).exists()) {
                    getMimeType(File(it))
                } else null
            }
            return null
        }

        fun interceptLocalResponse(response: WebResourceResponse?, url: String?): WebResourceResponse? {
            if (url.isNullOrEmpty()) return response
            // A quick substring check; the parsed host is then compared ignoring case, and any
            // other host keeps the original response.
            if (url.contains("LocalFilesHost.example") || url.contains("LocalFilesHost.example".lowercase(Locale.getDefault()))) {
                try {
                    val filePath: String
                    val host = Uri.parse(url).host
                    if("LocalFilesHost.example".equals(host, ignoreCase = true)) {
                        // The file path is everything after the URL's first 30 characters.
                        filePath = url.substring(30)//截取特定路径协议的长度   https
                    } else return response
                    val mimeType = getMimeTypeForPath(filePath)
                    val fileInputStream = FileInputStream(filePath)
                    return WebResourceResponse(mimeType, "utf-8", fileInputStream)
                } catch (e: Exception) {
                    // Any failure, such as a missing file, falls back to the original response.
                    e.printStackTrace()
                }
            }
            return response
        }
    }
}
