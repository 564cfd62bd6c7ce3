package unnamed;

import android.content.Context;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Handles the server's answer to one submission: records the outcome for the
 * key and reports it to the listener, retrying once on a 422 response.
 */
public final class SubmitRequestHandler implements TaskFinishedListener {
	public final Context submitterContext;

	public final boolean isRetry;

	public final String key;

	public final SubmitResultListener callback;

	public final JSONObject metadata;

	public SubmitRequestHandler(SubmitResultListener listener, Context ctx, String key, JSONObject metadata, boolean isRetry) {
		this.key = key;
		this.submitterContext = ctx;
		this.callback = listener;
		this.isRetry = isRetry;
		this.metadata = metadata;
	}

	@Override
	public final void onSubmitResult(MatchResult response) {
		HashSet pendingKeys = GameCache.pendingKeys;
		// The key leaves the pending set whatever the outcome, including the retry path.
		pendingKeys.remove(key);
		String errCode = (String) response.error;
		// "already_submitted" is recorded and reported exactly like a success.
		if (response.isSuccess() || "already_submitted".equals(errCode)) {
			GameCache.record(submitterContext, key, "sent");
			ChallengeParser result = (ChallengeParser) response.value;
			callback.onResult("sent", null);
		} else {
			// Offline and rate-limited results are reported with a null status and nothing
			// recorded for the key.
			if ("offline".equals(errCode) || "rate_limited".equals(errCode)) {
				callback.onResult(null, errCode);
			} else {
				// A 401 is reported without recording a rejection.
				if (response.httpCode == 401) {
					callback.onResult(null, errCode);
				} else if (response.httpCode == 422 && !isRetry) {
					// Retry once, rebuilt from the metadata stored for this key
					// (three '|'-separated parts, the first an GameType name).
					String storedMeta = GameCache.prefs(submitterContext).getString("meta_".concat(key), "");
					// Limit -1 keeps trailing empty parts, so "A|b|" still gives 3 parts. Only
					// exactly 3 parts allows a retry.
					String[] parts = storedMeta.split("\\|", -1);
					if (parts.length == 3) {
						GameType errorCode1 = null;
						if (parts[0] != null) {
							try {
								errorCode1 = GameType.valueOf(parts[0]);
							} catch (IllegalArgumentException ignored) {
							}
						}
						// An unknown GameType name rejects the key just as a malformed entry
						// does.
						if (errorCode1 == null) {
							GameCache.record(submitterContext, key, "rejected:" + errCode);
							callback.onResult("rejected", errCode);
							return;
						}
						// The one retry is scheduled with the delay reset to 0.
						GameCache.retryDelay = 0L;
						GameCache.schedule(submitterContext,
								new SubmitTask(submitterContext, errorCode1, parts, key, metadata, callback, errCode));
					} else {
						GameCache.record(submitterContext, key, "rejected:" + errCode);
						callback.onResult("rejected", errCode);
					}
				} else {
					GameCache.record(submitterContext, key, "rejected:" + errCode);
					callback.onResult("rejected", errCode);
				}
			}
		}
	}
}
