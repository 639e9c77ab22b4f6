/*
 * Okio Sink that discards everything: write skips the bytes in source, and timeout, flush and
 * close do nothing.
 */
package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout

class NullSink : Sink {

  override fun timeout(): Timeout = Timeout.NONE

  override fun write(source: Buffer, byteCount: Long) = source.skip(byteCount)

  override fun close() {}
  override fun flush() {}
}
