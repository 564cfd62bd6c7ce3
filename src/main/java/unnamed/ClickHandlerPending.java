package unnamed;

// Members of ClickHandler kept verbatim but out of the build (on the exclusion list): the star rating
// (kind 3: RatingView, RatingState, RatingDrawable), whose classes no file holds yet. Bring it back
// into ClickHandler once it compiles. (The PIN check, default, is back: PinDialog is a Dialog,
// LauncherPreferences PreferenceHelper.)

final class ClickHandlerPending {

    /**
     * This constructor always produces kind 3, the star rating.
     */
    public ClickHandler(RatingView ratingView, int index, ImageView[] imageViewArr, LinearLayout linearLayout) {
        this.kind = 3;
        this.owner = ratingView;
        this.index = index;
        this.data = imageViewArr;
        this.extra = linearLayout;
    }

    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // Tapping the selected star again clears the rating
                RatingView rating = (RatingView) callback;
                ImageView[] starArr = (ImageView[]) data;
                LinearLayout liner = (LinearLayout) extra;
                RatingState state = rating.getState();
                // Tapping the already-selected star sets the value back to 0.
                state.selected = state.selected == positiveLabelId ? 0 : positiveLabelId;
                state.changedAt = System.currentTimeMillis();
                // Removing before posting restarts the 400ms delay, so several quick taps run the
                // task only once.
                rating.handler.removeCallbacks(rating.task);
                rating.handler.postDelayed(rating.task, 400);
                int i = 0;
                while (i < 5) {
                    // The last flag is true only for the selected star. The middle flag is also
                    // true for every star when nothing is selected.
                    starArr[i].setImageDrawable(new RatingDrawable(rating, i + 1, state.selected == 0 || state.selected == i + 1, state.selected == i + 1));
                    i++;
                }
                rating.refresh(liner);
                return;
            }
        }
    }
}
