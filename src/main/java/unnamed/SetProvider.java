package unnamed;

import java.util.Set;

/**
 * Gives the records and transactions its registry holds for a HistoHelper; made with a view
 * binder and a kind. (The first commit names it FolderDao, the name BackgroundTask5 gives the
 * app's folder database.)
 */
public class SetProvider {
    public final ProviderRegistry registry;
    public final ViewBinder binder;
    public final byte kind;

    public SetProvider(ProviderRegistry registry, ViewBinder binder, byte kind) {
        this.registry = registry;
        this.binder = binder;
        this.kind = kind;
    }

    public Set getRecords(HistoHelper histoHelper) {
        return registry.getRecords(histoHelper);
    }

    public Set getTransactions(HistoHelper histoHelper) {
        return registry.getTransactions(histoHelper);
    }
}
