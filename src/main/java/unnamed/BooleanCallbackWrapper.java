/*
 * Adapts a boolean callback to one of three wrapped targets, chosen by the constructor and
 * recorded in kind. h0 dispatches on kind: for kind 0 it calls A on true and z on false. Kinds 1
 * and 2 forward the value to vba.a or dca.c only while wi8.e.c.a(yq8.D) yields true, and otherwise
 * drop it.
 */
package unnamed;

import java.util.Objects;

public final class BooleanCallbackWrapper
implements dn8 {
    public final byte kind;
    public final Object wrapped;

    public BooleanCallbackWrapper(dca wrapped) {
        this.kind = 2;
        Objects.requireNonNull(wrapped);
        this.wrapped = wrapped;
    }

    public BooleanCallbackWrapper(u1b wrapped) {
        this.kind = 0;
        Objects.requireNonNull(wrapped);
        this.wrapped = wrapped;
    }

    public BooleanCallbackWrapper(vba wrapped) {
        this.kind = 1;
        Objects.requireNonNull(wrapped);
        this.wrapped = wrapped;
    }

    @Override
    public final void h0(boolean value) {
        switch (this.kind) {
            case 0: {
                u1b target = (u1b)this.wrapped;
                if (value) {
                    target.A();
                    return;
                }
                target.z();
                return;
            }
            case 1: {
                rq8 key = yq8.D;
                if ((Boolean) wi8.e.c.a(key)) {
                    ((vba)this.wrapped).a(value);
                    return;
                }
                return;
            }
            // Kind 2 leaves the switch and runs the gated call below.
            default: 
        }
        rq8 key = yq8.D;
        if ((Boolean) wi8.e.c.a(key)) {
            ((dca)this.wrapped).c(value);
            return;
        }
    }
}
