/*
 * Holds a non-null list of items, a flag and two optional strings, and moves them through a
 * Parcel. CREATOR is a ParcelCreator of kind 7. unionOf merges the values of several sources into
 * one sorted list without duplicates. Equality and hashing cover all four fields, and
 * writeToParcel writes them as fields 1 to 4 inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public final class ValueListParcel extends BaseParcelable {
    public static final Parcelable.Creator<ValueListParcel> CREATOR = new ParcelCreator((byte) 7);

    public final List items;
    public final boolean flag;
    public final String title;
    public final String subtitle;

    public ValueListParcel(ArrayList items, boolean flag, String title, String subtitle) {
        // Only items is checked; title and subtitle may be null, and unionOf passes null for both.
        Checks.checkNotNull(items);
        this.items = items;
        this.flag = flag;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ValueListParcel unionOf(List isoMeshes, boolean flag) {
        // Values the comparator treats as equal are kept once, ordered by EntryComparator.DEFAULT.
        // Every element must be a ValueSource or the loop throws ClassCastException, and an empty
        // list gives an empty result.
        TreeSet sortedValueStrings = new TreeSet<>(EntryComparator.DEFAULT);
        for (ValueSource i : (List<ValueSource>) isoMeshes) {
            Collections.addAll(sortedValueStrings, i.values());
        }
        return new ValueListParcel(new ArrayList<>(sortedValueStrings), flag, null, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !(o instanceof ValueListParcel)) {
            return false;
        }
        ValueListParcel other = (ValueListParcel) o;
        return this.flag == other.flag
                && EqualityUtils.equal(this.items, other.items)
                && EqualityUtils.equal(this.title, other.title)
                && EqualityUtils.equal(this.subtitle, other.subtitle);
    }


    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{
                this.flag,
                this.items,
                this.title,
                this.subtitle
        });
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from beginObjectHeader goes back to finishObjectHeader, so all fields must be
        // written between the two calls.
        int f = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeTypedList(dest, items, 1);
        // The flag has no writer helper, so field 2's header comes first and is followed by a raw
        // int of 1 or 0.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(flag ? 1 : 0);
        ParcelWriter.writeString(dest, 3, this.title);
        ParcelWriter.writeString(dest, 4, this.subtitle);
        ParcelWriter.finishObjectHeader(dest, f);
    }
}
