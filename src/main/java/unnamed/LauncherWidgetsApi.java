/*
 * Client for the launcher widgets endpoint. The constructor keeps the HTTP fetcher, builds the
 * base URL once after stripping trailing slashes, and creates a JSON codec. fetchWidgets turns
 * optional filters into query parameters and runs the request block on the IO scheduler through
 * the coroutine runner, returning whatever that call yields. parseErrorMessage decodes an error
 * body with the same codec.
 */
package unnamed;

import java.util.List;

public final class LauncherWidgetsApi {

    public final HttpFetcher settings;
    public final ServerUrl baseUrl;
    public final JsonCodec jsonParser;

    public LauncherWidgetsApi(HttpFetcher httpFetcher) {
        this.settings = httpFetcher;
        String endpoint = "https://api.launcher-backend.example/functions/v1/launcher-widgets-api/api/launcher-widgets";
        // strip trailing slashes
        int end = endpoint.length();
        // Stops at the first character that is not a slash, so an endpoint ending in two slashes
        // loses both and one with none is unchanged.
        while (end > 0 && endpoint.charAt(end - 1) == '/') {
            end--;
        }
        UrlBuilder urlBuilder = new UrlBuilder((byte) 1);
        urlBuilder.parse(null, endpoint.substring(0, end));
        this.baseUrl = urlBuilder.build();
        this.jsonParser = DeviceUtils.createJson(new ConfigLambda((byte) 11));
    }

    public static final CachePolicy DEFAULT_CONFIG = new CachePolicy(false, false, 0, -1, false, false, false, -1, -1, false, false, false, null);

    // Bits of defaultsMask reset the matching optional arguments to null.
    public static Object fetchWidgets(LauncherWidgetsApi api, String category, Integer page, Integer pageSize, List ids, ContinuationBase continuation, int defaultsMask) {
        // Masks 1, 16, 32 and 64 clear category, page, pageSize and ids; e.g. defaultsMask 48
        // drops page and pageSize and keeps category and ids.
        if ((defaultsMask & 1) != 0) {
            category = null;
        }

        if ((defaultsMask & 16) != 0) {
            page = null;
        }

        if ((defaultsMask & 32) != 0) {
            pageSize = null;
        }

        if ((defaultsMask & 64) != 0) {
            ids = null;
        }

        QueryMapBuilder query = new QueryMapBuilder();
        if (category != null) {
            query.put("category", category);
        }
        if (page != null) {
            // Numbers are sent as decimal strings; a null argument adds no key at all.
            query.put("page", String.valueOf(page.intValue()));
        }
        if (pageSize != null) {
            query.put("pageSize", String.valueOf(pageSize.intValue()));
        }
        if (ids != null) {
            List nonEmptyIds;
            // An empty id list adds no ids key; otherwise ids are joined with commas, e.g. [3, 7]
            // gives 3,7.
            if (!ids.isEmpty()) {
                nonEmptyIds = ids;
            } else {
                nonEmptyIds = null;
            }
            if (nonEmptyIds != null) {
                query.put("ids", CollectionJoiner.joinToString(nonEmptyIds, ",", null, null, null, 62));
            }
        }

        QueryMapBuilder params = query.build();
        DispatcherContext dispatcher = DispatcherHolder.DEFAULT;
        // The request itself runs inside WidgetsRequestBlock on IoScheduler, with the continuation
        // passed through unchanged.
        return CoroutineRunner.withContext(IoScheduler.INSTANCE, new WidgetsRequestBlock(api, params, null, (byte) 1), continuation);
    }

    public final void parseErrorMessage(String body) {
        Object result;
        try {
            TextCodec codec = this.jsonParser;
            // Any failure while decoding is caught and turned into a ResultFailure instead of
            // propagating.
            JsonNode node = (JsonNode) codec.decode(JsonNodeDeserializer.INSTANCE, body);
            result = null;
            JsonObjectNode object = node instanceof JsonObjectNode ? (JsonObjectNode) node : null;
            if (object != null) {
                JsonNode error = (JsonNode) object.get("error");
                if (error != null) {
                    String text = error.toString();
                    if (text != null) {
                        // The error node's string form keeps its JSON quotes, so they are trimmed,
                        // e.g. "quota" becomes quota.
                        result = CharUtil.trim(text, '"');
                    }
                }
            }
            // A body that is not an object, or has no error key, yields an empty string.
            if (result == null) {
                result = "";
            }
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }

        String message = (String) (!(result instanceof ResultFailure) ? result : "");
    }
}
