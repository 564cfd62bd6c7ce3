package unnamed;

/** ResultTriple's third value; no file reads a member of it. */
public class ThirdValue {
}
