/*
 * Builds Editables as a TypedEditable bound to the static sourceClass when one is set, and
 * otherwise falls back to the platform's default Editable.
 */
package unnamed;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {

    public static volatile CustomEditableFactory instance;
    public static final Object lock;

    public static Class sourceClass;

    static {
        lock = new Object();
    }

    public CustomEditableFactory() {
    }

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        // The static is read once, so the null check and the use see the same value.
        Class cls = sourceClass;
        if (cls != null) {
            return new TypedEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
