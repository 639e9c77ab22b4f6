/*
 * Okio Source that reads from a blocking InputStream into a Buffer. It checks the Timeout before
 * each read, and close and timeout pass straight through. Each call fills at most the free space
 * of one tail segment, so a single read never spans segments.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import okio.Buffer
import okio.Okio
import okio.Segment
import okio.SegmentPool
import okio.Source
import okio.Timeout

internal class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0
        require(byteCount >= 0) { MiscUtils2.concatWithLong("byteCount < 0: ", byteCount).toString() }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Example: with a tail limit of 8000 and a Segment.SIZE of 8192, a request for 1000
            // bytes copies at most 192.
            val maxToCopy = minOf(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream, an empty tail segment taken just for this read is unlinked and
                // returned to the pool.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }

            tail.limit += bytesRead
            sink.size = sink.size + bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Android can report getsockname failures as AssertionError. Those are rethrown as
            // IOException, and other assertion errors are rethrown unchanged.
            if (Okio.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = Helpers.newBuilder("source(").append(input).append(')').toString()
}
