package unnamed;

/**
 * Where a desktop item's stored entry is kept (TaggedDispatcher.onItemIdResult hands it to RepositoryTask 1 to move
 * the entry to a new id); no file shows its storage, and the app holds none yet (FileExplorerApp.getItemRepository).
 */
public interface ItemRepository {
}
