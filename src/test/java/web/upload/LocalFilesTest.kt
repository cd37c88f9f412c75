/*
 * Robolectric tests of the two local-file helpers. DataUriEncoder must turn a file into a one-line
 * base64 data URI and give null for an empty path. LocalFileResolver must answer a URL on the
 * local-files host with the file at that path, and otherwise return the original response as the
 * same instance.
 */
package web.upload

import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class LocalFilesTest {

    private fun tempFile(name: String, bytes: ByteArray) =
        File.createTempFile("local", name).apply { writeBytes(bytes); deleteOnExit() }

    @Test
    fun encodesFileAsOneLineDataUri() {
        // The 200 bytes hold 0..199. java.util.Base64's basic encoder inserts no line breaks, so
        // matching it shows that the URI is a single line.
        val bytes = ByteArray(200) { it.toByte() }
        val uri = DataUriEncoder.encodeFileToDataUri(tempFile(".png", bytes).path, "image/png")
        assertEquals("data:image/png;base64," + Base64.getEncoder().encodeToString(bytes), uri)
        assertNull(DataUriEncoder.encodeFileToDataUri("", "image/png"))
    }

    @Test
    fun localHostUrlIsAnsweredWithTheFile() {
        val file = tempFile(".txt", "hello".toByteArray())
        val original = WebResourceResponse("text/html", "utf-8", null)
        // The URL is the local-files host followed by the temp file's absolute path. Its ".txt"
        // suffix is what the test expects to yield "text/plain".
        val answered = LocalFileResolver.interceptLocalResponse(original, "https://LocalFilesHost.example" + file.path)!!
        assertEquals("text/plain", answered.mimeType)
        assertEquals("hello", answered.data.readBytes().decodeToString())
        // A URL on another host, or a null URL, gets back the very response that was passed in.
        assertSame(original, LocalFileResolver.interceptLocalResponse(original, "https://news.example/a.txt"))
        assertSame(original, LocalFileResolver.interceptLocalResponse(original, null))
    }
}
