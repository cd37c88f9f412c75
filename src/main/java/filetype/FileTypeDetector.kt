/*
 * Reads up to 12 header bytes and matches them against known signatures, checked top to bottom so
 * the first match wins. When the file can't be read or nothing matches, the lowercased file
 * extension is returned, which is empty for a name without a dot.
 */
package filetype

import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * 根据文件头判断文件类型（如 mp4、avi、jpg），无法识别时取扩展名
 */
object FileTypeDetector {

    @JvmStatic
    fun getType(file: File): String {
        val head = ByteArray(12)
        // A read failure makes n -1, so every check below fails and the extension decides.
        val n = try {
            FileInputStream(file).use { it.read(head) }
        } catch (e: Exception) {
            -1
        }
        // ISO-8859-1 maps each byte to exactly one char, so indices in text equal byte offsets in
        // head.
        val text = String(head, Charsets.ISO_8859_1)
        // True only when at least b.size bytes were read and each of the first b.size bytes equals
        // b.
        fun bytes(vararg b: Int) = n >= b.size && b.indices.all { head[it] == b[it].toByte() }
        return when {
            // Checks the brand after "ftyp" at offset 8; a header such as "....ftypqt.." gives
            // mov, and an unknown brand falls back to mp4.
            n >= 12 && text.substring(4, 8) == "ftyp" -> when {
                text.startsWith("qt", 8) -> "mov"
                text.startsWith("3g", 8) -> "3gp"
                text.startsWith("M4V", 8) -> "m4v"
                else -> "mp4"
            }
            n >= 12 && text.startsWith("RIFF") && text.startsWith("AVI", 8) -> "avi"
            n >= 12 && text.startsWith("RIFF") && text.startsWith("WEBP", 8) -> "webp"
            bytes(0x1A, 0x45, 0xDF, 0xA3) -> "mkv"
            bytes(0x30, 0x26, 0xB2, 0x75) -> "wmv"
            bytes(0x00, 0x00, 0x01, 0xBA) || bytes(0x00, 0x00, 0x01, 0xB3) -> "mpeg"
            n >= 4 && text.startsWith(".RMF") -> "rmvb"
            n >= 3 && text.startsWith("FLV") -> "flv"
            bytes(0xFF, 0xD8, 0xFF) -> "jpg"
            bytes(0x89, 0x50, 0x4E, 0x47) -> "png"
            n >= 4 && text.startsWith("GIF8") -> "gif"
            else -> file.extension.lowercase(Locale.getDefault())
        }
    }
}
