/*
 * Implements many listener interfaces and forwards each callback to whichever of its four listener
 * fields are non-null. One object can then be registered in place of several. The set of receivers
 * differs per method. v0 reaches all four. i reaches primary, aux and tertiary. K1, O0, b2, i0,
 * j2, n1 and u1 do nothing. Listeners are called one after another on the caller's thread. An
 * exception from one therefore stops the listeners after it. The fields are public and can be
 * swapped at any time.
 */
package unnamed;

public final class ListenerMultiplexer implements ll, ae4, k99, fj7, ra9, w99, ka9, xub, u99, oc9 {

    /**
     * this is passed while the listener fields are still null.
     */
    public final fq8 dispatcher = new fq8(this, (byte) 3);

    /**
     * Receives A0, F, I, M, b0, d, i, q, t0 and v0.
     */
    public xr9 primaryListener;
    /**
     * Receives only t0 and v0.
     */
    public zr9 secondaryListener;
    /**
     * Receives Y3, c, c3, g, g2, i and v0.
     */
    public fx9 tertiaryListener;
    /**
     * Receives F, I, a, b, b0, d, i, p, v0 and x.
     */
    public hy9 auxListener;

    @Override
    public final void A0() {
        if (primaryListener != null) {
            primaryListener.A0();
        }
    }

    @Override
    public final void F() {
        if (primaryListener != null) {
            primaryListener.F();
        }
        if (auxListener != null) {
            auxListener.F();
        }
    }

    @Override
    public final void I() {
        if (primaryListener != null) {
            primaryListener.I();
        }
        if (auxListener != null) {
            auxListener.I();
        }
    }

    @Override
    public final void K1() {
    }

    @Override
    public final void M() {
        if (primaryListener != null) {
            primaryListener.M();
        }
    }

    @Override
    public final void O0() {
    }

    @Override
    public final void Y3(int position) {
        if (tertiaryListener != null) {
            tertiaryListener.Y3(position);
        }
    }

    @Override
    public final void a() {
        if (auxListener != null) {
            auxListener.a();
        }
    }

    @Override
    public final void b() {
        if (auxListener != null) {
            auxListener.b();
        }
    }

    @Override
    public final void b0() {
        if (primaryListener != null) {
            primaryListener.b0();
        }
        if (auxListener != null) {
            auxListener.b0();
        }
    }

    @Override
    public final void b2() {
    }

    @Override
    public final void c() {
        if (tertiaryListener != null) {
            tertiaryListener.c();
        }
    }

    @Override
    public final void c3() {
        if (tertiaryListener != null) {
            tertiaryListener.c3();
        }
    }

    @Override
    public final void d(ej9 view) {
        // The order is reversed here: aux gets the view before primary.
        if (auxListener != null) {
            auxListener.d(view);
        }
        if (primaryListener != null) {
            primaryListener.d(view);
        }
    }

    @Override
    public final void g() {
        if (tertiaryListener != null) {
            tertiaryListener.g();
        }
    }

    @Override
    public final void g2() {
        if (tertiaryListener != null) {
            tertiaryListener.g2();
        }
    }

    @Override
    public final void i(uxb state) {
        // The order is primary, then aux, then tertiary.
        if (primaryListener != null) {
            primaryListener.i(state);
        }
        if (auxListener != null) {
            auxListener.i(state);
        }
        if (tertiaryListener != null) {
            tertiaryListener.i(state);
        }
    }

    @Override
    public final void i0() {
    }

    @Override
    public final void j2() {
    }

    @Override
    public final void n1() {
    }

    @Override
    public final void p() {
        if (auxListener != null) {
            auxListener.p();
        }
    }

    @Override
    public final void q(String key, String value) {
        if (primaryListener != null) {
            primaryListener.q(key, value);
        }
    }

    @Override
    public final void t0() {
        if (primaryListener != null) {
            primaryListener.t0();
        }
        if (secondaryListener != null) {
            secondaryListener.t0();
        }
    }

    @Override
    public final void u1() {
    }

    @Override
    public final void v0() {
        // The order is primary, secondary, aux, tertiary.
        if (primaryListener != null) {
            primaryListener.v0();
        }
        if (secondaryListener != null) {
            secondaryListener.v0();
        }
        if (auxListener != null) {
            auxListener.v0();
        }
        if (tertiaryListener != null) {
            tertiaryListener.v0();
        }
    }

    @Override
    public final void x(ru8 id, String action, String data) {
        if (auxListener != null) {
            auxListener.x(id, action, data);
        }
    }
}
