/*
 * Stores an NPA decision and its time into AdStorage unless a flag says to skip it; decisions
 * older than the stored time are dropped, and when storing is disabled -1 is saved in place of the
 * decision.
 */
package unnamed;

public final class NpaDecisionHandler {
	public final AdStorage adManager;

	public NpaDecisionHandler(AdStorage adManager) {
		this.adManager = adManager;
	}

	public final void onNpaDecision(int decision, long time) {
		if ((Boolean) AdsSettings.INSTANCE.flags.get(AdsFlags.SKIP_NPA_DECISION))
			return;

		AdStorage storage = adManager;
		storage.ensureLoaded();
		long last;
		synchronized (storage.lock) {
			last = storage.npaDecisionTime;
		}
		// An equal timestamp still passes.
		if (time - last < 0) {
			AdsLogger.log("Receiving npa decision in the past, ignoring.");
			return;
		}
		if (!(Boolean) AdsSettings.INSTANCE.flags.get(AdsFlags.STORE_NPA_DECISION))
			decision = -1;

		storage.setNpaDecision(decision);
		storage.setNpaDecisionTime(time);
	}
}
