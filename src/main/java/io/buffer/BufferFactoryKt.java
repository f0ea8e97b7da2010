/*
 * Builds Okio sinks and sources: a sink that discards every byte written to it, and buffered
 * wrappers that put an in-memory buffer in front of a raw sink or source.
 */
package io.buffer;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

public final class BufferFactoryKt {
    public static final Sink blackhole() {
        return Okio.blackhole();
    }

    public static final BufferedSink buffer(Sink sink) {
        return new RealBufferedSink(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return new RealBufferedSource(source);
    }
}
