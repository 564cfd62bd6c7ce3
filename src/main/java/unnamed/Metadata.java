package unnamed;

/** The information ResultProvider.getInfo gives beside its value; no file reads a member of it. */
public final class Metadata {
}
