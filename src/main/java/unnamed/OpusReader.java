/*
 * Parses the header packets of an Ogg Opus stream and reports the length of audio packets.
 * parsePacket peeks at each packet's first eight bytes with matchesMagic: the identification
 * header builds the output format once, and the first comment header then rebuilds that format
 * with parsed metadata. Any other packet counts as audio, and by then a format must already exist.
 * tagsRead makes the comment header count only once, and onSeek clears it when reading continues
 * after a seek.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class OpusReader extends AudioTrackReader {

    public static final byte[] OPUS_HEAD_MAGIC = {
            (byte) 0x4f, (byte) 0x70, (byte) 0x75, (byte) 0x73,
            (byte) 0x48, (byte) 0x65, (byte) 0x61, (byte) 0x64, // "OpusHead"
    };
    public static final byte[] OPUS_TAGS_MAGIC = {
            (byte) 0x4f, (byte) 0x70, (byte) 0x75, (byte) 0x73,
            (byte) 0x54, (byte) 0x61, (byte) 0x67, (byte) 0x73, // "OpusTags"
    };

    /**
     * Set after the first comment header is handled, so later ones are skipped; cleared only by
     * onSeek(true).
     */
    public boolean tagsRead; 
    @Override
    public final void onSeek(boolean continueRead) {
        super.onSeek(continueRead);
        if (continueRead) {
            tagsRead = false;
        }
    }

    @Override
    public final long getPacketDurationUs(ByteArrayCursor packet) {
        // The first byte is the Opus TOC byte; the second byte feeds the frame count, or 0 for a
        // one-byte packet.
        byte toc = packet.data[0];
        byte frameCountByte = packet.data.length > 1 ? packet.data[1] : 0;
        long durationUs = OpusUtil.durationFromToc(toc, frameCountByte);
        // Converts microseconds into a sample count at sampleRate, for example 20000 us at 48000
        // Hz gives 20000 * 48000 / 1000000 = 960.
        return durationUs * sampleRate / 1000 / 1000;
    }

    @Override
    public final boolean parsePacket(ByteArrayCursor packet, long pesTimeUs, OutputHolder outputHolder) throws ParseException {
        if (matchesMagic(packet, OPUS_HEAD_MAGIC)) {
            // Copies only up to limit, so bytes past the packet's valid end are not handed to the
            // header parser.
            byte[] headerData = Arrays.copyOf(packet.data, packet.limit);
            int channelCount = headerData[9] & 0xFF;
            ArrayList initializationData = OpusUtil.codecHeaders(headerData);
            // The format is built only once, so a repeated identification header does not replace
            // the format or metadata already in place.
            if (outputHolder.format == null) {
                FormatBuilder builder = new FormatBuilder();
                builder.setContainerMimeType("audio/ogg");
                builder.setSampleMimeType("audio/opus");
                builder.channelCount = channelCount;
                // The rate is fixed at 48000 whatever the header holds, because Opus decodes at 48
                // kHz.
                builder.sampleRate = 48000;
                builder.initializationData = initializationData;
                outputHolder.format = new AudioFormatHolder(builder);
            }
            return true;
        } else if (matchesMagic(packet, OPUS_TAGS_MAGIC)) {
            // A comment header is only valid after an identification header has created the
            // format.
            Objects.requireNonNull(outputHolder.format);
            if (!tagsRead) {
                tagsRead = true;
                // Moves past the eight magic bytes, which matchesMagic left unread, so the comment
                // reader starts at the vendor string.
                packet.skipBytes(8);
                Metadata metadata = MetadataParser.parse(StringUtils.toList(
                        (String[]) VorbisCommentReader.read(packet, false, false).comments));
                if (metadata != null) {
                    FormatBuilder builder = new FormatBuilder((AudioFormatHolder) outputHolder.format);
                    builder.metadata = metadata.withTimeOffset(((AudioFormatHolder) outputHolder.format).startTimeUs);
                    outputHolder.format = new AudioFormatHolder(builder);
                    return true;
                }
            }
            return true;
        }
        // Returning false marks the packet as audio data, which needs a format from an earlier
        // identification header.
        Objects.requireNonNull(outputHolder.format);
        return false;
    }

    public static boolean matchesMagic(ByteArrayCursor packet, byte[] magic) {
        // A packet shorter than eight bytes can never match, and is never read past its end.
        if (packet.remaining() < 8) {
            return false;
        }
        int originalOffset = packet.position;
        byte[] data = new byte[8];
        packet.readBytes(data, 0, 8);
        // Restores the position so a failed match leaves the packet unchanged for the next check
        // or for the caller.
        packet.setPosition(originalOffset);
        return Arrays.equals(data, magic);
    }

}
