/*
 * Wraps a source so every byte read through it is also copied into a cache sink, completing the
 * cache entry at end of stream and aborting it when a read fails or the stream is closed
 * unfinished. The closed flag, shared by read and close, lets only the first of these outcomes act
 * on the cache.
 */
package com.telmerex.mobile.sdk.cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

class CacheWritingSource implements Source {

  public final BufferedSource source;
  public final CacheRequest cacheRequest;
  public final BufferedSink sink;
  public boolean closed;

  public CacheWritingSource(BufferedSource source, CacheRequest cacheRequest, BufferedSink sink) {
    this.source = source;
    this.cacheRequest = cacheRequest;
    this.sink = sink;
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    long bytesRead;
    try {
      bytesRead = this.source.read(sink, byteCount);
    } catch (IOException e) {
      if (!this.closed) {
        this.closed = true;
        this.cacheRequest.abort();
      }

      throw e;
    }

    if (bytesRead == -1L) {
      if (!this.closed) {
        this.closed = true;
        this.sink.close();
      }

      return -1L;
    } else {
      // The bytes just read sit at the tail of the caller's buffer; with size 120 after a 20-byte
      // read, offsets 100 to 119 are copied.
      sink.copyTo(this.sink.buffer(), sink.size() - bytesRead, bytesRead);
      // Pushes full segments to the cache sink now instead of holding them until close.
      this.sink.emitCompleteSegments();
      return bytesRead;
    }
  }

  @Override
  public Timeout timeout() {
    return this.source.timeout();
  }

  @Override
  public void close() throws IOException {
    if (!this.closed) {
      boolean discardStreamTimeout = false;

      // Drains the remaining stream through read within 100 ms so the cache entry can finish; an
      // exception counts as not drained.
      try {
        discardStreamTimeout =
            Util.discard(
                this, 100, TimeUnit.MILLISECONDS);
      } catch (Exception ignored) {
      }

      // An undrained stream would leave a truncated cached copy, so it is aborted.
      if (!discardStreamTimeout) {
        this.closed = true;
        this.cacheRequest.abort();
      }
    }

    // The upstream source is closed in every case.
    this.source.close();
  }
}
