/*
 * Static helpers for building lists, keeping composer-remembered state, reading one axis of a
 * packed size, and filling MediaFormat fields. The helpers are independent, except that
 * getOrCreateState builds its holder through createHolder.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class MediaUtils {
    public static final CornerStyle DEFAULT_CORNER = CornerStyle.CornerFull;
    public static final float LARGE_SIZE = 24.0F;
    public static final float SMALL_SIZE = 8.0F;

    public static List toList(Object... objArr) {
        // Zero or one element returns the shared empty or a singleton list. Longer inputs become
        // an unmodifiable view backed by the argument array.
        switch (objArr.length) {
            case 0:
                return Collections.EMPTY_LIST;
            case 1:
                return Collections.singletonList(objArr[0]);
            default:
                return Collections.unmodifiableList(Arrays.asList(objArr));
        }
    }

    public static StateHolder createHolder(Object obj) {
        return new StateHolder(obj, ViewState.DEFAULT);
    }

    // The packed value holds the horizontal size in the high 32 bits and the vertical size in the low 32 bits.
    public static final int extractAxis(SizePair sizePair, Orientation orientation) {
        return (int) (orientation == Orientation.Vertical ? sizePair.packed & 0xFFFFFFFFL : sizePair.packed >> 32);
    }

    public static final fc4 getOrCreateState(Object obj, af2 composer) {
        // When K returns the EMPTY marker, a new holder is created and handed to e0. Either way,
        // the state's value is set to obj on every call.
        Object remembered = composer.K();
        if (remembered == EmptyMarkers.EMPTY) {
            remembered = createHolder(obj);
            composer.e0(remembered);
        }
        fc4 state = (fc4) remembered;
        state.setValue(obj);
        return state;
    }

    public static void setCodecSpecificData(MediaFormat format, List list) {
        for (int i = 0; i < list.size(); i++) {
            // The builder is sized for the four-character prefix plus the index's digits; index 12
            // gives capacity 6.
            int length = String.valueOf(i).length();
            // Each element must be a byte[]; ByteBuffer.wrap shares the array rather than copying
            // it.
            format.setByteBuffer(GridMath.appendIndex(i, "csd-", new StringBuilder(length + 4)), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    public static void setOptionalInteger(MediaFormat format, String str, int i) {
        // -1 marks an absent value, so the key is left unset.
        if (i != -1) {
            format.setInteger(str, i);
        }
    }
}
