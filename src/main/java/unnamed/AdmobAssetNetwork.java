/*
 * Sends network requests, first trying an asset fetcher for requests whose URL matches the
 * configured asset pattern and otherwise using the parent class's execute. createQueue builds a
 * request queue that this network backs, with a disk cache under the app's cache directory, and
 * starts it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.regex.Pattern;

public final class AdmobAssetNetwork extends DiffCallback {
	public final Context context;

	public AdmobAssetNetwork(Context context, UrlStack stack) {
		super(stack);
		this.context = context;
	}

	/**
	 * The queue is started before it is returned, so callers get a running queue whose cache lives
	 * in the "admob_volley" folder of the cache directory.
	 */
	public static ListenerBucket createQueue(Context context) {
		UrlStack stack = new UrlStack((byte) 12);
		AdmobAssetNetwork network = new AdmobAssetNetwork(context, stack);
		File cacheDir = context.getCacheDir();
		String path = new File(cacheDir, "admob_volley").getPath();
		ListenerBucket queue = new ListenerBucket(new CacheStore(new File(path)), network);
		queue.start();
		return queue;
	}

	@Override
	public final ResponseData execute(RequestData request) {
		ResponseData response;
		String url = request.url;
		AdsFlag adsFlag = AdsFlags.ASSET_URL_PATTERN;
		// bypassAssets skips the asset path entirely; Pattern.matches must match the whole URL
		// against the pattern string read from the current settings flags.
		if (!request.bypassAssets && Pattern.matches((String) AdsSettings.current.flags.get(adsFlag), url)) {
			ClientUtils clientUtils = AdsClient.instance.utils;
			if (DefaultSettings.INSTANCE.getAvailability(this.context, 13400000) == 0) {
				response = new AssetFetcher(this.context).fetch(request);
				// A null response counts as a failed fetch; control then falls through to the
				// parent network instead of returning null.
				if (response != null) {
					AdsLogger.debug("Got gmscore asset response: " + url);
					return response;
				}
				AdsLogger.debug("Failed to get gmscore asset response: " + url);
			}
		}
		response = super.execute(request);
		return response;
	}
}
