package unnamed;

/**
 * A background import's outcome handed to its owner on the UI thread (BackgroundTask2 6: whether the
 * picture was copied, its size, the context and the file; BackgroundTask3 4: the copied photos'
 * entries, the picked URIs, the context and the flag). What an owner does with it shows in no file,
 * so it is the owner's onResult.
 */
public final class UiCallbackTask implements Runnable {
    public interface Owner {
        void onResult(Object first, Object second, Object third, Object fourth);
    }

    public final Owner owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public UiCallbackTask(Owner owner, Object first, Object second, Object third, Object fourth) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        owner.onResult(first, second, third, fourth);
    }
}
