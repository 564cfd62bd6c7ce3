/*
 * Adds nothing to JSONObject; instances behave as plain JSON objects.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {}
