package unnamed;

// The default kind of GameRunnable, kept verbatim but out of the build (on the exclusion list): it needs
// ElementDescriptor and PostTask, which no file holds. Kind 0 (the word-guess time-out) stands in GameRunnable.
final class GameRunnablePending {
    public final WordGuessGame view;
    public final byte type;
    public final int requestId;

    public final void run() {
        switch (type) {
            default:
                ElementDescriptor descriptor = ElementDescriptor.fromContext(view.getContext());
                view.post(new PostTask(view, requestId, descriptor, (byte) 23));
        }
    }
}
