package io.buffer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static facade that only forwards to FileIo and BufferFactoryKt. No logic lives here.
 */
public final class IoSinkSourceKt {
    public static final Sink sink(File file) {
        return FileIo.sink(file);
    }

    public static final Sink getBlackholeSink() {
        return BufferFactoryKt.blackhole();
    }

    /**
     * Each call builds a new wrapper, so wrapping the same sink twice yields two independent
     * wrappers.
     */
    public static final BufferedSink buffer(Sink buffer) {
        return BufferFactoryKt.buffer(buffer);
    }

    public static final BufferedSource buffer(Source buffer) {
        return BufferFactoryKt.buffer(buffer);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError isAndroidGetsocknameError) {
        return FileIo.isAndroidGetsocknameError(isAndroidGetsocknameError);
    }

    public static final Sink appendingSink(File appendingSink) {
        return FileIo.appendingSink(appendingSink);
    }

    public static final Sink sink(File sink, boolean append) {
        return FileIo.sink(sink, append);
    }

    public static final Sink sink(OutputStream sink) {
        return FileIo.sink(sink);
    }

    public static final Sink sink(Socket sink) throws IOException {
        return FileIo.sink(sink);
    }

    /**
     * Follows Kotlin's default-argument convention, where bits in mask mark parameters left at
     * their defaults. Forwarded unchanged.
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker) {
        return FileIo.sink$default(file, append, mask, marker);
    }

    public static final Source source(File source) {
        return FileIo.source(source);
    }

    public static final Source source(InputStream source) {
        return FileIo.source(source);
    }

    public static final Source source(Socket source) throws IOException {
        return FileIo.source(source);
    }
}
