/*
 * Adapts a java.io.OutputStream to Okio's Sink. The write method drains bytes from the head of an
 * Okio Buffer into the stream, segment by segment, while flush and close forward to the stream.
 * Checked exceptions from the stream are rethrown unchanged through sneakyThrow, because these
 * Sink methods declare none.
 */
package io.buffer;

import java.io.OutputStream;

import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Sink;
import okio.Timeout;

public final class OutputStreamSink implements Sink {
    public final OutputStream out;
    public final Timeout timeout;

    public OutputStreamSink(OutputStream out, Timeout timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        try {
            // Validates byteCount against the buffer's current size before the loop consumes
            // anything.
            Util.checkOffsetAndCount(source.size(), 0L, byteCount);
            while (byteCount > 0) {
                this.timeout.throwIfReached();
                Segment segment = source.head;
                // Copies at most the head segment's readable bytes. With byteCount 10000 and 8192
                // readable, 8192 go out now and 1808 go out on the next pass.
                int toCopy = (int) Math.min(byteCount, segment.limit - segment.pos);
                this.out.write(segment.data, segment.pos, toCopy);
                segment.pos += toCopy;
                long copied = toCopy;
                byteCount -= copied;
                // Buffer size and segment position move together, so the buffer never reports
                // bytes already sent. A spent segment is unlinked and returned to the pool.
                source.setSize$okio(source.size() - copied);
                if (segment.pos == segment.limit) {
                    source.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        try {
            this.out.close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return "sink(" + this.out + ')';
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
