/*
 * Describes JSON objects for serialization through one shared instance that reports a fixed serial
 * name. Kind, element index and element descriptor lookups are forwarded to a map-like descriptor.
 * That descriptor is built from the string key descriptor and a value taken from the JSON element
 * serializer. Annotation and optionality queries are answered locally with an empty list and
 * false.
 */
package unnamed;

import java.util.List;

public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE;
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    public final MapLikeSerialDescriptor delegate;

    public JsonObjectDescriptor() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        m93 elementSerializer = JsonBuiltins.elementSerializer;
        StringSerializer keySerializer = StringSerializer.INSTANCE;
        // The first argument is the string serializer's descriptor, and the second is whatever
        // elementSerializer.d() returns.
        MapLikeSerialDescriptor mapDescriptor = new MapLikeSerialDescriptor(StringSerializer.descriptor, elementSerializer.d());
        this.delegate = mapDescriptor;
    }

    static {
        JsonObjectDescriptor jsonObjectDescriptor = new JsonObjectDescriptor();
        INSTANCE = jsonObjectDescriptor;
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final int getElementIndex(String s) {
        return this.delegate.getElementIndex(s);
    }

    @Override
    public final SerialKind getKind() {
        return this.delegate.getKind();
    }

    @Override
    public final int getElementsCount() {
        // The count is fixed at two, whatever the delegate holds.
        return 2;
    }

    @Override
    public final String getElementName(int n) {
        // Each name is the index in decimal, so element 1 is named "1".
        return String.valueOf(n);
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final List getElementAnnotations(int n) {
        // The delegate is still called with n, but its result is dropped and an empty list is
        // returned instead.
        this.delegate.getElementAnnotations(n);
        return EmptyList.INSTANCE;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int n) {
        return this.delegate.getElementDescriptor(n);
    }

    @Override
    public final boolean isElementOptional(int n) {
        this.delegate.isElementOptional(n);
        return false;
    }
}
