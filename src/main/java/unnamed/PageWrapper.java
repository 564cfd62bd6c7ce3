package unnamed;

/**
 * A holder of the first commit's lambdas (made with a subject and a kind, as SlotTable and TaggedHolderPending make
 * it): DispatchTask2 20 reads the settings screen it holds. No file shows more of it.
 */
public final class PageWrapper {
    public final Object subject;
    public final byte kind;

    public PageWrapper(Object subject, byte kind) {
        this.subject = subject;
        this.kind = kind;
    }
}
