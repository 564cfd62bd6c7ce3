/*
 * Models a "CHAP" frame: a chapter with an id, start and end offsets, start and end times in
 * milliseconds, and nested sub-frames. The constructor checks the offsets and scans the sub-frames
 * for a title before storing the fields. equals and hashCode work by value.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends NamedConstant implements ExtendedPolicy {
    public final String chapterId;
    public final long endTimeMs;
    public final int endOffset;
    public final long startTimeMs;
    public final int startOffset;
    public final NamedConstant[] subFrames;

    public ChapterFrame(String chapterId, int startOffset, int endOffset, long startTimeMs, long endTimeMs, NamedConstant[] subFrames) {
        super("CHAP");
        String title;
        // Rejects a frame whose startOffset exceeds endOffset; equal offsets are allowed.
        PreconditionHelper.checkArgument(startOffset <= endOffset);
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        int length = subFrames.length;
        int index = 0;
        // Looks for the first non-empty title (TIT2) sub-frame.
        while (true) {
            if (index >= length) {
                title = null;
                break;
            }
            NamedConstant subFrame = subFrames[index];
            if (subFrame instanceof TextFrame) {
                TextFrame textFrame = (TextFrame) subFrame;
                // Other frame types and "TIT2" frames with no values are skipped, and only a
                // matching frame's first value is used; an empty subFrames array leaves title
                // null.
                if (textFrame.id.equals("TIT2") && !textFrame.values.isEmpty()) {
                    title = (String) textFrame.values.get(0);
                    break;
                }
            }
            index++;
        }
        if (title != null) {
            new TitleFrame(null, title);
        }
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.subFrames = subFrames;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ChapterFrame.class != obj.getClass()) {
            return false;
        }
        ChapterFrame other = (ChapterFrame) obj;
        // subFrames are compared element by element with Arrays.equals, not by array identity.
        return this.startOffset == other.startOffset && this.endOffset == other.endOffset && this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.chapterId.equals(other.chapterId) && Arrays.equals(this.subFrames, other.subFrames);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from 17 * 31 = 527 and folds in each field with factor 31, and the long times add
        // only their low 32 bits. subFrames are left out, which still agrees with equals because
        // equals also compares every field hashed here.
        int result = ((((this.startOffset + 527) * 31) + this.endOffset) * 31) + ((int) this.startTimeMs);
        return (((result * 31) + ((int) this.endTimeMs)) * 31) + this.chapterId.hashCode();
    }
}
