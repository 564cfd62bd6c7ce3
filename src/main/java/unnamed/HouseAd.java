package unnamed;

/** One of the app's own (house) ads, as ActionRunnable2 2 hands it to HouseAdPresenter; no file reads a member of it. */
public final class HouseAd {
}
