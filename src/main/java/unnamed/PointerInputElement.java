/*
 * Describes a pointer-input node by two keys and a handler. create builds a PointerInputNode from
 * them. update copies them onto an existing node and resets its pointer input when either key
 * changes or the handler's class differs. equals and hashCode compare the keys by value and the
 * handler by identity.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputElement extends ModifierElement {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public PointerInputElement(Object key, Object k2, PointerInputEventHandler handler, int mask) {
        // bit 2 of the mask marks the second key as omitted
        if((mask & 2) != 0) {
            k2 = null;
        }

        this.key1 = key;
        this.key2 = k2;
        this.handler = handler;
    }

    @Override
    public final Node create() {
        return new PointerInputNode(this.key1, this.key2, this.handler);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return z;
        }
        if (!(obj instanceof PointerInputElement)) {
            return false;
        }
        PointerInputElement pointerInputElement = (PointerInputElement) obj;
        Object key = pointerInputElement.key1;
        // Two elements with equal keys but distinct handler instances are unequal, even if both
        // handlers are of one class.
        return ObjectUtils.areEqual(this.key1, key) && ObjectUtils.areEqual(this.key2, pointerInputElement.key2) && this.handler == pointerInputElement.handler ? z : false;
    }

    @Override
    public final void update(Node node) {
        PointerInputNode pointerInputNode = (PointerInputNode) node;
        Object obj5 = pointerInputNode.key1;
        Object key = this.key1;
        boolean sameFirstKey = ObjectUtils.areEqual(obj5, key);
        pointerInputNode.key1 = key;
        obj5 = pointerInputNode.key2;
        key = this.key2;
        boolean restart = !ObjectUtils.areEqual(obj5, key) || !sameFirstKey;
        pointerInputNode.key2 = key;
        // A new handler of the same class with unchanged keys replaces the old one without a
        // reset.
        if (pointerInputNode.handler.getClass() != this.handler.getClass() || restart) {
            pointerInputNode.resetPointerInput();
        }
        pointerInputNode.handler = this.handler;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        final Object key = this.key1;
        if (key != null) {
            i = key.hashCode();
        }
        i *= 31;
        // E.g. key hashes 1 and 2 give (1*31 + 2)*961 = 31713, plus the handler hash.
        final int i13 = (i + (this.key2 != null ? this.key2.hashCode() : 0)) * 961;
        return this.handler.hashCode() + i13;
    }
}
