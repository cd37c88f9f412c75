/*
 * Reads a file in fixed-size chunks on threadCount threads and passes each chunk, with its index
 * and offset, to the callback. The threads take indexes from one shared atomic counter, so each
 * chunk is read once, in no fixed order, and the callback runs on the worker threads.
 */
package web.upload

import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicInteger

/**
 * 多线程分片读取文件：每读完一片回调 (分片序号, 文件偏移, 分片数据)，读取失败时数据为 null
 */
class ChunkReader(
    private val file: File,
    private val threadCount: Int,
    private val chunkSize: Int,
    private val callback: (index: Int, fileOffset: Long, buffer: ByteArray?) -> Unit,
) {

    /** 开始读取，全部分片读完后调用 onComplete */
    fun start(onComplete: (() -> Unit)?) {
        val fileSize = file.length()
        // Rounds up: 10 bytes in 4-byte chunks gives 3 chunks at offsets 0, 4 and 8, and the last
        // one is 2 bytes long.
        val chunkCount = ((fileSize + chunkSize - 1) / chunkSize).toInt()
        val next = AtomicInteger()
        val running = AtomicInteger(threadCount)
        repeat(threadCount) {
            Thread {
                try {
                    while (true) {
                        val index = next.getAndIncrement()
                        if (index >= chunkCount) break
                        val offset = index.toLong() * chunkSize
                        callback(index, offset, read(offset, minOf(chunkSize.toLong(), fileSize - offset).toInt()))
                    }
                } finally {
                    // The last thread to stop calls onComplete, even for an empty file. With a
                    // threadCount of 0 no thread starts, so it never runs.
                    if (running.decrementAndGet() == 0) onComplete?.invoke()
                }
            }.start()
        }
    }

    private fun read(offset: Long, length: Int): ByteArray? = try {
        RandomAccessFile(file, "r").use { raf ->
            ByteArray(length).also {
                raf.seek(offset)
                raf.readFully(it)
            }
        }
    } catch (e: Exception) {
        null
    }
}
