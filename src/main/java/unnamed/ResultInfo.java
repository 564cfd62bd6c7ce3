package unnamed;

/**
 * What the result panel shows after a round. outcome: 1 loss/other, 2 win, 3 draw, 4 level done.
 * A negative secondaryIconRes means no secondary button icon.
 */
public final class ResultInfo {
    public int outcome;
    public String title;
    public String subtitle;
    public int score;
    public boolean newBest;
    public int best;
    public int stars;
    public boolean canContinue;
    public boolean showAds;
    public boolean canSubmit;
    public ProgressResult progress;
    public boolean showChallenge;
    public String primaryLabel;
    public int secondaryIconRes;
    public int secondaryLabelRes;
    public boolean autoHide;
}
