package unnamed;

/**
 * Written by homeD (no file holds it): ImageExportTask posts it before each page it renders (kind 2),
 * UiTaskRunnable's share export likewise (kind 1, the first commit's ProgressRunnable). It shows the
 * page being saved, as "page / pages", in the watermark tool's photo label.
 */
public final class PreviewProgressTask implements Runnable {
    public final PreviewState state;
    public final int page;
    public final int pages;
    public final byte kind;

    public PreviewProgressTask(PreviewState state, int page, int pages, byte kind) {
        this.state = state;
        this.page = page;
        this.pages = pages;
        this.kind = kind;
    }

    @Override
    public void run() {
        if ((kind == 1 || kind == 2) && state.label != null) {
            state.label.setText((page + 1) + " / " + pages);
        }
    }
}
