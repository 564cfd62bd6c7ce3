/*
 * Writes a serialized message to a target URI through a temporary sibling: the bytes go to a
 * uniquely named temp URI, are optionally flushed and synced to disk, and only then renamed over
 * the target. Any failure during writing deletes the temp file and rethrows as IOException. The
 * config field has two roles: read treats it as an optional StreamWriter[] whose first holder
 * captures the streams to sync, null meaning no sync, while createSource treats it as a
 * ConfigProvider, so each instance is built for one of the two uses.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public final class TempFileWriter implements TaskProvider, ValueReader {
    public final Object source;
    public Object config;

    public TempFileWriter(Source source) {
        this.source = source;
    }

    public TempFileWriter(AppModule source, ConfigProvider config) {
        this.source = source;
        this.config = config;
    }

    @Override
    public Object read(Reader reader) {
        try {
            Uri target = (Uri) reader.uri;
            AtomicLong counter = TempNames.counter;
            int pid = android.os.Process.myPid();
            long threadId = Thread.currentThread().getId();
            long currentTimeMillis = System.currentTimeMillis();
            // The shared counter keeps names distinct even for two writes from the same thread
            // within the same millisecond.
            long sequence = TempNames.counter.getAndIncrement();
            // The capacity counts the 14-character prefix plus one dash as 15, each later dash as
            // 1, and the digits of each number; pid 1234 and thread 5 contribute 4 + 15 + 1 = 20
            // before the time and sequence.
            int capacity = SizeMath.total(String.valueOf(pid).length() + 15 + String.valueOf(threadId).length(), 1,
                    String.valueOf(currentTimeMillis).length(), 1, String.valueOf(sequence).length());
            StringBuilder builder = new StringBuilder(capacity);
            builder.append(".mobstore_tmp-");
            builder.append(pid);
            builder.append("-");
            builder.append(threadId);
            BuilderHelpers.appendBetween(builder, "-", currentTimeMillis, "-");
            String suffix = builder.append(sequence).toString();
            // The suffix is appended to the target's path, so the temp file sits beside it:
            // "/data/f.pb" becomes "/data/f.pb.mobstore_tmp-" followed by the numbers.
            Uri tempUri = target.buildUpon().path(String.valueOf(target.getPath()).concat(suffix)).build();
            OpenStreamResolver resolver = (OpenStreamResolver) reader.resolver;
            OutputStream stream = resolver.open(tempUri);
            ArrayList streams = new ArrayList<>();
            streams.add(stream);
            ArrayList extras = (ArrayList) reader.extras;
            if (!extras.isEmpty()) {
                int flags = SyncedStream.flags;
                ArrayList extraData = new ArrayList<>();
                Iterator iterator = extras.iterator();
                if (iterator.hasNext()) {
                    throw Outlines.newIterationError(iterator);
                }
                SyncedStream syncedStream;
                if (!extraData.isEmpty()) {
                    syncedStream = new SyncedStream(stream, extraData);
                } else {
                    syncedStream = null;
                }
                if (syncedStream != null) {
                    streams.add(syncedStream);
                }
            }
            Iterator filters = ((FilterList) reader.filters).iterator();
            if (!filters.hasNext()) {
                Collections.reverse(streams);
            } else {
                if (filters.next() == null) {
                    OutputStream innermost = (OutputStream) ListHelpers.last(streams);
                    throw null;
                }
                UnsupportedHelper.unsupported();
                streams = null;
            }
            // When a holder is supplied and the last stream is a FileSyncStream, the holder keeps
            // it and the first stream so both can be flushed and synced after writing.
            StreamWriter[] syncHolders = (StreamWriter[]) this.config;
            if (syncHolders != null) {
                StreamWriter holder = syncHolders[0];
                OutputStream innermost = (OutputStream) ListHelpers.last(streams);
                if (innermost instanceof FileSyncStream) {
                    holder.syncStream = (FileSyncStream) innermost;
                    holder.rawStream = (OutputStream) streams.get(0);
                }
            }
            try {
                OutputStream out = (OutputStream) streams.get(0);
                try {
                    Source message = (Source) this.source;
                    SerializableMessage serializable = (SerializableMessage) message;
                    int size = serializable.serializedSize();
                    boolean supported = CodedOutput.supported;
                    // The encoder buffer is the message size capped at 4096 bytes: a 100-byte
                    // message gets 100, a 10000-byte one 4096.
                    int bufferSize = size > 4096 ? 4096 : size;
                    BufferedEncoder encoder = new BufferedEncoder(out, bufferSize);
                    serializable.writeTo(encoder);
                    if (encoder.position > 0) {
                        encoder.flushBuffer();
                    }
                    // The raw stream is flushed before the file descriptor sync so buffered bytes
                    // reach the file first; a holder that never captured a sync stream fails the
                    // write.
                    StreamWriter[] currentHolders = (StreamWriter[]) this.config;
                    if (currentHolders != null) {
                        StreamWriter holder = currentHolders[0];
                        if ((FileSyncStream) holder.syncStream == null) {
                            throw new StreamSyncException("Cannot sync underlying stream");
                        }
                        ((OutputStream) holder.rawStream).flush();
                        ((FileSyncStream) holder.syncStream).fileStream.getFD().sync();
                    }
                } catch (Throwable e) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Throwable e1) {
                            // A failing close is attached as suppressed so the original error is
                            // the one that propagates.
                            e.addSuppressed(e1);
                        }
                    }
                    throw e;
                }
                out.close();
            } catch (Exception e) {
                // The temp file is removed on any failure; a FileNotFoundException there is
                // ignored, and non-IO exceptions are wrapped in IOException.
                try {
                    resolver.delete(tempUri);
                } catch (FileNotFoundException e1) {
                }
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new IOException(e);
            }
            // The target is replaced only after the temp file was fully written, synced when
            // requested, and closed.
            resolver.rename(tempUri, target);
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public StreamWriter createSource() {
        Application application = (Application) ((AppModule) this.source).application;
        WriterConfig writerConfig = (WriterConfig) ((ConfigProvider) this.config).createSource();
        return new StreamWriter(application, writerConfig);
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it: the cast to T is erased,
     * so read rethrows checked exceptions unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
