/*
 * Models a script null: it converts to false, +0.0 and "null", its primitive form is UNDEFINED,
 * and calling any function on it throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {
    @Override
    public JsValue getPrimitive() {
        return JsValue.UNDEFINED;
    }

    @Override
    public Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public Double toNumber() {
        return Double.valueOf(+0.0);
    }

    @Override
    public Iterator iterator() {
        // There is no iterator for null, so callers get null back and must check for it.
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        // Every NullValue equals every other, which matches the constant hash of 1.
        return other instanceof NullValue;
    }

	@Override
	public JsValue callFunction(String name, ButtonBar node, ArrayList arguments) {
        throw new IllegalStateException("null has no function ".concat(name));
    }

	@Override
	public String toStringValue() {
        return "null";
    }

	@Override
	public final int hashCode() {
        return 1;
    }
}
