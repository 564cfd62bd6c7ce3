package unnamed;

/** What a TransformBase transforms; no file reads a member of it. */
public class Sample {
}
