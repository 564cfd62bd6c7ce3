/*
 * An immutable parcelable that holds start and end times in milliseconds plus an int flags value.
 * writeToParcel writes them as three numbered fields inside an object header, and CREATOR is the
 * Parcelable factory for the type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeWindowParcel extends BaseParcelable {
    public final long endMillis;
    public final int flags;
    public final long startMillis;
    public static final Parcelable.Creator<TimeWindowParcel> CREATOR = new TimeWindowParcelCreator((byte) 16);

    /**
     * The parameter order (flags, start, end) differs from the field order written to the parcel
     * (start, flags, end).
     */
    public TimeWindowParcel(int flags, long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.flags = flags;
        this.endMillis = endMillis;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishObjectHeader after the last field, so
        // every field write has to sit between these two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each header gives a field number and a size, 8 for a long and 4 for the int. The numbers
        // 1 to 3 must match what the creator reads.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.startMillis);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.endMillis);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
