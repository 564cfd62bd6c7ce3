/*
 * Serialization form of ImmutableLongMap: writeExternal writes a zero flag byte, the entry count
 * and then alternating keys and values. readExternal reads that layout back into a builder, and
 * readResolve then replaces the deserialized wrapper with the rebuilt map.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

public final class SerializedLongMap implements Externalizable {
    private static final long serialVersionUID = 0;
    public ImmutableLongMap map;

    /**
     * Java serialization calls this after readExternal, so readers receive the map itself rather
     * than this wrapper.
     */
    private final Object readResolve() {
        return this.map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        byte readByte = objectInput.readByte();
        // Any nonzero flag byte is rejected; writeExternal only ever writes 0.
        if (readByte != 0) {
            throw new InvalidObjectException(TextFormat.join(readByte, "Unsupported flags value: "));
        }
        int readInt = objectInput.readInt();
        int i2 = 0;
        // A negative count is passed to IllegalSizeReporter.fail instead of building a map; a
        // count of 0 yields an empty map.
        if (readInt >= 0) {
            ImmutableLongMap builder = new ImmutableLongMap(readInt);
            while (i2 < readInt) {
                builder.put(objectInput.readObject(), objectInput.readObject());
                i2++;
            }
            this.map = builder.build();
            return;
        }
        IllegalSizeReporter.fail(readInt, "Illegal size value: ");
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeByte(0);
        // The written count must equal the number of pairs iterated below, because readExternal
        // reads exactly that many key-value pairs.
        objectOutput.writeInt(this.map.count);
        Iterable<Map.Entry> entrySet = (Iterable) this.map.entrySet();
        for (Map.Entry entry : entrySet) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
