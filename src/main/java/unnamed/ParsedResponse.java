/*
 * Immutable holder for a response's header, JSON payload and metadata, plus a shared EMPTY
 * ResponseFactory created with the byte 2.
 */
package unnamed;

import org.json.JSONObject;

public final class ParsedResponse {
    public final ResponseHeader header;
    public final JSONObject payload;
    public final ResponseMeta meta;

    public ParsedResponse(ResponseHeader header, JSONObject payload, ResponseMeta meta) {
        this.header = header;
        this.payload = payload;
        this.meta = meta;
    }

    public static final ResponseFactory EMPTY = new ResponseFactory((byte)2);

}
