/*
 * Reads and writes UUIDs as JSON strings, with JSON null read as null.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonInput in) {
        // 9: the next token is a null
        if (in.peekToken() == 9) {
            in.readNull();
            return null;
        } else {
            String s = in.readString();

            try {
                return UUID.fromString(s);
            } catch (IllegalArgumentException e) {
                // A malformed string fails with its text and the reader's current path, keeping
                // the original exception as cause.
                throw new JsonParseFailure(Easing.builderOf("Failed parsing '", s, "' as UUID; at path ").append(in.path(true)).toString(), e);
            }
        }
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        UUID uuid = (UUID)value;
        // A null value goes to writeString as null.
        out.writeString(uuid == null ? null : uuid.toString());
    }
}
