package unnamed;

/** What a SetProvider's records and transactions are asked for; no file reads a member of it. */
public interface HistoHelper {
}
