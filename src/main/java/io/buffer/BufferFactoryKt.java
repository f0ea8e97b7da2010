package io.buffer;

/**
 * Every call returns a fresh instance. Nothing is cached or shared.
 */
public final class BufferFactoryKt {
    public static final Sink blackhole() {
        return new BlackholeSink();
    }

    public static final BufferedSink buffer(Sink sink) {
        return new RealBufferedSink(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return new RealBufferedSource(source);
    }
}
