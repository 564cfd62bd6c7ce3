/*
 * Parcelable pair of an int value and a boolean flag, written as two 4-byte fields numbered 1 and
 * 2 inside an object header that finishObjectHeader closes. CREATOR rebuilds it through
 * ParcelCreator mode 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagParcel extends BaseParcelable {
    public static final Parcelable.Creator<FlagParcel> CREATOR = new ParcelCreator((byte) 6);
    public final int value;
    public final boolean enabled;

    public FlagParcel(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int p = ParcelWriter.beginObjectHeader(out, 20293);
        ParcelWriter.writeFieldHeader(out, 1, 4);
        out.writeInt(value);
        ParcelWriter.writeFieldHeader(out, 2, 4);
        // The boolean is written as the int 1 or 0.
        out.writeInt(enabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(out, p);
    }
}
