/*
 * Parcelable pairing a name with a list of items. writeToParcel writes the list as field 1 and the
 * name as field 2 between a header begin and finish, and CREATOR rebuilds instances on read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NamedItemList extends BaseParcelable {
    public static final Parcelable.Creator<NamedItemList> CREATOR = new ParcelableCreator((byte)8);

    public final List items;
    public final String name;

    /**
     * Stores the given list reference itself, so later changes to it show through items.
     */
    public NamedItemList(String s, ArrayList items) {
        this.items = items;
        this.name = s;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position r must be handed to finishObjectHeader after the fields are
        // written.
        int r = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, this.items, 1);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.finishObjectHeader(parcel, r);
    }
}
