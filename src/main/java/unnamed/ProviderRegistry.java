package unnamed;

import java.util.Set;

/** Where a SetProvider's records and transactions for a HistoHelper come from. */
public interface ProviderRegistry {
    Set getRecords(HistoHelper histoHelper);

    Set getTransactions(HistoHelper histoHelper);
}
