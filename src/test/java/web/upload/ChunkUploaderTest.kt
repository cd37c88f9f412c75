/*
 * Robolectric tests of ChunkUploader against a local ApiServer that is started for each test and
 * stopped afterwards. The "api.host" system property is set to that server's URL for the test's
 * duration, while the URLs passed to the uploader use the host field. upload calls uploadFile and
 * then polls until the callback has run: up to 1000 rounds of a 10 ms sleep and a main-looper
 * idle, about ten seconds, before it fails with "timed out". The callback must run on the main
 * looper.
 */
package web.upload

import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class ChunkUploaderTest {
    private lateinit var server: ApiServer
    private val host = "https://m.app.example"

    @Before
    fun setUp() {
        server = ApiServer.start()
        System.setProperty("api.host", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("api.host")
    }

    private fun video(size: Int) = File.createTempFile("clip", ".bin").apply {
        // The file is a 12-byte header followed by size - 12 bytes from a Random seeded with size,
        // so its length is exactly size and the same size always gives the same content.
        writeBytes("\u0000\u0000\u0000\u0018ftypisom".toByteArray() + Random(size).nextBytes(size - 12))
        deleteOnExit()
    }

    /** Runs the upload and idles the main looper until finish is called there. */
    private fun upload(path: String, info: String = "$host/upload/info", result: String = "$host/upload/result", raw: Boolean = false, chunk: String = "$host/upload/chunk"): String? {
        var answer: String? = null
        var done = false
        // The uploader takes info, chunk, result in that order, unlike upload's own parameter
        // list, so the arguments are reordered here.
        ChunkUploader().uploadFile(path, info, chunk, result, hashMapOf(), hashMapOf(), raw) {
            assertSame(Looper.getMainLooper(), Looper.myLooper())
            answer = it
            done = true
        }
        for (i in 0 until 1000) {
            if (done) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done)
        return answer
    }

    @Test
    fun uploadsChunksOnceThenServerKnowsTheFile() {
        // A file of 2,097,652 bytes; its MD5 is part of the path the server reports.
        val file = video(2 * 1024 * 1024 + 500)
        val md5 = FileUtils.getFileMD5ToString(file)

        // On the first upload the server reports a path built from the MD5 and the name, the
        // original name and size, and isMoreOnce "false".
        val first = JSONObject(upload(file.path)!!).getJSONObject("obj")
        assertEquals("/files/$md5/${file.name}", first.getString("filePath"))
        assertEquals(file.name, first.getString("originName"))
        assertEquals(file.length(), first.getLong("size"))
        assertEquals("false", first.getString("isMoreOnce"))

        // the server holds it: no chunks, the info's path is reported, here as a raw body
        val again = JSONObject(upload(file.path, raw = true)!!).getJSONObject("obj")
        assertEquals("true", again.getString("isMoreOnce"))
        assertEquals(first.getString("filePath"), again.getString("filePath"))

        var called = false
        // With an empty path and empty URLs the callback never runs, even after the main looper is
        // idled.
        ChunkUploader().uploadFile("", "", "", "", hashMapOf(), hashMapOf(), false) { called = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(called)
    }

    @Test
    fun failedInfoGoesOnWithEmptyBeanAndFailedReportGivesEmpty() {
        val file = video(3000)
        // A failing info URL does not stop the upload: the answer still carries the file name,
        // with isMoreOnce "false".
        val answer = JSONObject(upload(file.path, info = "$host/upload/missing")!!).getJSONObject("obj")
        assertEquals("false", answer.getString("isMoreOnce"))
        assertEquals(file.name, answer.getString("originName"))

        // When the result report fails, the callback gets an empty string.
        assertEquals("", upload(file.path, result = "$host/upload/missing"))
    }

    @Test
    fun chunkRequestThatThrowsStillEndsTheUpload() {
        server.handle("/upload/broken") { "no object" } // the answer can't be read
        // An unreadable chunk answer still ends in the callback, with an empty string, instead of
        // timing out.
        assertEquals("", upload(video(3000).path, chunk = "$host/upload/broken"))
    }
}
