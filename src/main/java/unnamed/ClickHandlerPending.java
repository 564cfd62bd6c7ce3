package unnamed;

// Kind 3 of ClickHandler (its constructor and case), kept verbatim but out of the build (on the exclusion list):
// the star rating. It news a RatingDrawable per star (so the class can't be abstract), and no file shows how
// that drawable paints a star (highlighted, selected): its body would be invented. RatingView would also need
// handler/task fields, getState() and refresh(LinearLayout) (the built RatingView is an interface with show(),
// and no class implements it), RatingState selected/changedAt; nothing builds a RatingView, so nothing posts
// kind 3. The built rating prompt is RateUsDialog's RatingBar. (The PIN check, default, is back.)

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
