/*
 * Reads a whole file and returns it as a data URI string, data:<type>;base64,<payload>, using the
 * content type the caller gives.
 */
package web.upload

import android.text.TextUtils
import android.util.Base64
import java.io.FileInputStream
import java.io.IOException

class DataUriEncoder {
    companion object{
        fun encodeFileToDataUri(filePath: String, fileContentType:String): String? {
            if (TextUtils.isEmpty(filePath)) return null
            var resultUri: String? = null
            var input: FileInputStream? = null
            try {
                input = FileInputStream(filePath)
                // The buffer is sized from available() and filled by a single read.
                val buffer = ByteArray(input.available())
                input.read(buffer)
                resultUri = String.format(
                    "data:%s;base64,%s",
                    fileContentType,
                    Base64.encodeToString(buffer, Base64.NO_WRAP)
                )
            } catch (e: Exception) {
                // Any failure leaves the result null.
                e.printStackTrace()
            } finally {
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return resultUri
        }
    }
}
