package unnamed;

import com.mh.apps.m.launcher.R;

/**
 * One intro page: its layout, its three texts and, for a feature page, the preview section it
 * shows (highlightId, 0 for none) and the view the ring circles (ringTargetId, 0 for none).
 */
public final class IntroPage {
    public final int layoutRes;
    public final int titleText;
    public final int bodyText;
    public final int hintText;
    public final int highlightId;
    public final int ringTargetId;

    public IntroPage(int layoutRes, int titleText, int bodyText, int hintText, int highlightId, int ringTargetId) {
        this.layoutRes = layoutRes;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.hintText = hintText;
        this.highlightId = highlightId;
        this.ringTargetId = ringTargetId;
    }

    /** A feature page: texts above a preview of the launcher. */
    public static IntroPage of(int titleText, int bodyText, int hintText, int highlightId, int ringTargetId) {
        return new IntroPage(R.layout.intro_page_feature, titleText, bodyText, hintText, highlightId, ringTargetId);
    }
}
