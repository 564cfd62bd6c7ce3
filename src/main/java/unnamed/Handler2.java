package unnamed;

/** What KindedWrapper.createHandler gives; no file calls a member of it. */
public interface Handler2 {
}
