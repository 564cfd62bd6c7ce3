package unnamed;

/** The callback LayoutSpec.measure resumes with its result. */
public interface ResumeCallback {}
