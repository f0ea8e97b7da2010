/*
 * Exposes Okio's factory functions as static Java methods, turning files, streams and sockets into
 * Okio sinks and sources and wrapping them in buffers. Most methods return the Okio result
 * unchanged. The buffer and blackhole methods pass through BufferFactoryKt, and sink$default
 * resolves Kotlin-style default arguments before it calls Okio.
 */
package io.buffer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Static facade that only forwards to Okio and BufferFactoryKt. No logic lives here.
 */
public final class IoSinkSourceKt {
    public static final Sink sink(File file) throws IOException {
        return Okio.sink(file);
    }

    /**
     * Each call returns whatever BufferFactoryKt.blackhole gives, so anything written to it is
     * discarded.
     */
    public static final Sink getBlackholeSink() {
        return BufferFactoryKt.blackhole();
    }

    public static final BufferedSink buffer(Sink buffer) {
        return BufferFactoryKt.buffer(buffer);
    }

    public static final BufferedSource buffer(Source buffer) {
        return BufferFactoryKt.buffer(buffer);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError isAndroidGetsocknameError) {
        return Okio.isAndroidGetsocknameError(isAndroidGetsocknameError);
    }

    public static final Sink appendingSink(File appendingSink) throws IOException {
        return Okio.appendingSink(appendingSink);
    }

    /**
     * With append true, writes go to the end of the existing file. With false, the file's old
     * contents are replaced.
     */
    public static final Sink sink(File sink, boolean append) throws IOException {
        return Okio.sink(sink, append);
    }

    public static final Sink sink(OutputStream sink) {
        return Okio.sink(sink);
    }

    public static final Sink sink(Socket sink) throws IOException {
        return Okio.sink(sink);
    }

    /**
     * Follows Kotlin's default-argument convention, where bits in mask mark parameters left at
     * their defaults: bit 0 leaves append at false.
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker)
            throws IOException {
        // The marker argument is ignored. For example, mask 1 with append true still opens the
        // file without appending, while mask 0 keeps append as passed.
        return Okio.sink(file, (mask & 1) == 0 && append);
    }

    public static final Source source(File source) throws IOException {
        return Okio.source(source);
    }

    public static final Source source(InputStream source) {
        return Okio.source(source);
    }

    public static final Source source(Socket source) throws IOException {
        return Okio.source(source);
    }
}
