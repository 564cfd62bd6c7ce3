package unnamed;

/** ResultTriple's first value; no file reads a member of it. */
public class FirstValue {
}
