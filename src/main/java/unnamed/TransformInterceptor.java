/*
 * Hands each sample to the processor and returns the same instance; processor is public and not
 * set here, so it must be assigned before transform is called.
 */
package unnamed;

public final class TransformInterceptor extends TransformBase {

    public SampleProcessor processor;

    @Override
    public Sample transform(Sample sample) {
        processor.process(sample);
        return sample;
    }
}
