/*
 * Writes bytes from an Okio Buffer to a java.io.OutputStream one segment at a time. Each pass
 * checks the timeout, copies at most the rest of the head segment, then lowers the buffer size.
 * Segments that have been read fully go back to the pool. flush and close pass through to the
 * stream.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : Sink {
  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    // Throws if byteCount is negative or larger than the buffer size, which keeps head non-null
    // inside the loop.
    checkOffsetAndCount(source.size, 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.size -= toCopy

      // For example, if 10 bytes are written and the head holds 4, those 4 are copied, the head is
      // popped and recycled, and the loop moves on to the next segment.
      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  @Throws(IOException::class)
  override fun flush() {
    out.flush()
  }

  @Throws(IOException::class)
  override fun close() {
    out.close()
  }

  override fun timeout(): Timeout = timeout

  override fun toString() = "sink($out)"
}
