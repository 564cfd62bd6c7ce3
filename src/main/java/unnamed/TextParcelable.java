package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link BaseParcelable} wrapping a single string {@code text} at field 1.
 */
public final class TextParcelable extends BaseParcelable {

    /**
     * Android unmarshalling needs a public static field named CREATOR.
     */
    public static final Parcelable.Creator<TextParcelable> CREATOR =
            new ParcelCreator((byte) 11);

    /** Field 1, string. */
    public final String text;

    public TextParcelable(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The field is written between beginHeader and finishHeader, which receives the position
        // beginHeader returned.
        int headerPosn = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeString(out, 1, text);
        ParcelWriter.finishHeader(out, headerPosn);
    }
}
