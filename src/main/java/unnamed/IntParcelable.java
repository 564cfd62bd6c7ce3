/*
 * Parcelable holding one int, written as a single field inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new ParcelableCreator((byte) 24);
    public final int value;

    public IntParcelable(int i) {
        this.value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by startObject is passed to endObject, so the two calls bracket the
        // header and the int.
        int start = DialogHelper.startObject(parcel, 20293);
        DialogHelper.putHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        DialogHelper.endObject(parcel, start);
    }
}
