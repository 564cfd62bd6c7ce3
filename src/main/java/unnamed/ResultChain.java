/*
 * Holds the collaborators for two asynchronous result pipelines built from TextViewFactory
 * helpers. execute fetches, falls back on any Throwable, then transforms through the source and a
 * converter. executeWithTimeout loads, maps, converts and unwraps, handles three exception types,
 * and then records the finished chain with the tracker.
 */
package unnamed;

import java.util.Objects;

public final class ResultChain {
    public final ResultMapper mapper;
    public final ResultSource source;
    public final ResultResolver resolver;
    public final ContextTracker ctx;
    public final boolean enabled;
    public final ResultFetcher fetcher;
    public final long timeoutMs;
    public final long retryDelayMs;

    public ResultChain(ResultSource source, ResultMapper mapper, ResultFetcher fetcher, ContextTracker ctx, ResultResolver resolver, boolean enabled, long timeoutMs, long retryDelayMs) {
        this.source = source;
        this.mapper = mapper;
        this.fetcher = fetcher;
        this.ctx = ctx;
        this.resolver = resolver;
        this.enabled = enabled;
        this.timeoutMs = timeoutMs;
        this.retryDelayMs = retryDelayMs;
    }

    public final FluentResult execute() {
        FluentResult fetched = FluentResult.from(this.fetcher.fetch());
        Class<Throwable> cls = Throwable.class;
        ChainSteps errorFallback = ChainSteps.ERROR_FALLBACK;
        InlineExecutor executor = InlineExecutor.INSTANCE;
        // Any Throwable from the fetch is routed to ERROR_FALLBACK, so the later steps receive its
        // output rather than the failure.
        CatchingResult caught = TextViewFactory.catchingAsync(fetched, cls, errorFallback, executor);
        ResultSource localView = this.source;
        // Throws NullPointerException if no source was supplied, before the step that captures it
        // is built.
        Objects.requireNonNull(localView);
        FluentResult transformed = TextViewFactory.transformAsync(caught, new ChainStep(localView, (byte) 11), executor);
        ResultConverter converter = new ResultConverter(this, (byte) 0);
        FluentResult converted = TextViewFactory.transform(transformed, converter, executor);
        return converted;
    }

    public final FluentResult executeWithTimeout(int i) {
        FluentResult loaded = FluentResult.from(this.mapper.load());
        ChainStep step = new ChainStep(this, (byte) 12);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        FluentResult mapped = TextViewFactory.transformAsync(loaded, step, executor);
        ResultConverter converter = new ResultConverter(this, (byte) 1);
        FluentResult converted = TextViewFactory.transform(mapped, converter, executor);
        FluentResult unwrapped = TextViewFactory.transformAsync(converted, ChainSteps.RESULT_STEP, executor);
        // The not-found and unavailable fallbacks are attached before the retry handler, so a
        // failure those two handle never reaches RetryStep.
        CatchingResult notFoundHandled = TextViewFactory.catchingAsync(unwrapped, NotFoundException.class, ChainSteps.NOT_FOUND_FALLBACK, executor);
        CatchingResult unavailableHandled = TextViewFactory.catchingAsync(notFoundHandled, UnavailableException.class, ChainSteps.UNAVAILABLE_FALLBACK, executor);
        RetryStep retryStep = new RetryStep(this, i);
        CatchingResult chain = TextViewFactory.catchingAsync(unavailableHandled, RetryableException.class, retryStep, executor);

        ContextTracker tracker = this.ctx;
        // The fully assembled chain, not an intermediate stage, is recorded under 1002 before it
        // is returned.
        tracker.record(1002, chain);

        return chain;
    }
}
