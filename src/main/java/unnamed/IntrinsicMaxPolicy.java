/*
 * Answers every sizing query with the largest result among the children. Each of a, g, i and e
 * asks every child for one value at the given size and returns the maximum, or 0 when there are no
 * children. d measures every child with the same constraint, sizes the layout to the largest w and
 * the largest x, and publishes that packed pair to sizeState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMaxPolicy implements j14 {
    public final rh sizeState;
    /**
     * Set the first time d runs with scope.V() true. After that, only such passes update the
     * published size.
     */
    public boolean isFirstRun;

    public IntrinsicMaxPolicy(rh sizeState) {
        this.sizeState = sizeState;
    }

    @Override // unnamed.j14
    public final int a(b43 scope, List list, int i) {
        int max;
        if (list.isEmpty()) {
            max = 0;
        } else {
            max = ((e14) list.get(0)).o(i);
            for (int i2 = 1; i2 < list.size(); i2++) {
                int value = ((e14) list.get(i2)).o(i);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    @Override // unnamed.j14
    public final k14 d(l14 scope, List list, long j) {
        js4 measuredSize = this.sizeState.a;
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            // Every child is measured with the same constraint j and kept in order for placement.
            vy4 placeable = ((e14) list.get(i3)).v(j);
            i = Math.max(i, placeable.w);
            i2 = Math.max(i2, placeable.x);
            arrayList.add(placeable);
        }
        // When scope.V() is true, the size is always published and isFirstRun is set. Other passes
        // publish only until that has happened once.
        if (scope.V()) {
            this.isFirstRun = true;
            // Puts the first maximum in the high 32 bits and the second in the low 32. The mask
            // keeps a sign bit of the second value out of the high half; for example, 100 and 40
            // give (100 << 32) | 40.
            measuredSize.setValue(new d33((i2 & 4294967295L) | (((long) i) << 32)));
        } else if (!this.isFirstRun) {
            measuredSize.setValue(new d33((i2 & 4294967295L) | (((long) i) << 32)));
        }
        ah placement = new ah(arrayList, (byte) 0);
        // The two maxima become the layout's size, and ah places the measured children.
        return scope.F(i, i2, iq1.w, placement);
    }

    @Override // unnamed.j14
    public final int g(b43 scope, List list, int i) {
        int max;
        if (list.isEmpty()) {
            max = 0;
        } else {
            max = ((e14) list.get(0)).c(i);
            for (int i2 = 1; i2 < list.size(); i2++) {
                int value = ((e14) list.get(i2)).c(i);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    @Override // unnamed.j14
    public final int i(b43 scope, List list, int i) {
        int max;
        if (list.isEmpty()) {
            max = 0;
        } else {
            max = ((e14) list.get(0)).R(i);
            for (int i2 = 1; i2 < list.size(); i2++) {
                int value = ((e14) list.get(i2)).R(i);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    @Override // unnamed.j14
    public final int e(b43 scope, List list, int i) {
        int max;
        if (list.isEmpty()) {
            max = 0;
        } else {
            max = ((e14) list.get(0)).m(i);
            for (int i2 = 1; i2 < list.size(); i2++) {
                int value = ((e14) list.get(i2)).m(i);
                if (value > max) {
                    max = value;
                }
            }
        }
        return max;
    }
}
