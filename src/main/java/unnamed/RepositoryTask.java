package unnamed;

/** Work on the item repository, picked by kind; TaggedDispatcher.onItemIdResult starts kind 1 (old id, new id). */
public final class RepositoryTask implements Runnable {
    public final ItemRepository repository;
    public final int oldId;
    public final int newId;
    public final byte kind;

    public RepositoryTask(ItemRepository repository, int oldId, int newId, byte kind) {
        this.repository = repository;
        this.oldId = oldId;
        this.newId = newId;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                // No file shows kind 1's work (moving the stored entry from oldId to newId: its storage and query).
                return;
        }
    }
}
