package unnamed;

/** ResultTriple's second value; no file reads a member of it. */
public class SecondValue {
}
