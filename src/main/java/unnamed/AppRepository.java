package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A merged result holder; kind picks its role. Kind 6: HomeRepository.arrangeItems' outcome, the
 * items given a new cell (placed) and those no cell was left for (unplaced).
 */
public final class AppRepository {
    public final byte kind;
    public final List placed = new ArrayList();
    public final List unplaced = new ArrayList();

    public AppRepository(byte kind) {
        this.kind = kind;
    }
}
