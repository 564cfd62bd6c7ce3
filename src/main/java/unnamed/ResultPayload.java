package unnamed;

/** The result ResultListener4 receives (written from ResultListener4, which only passes it). */
public class ResultPayload {
}
