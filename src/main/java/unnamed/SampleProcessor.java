package unnamed;

/**
 * What a TransformInterceptor hands each sample to. (The first commit names its field's type
 * CallbackHolder, a name 26 other files use for function objects of other shapes.)
 */
public interface SampleProcessor {
    void process(Sample sample);
}
