/*
 * Acts as a provider for eighteen kinds of object, chosen by the typeId fixed at construction.
 * get() switches on it and builds the object from what the two ValueSource inputs return. Values 0
 * to 16 each have a branch, and any other byte, negative ones included, takes the default branch.
 * Nothing is cached here, so each get() asks the sources again. Several branches also read
 * AdsSettings flags or ExecutorPool executors, so their result depends on that shared state at
 * call time.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class SwitchSupplier implements ValueProvider {

    public final ValueSource firstProvider;
    public final ValueSource secondProvider;
    public final byte typeId;

    /**
     * Each branch casts what the sources return to its own types, so the sources must fit typeId
     * or get() throws ClassCastException.
     */
    public SwitchSupplier(ValueSource firstProvider, ValueSource secondProvider, byte typeId) {
        this.typeId = typeId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {

        // Each branch copies both fields into locals first, then reads and casts only what it
        // needs.
        switch (typeId) {
            case 0 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new SignalCollector((SignalConfig) firstProvider.get(), (TimeSource) secondProvider.get());
            }
            case 1 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final SignalConfig config = (SignalConfig) firstProvider.get();
                return new SchedulerHolder((ScheduledExecutorService) secondProvider.get());
            }
            case 2 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                // Only the chosen source is asked: with flag A on, the second AdConfig is used,
                // otherwise the first.
                return ((Boolean) AdsSettings.INSTANCE.flags.getSetting(AdsFlags.ADS_FLAG_A)).booleanValue() ? new AdLoader((AdConfig) secondProvider.get()) : new AdLoader((AdConfig) firstProvider.get());
            }
            case 3 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final MetaSource metaSource = (MetaSource) firstProvider.get();
                final ConfigSource configSource = (ConfigSource) secondProvider.get();
                final AdsSettings settings = AdsSettings.INSTANCE;
                TaskExecutor executor;
                // Executor precedence: flag B picks PRIMARY, else flag C picks DEFAULT, else
                // FALLBACK.
                if ((Boolean) settings.flags.getSetting(AdsFlags.ADS_FLAG_B)) {
                    executor = ExecutorPool.PRIMARY;
                } else if ((Boolean) settings.flags.getSetting(AdsFlags.ADS_FLAG_C)) {
                    executor = ExecutorPool.DEFAULT;
                } else {
                    executor = ExecutorPool.FALLBACK;
                }
                Checks.checkNotNull(executor);
                // Only the meta source's key is kept, together with the config source and the
                // picked executor.
                return new MetaProvider(metaSource.key, configSource, executor);
            }
            // Branches 4 to 7 run the same code: an empty set when the second source yields a null
            // JSONObject, otherwise a one-element set wrapping the first source with the DEFAULT
            // executor.
            case 4 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                // The first source is read even when the result turns out empty.
                final SignalSource signalSource = (SignalSource) firstProvider.get();
                final TaskExecutor executor = ExecutorPool.DEFAULT;
                Checks.checkNotNull(executor);
                Set signals;
                if ((JSONObject) secondProvider.get() == null) {
                    signals = Collections.EMPTY_SET;
                } else {
                    signals = Collections.singleton(new SignalWrapper(signalSource, executor));
                }
                Checks.checkNotNull(signals);
                return signals;
            }
            case 5 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final SignalSource signalSource = (SignalSource) firstProvider.get();
                final TaskExecutor executor = ExecutorPool.DEFAULT;
                Checks.checkNotNull(executor);
                Set signals;
                if ((JSONObject) secondProvider.get() == null) {
                    signals = Collections.EMPTY_SET;
                } else {
                    signals = Collections.singleton(new SignalWrapper(signalSource, executor));
                }
                Checks.checkNotNull(signals);
                return signals;
            }
            case 6 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final SignalSource signalSource = (SignalSource) firstProvider.get();
                final TaskExecutor executor = ExecutorPool.DEFAULT;
                Checks.checkNotNull(executor);
                Set signals;
                if ((JSONObject) secondProvider.get() == null) {
                    signals = Collections.EMPTY_SET;
                } else {
                    signals = Collections.singleton(new SignalWrapper(signalSource, executor));
                }
                Checks.checkNotNull(signals);
                return signals;
            }
            case 7 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final SignalSource signalSource = (SignalSource) firstProvider.get();
                final TaskExecutor executor = ExecutorPool.DEFAULT;
                Checks.checkNotNull(executor);
                Set signals;
                if ((JSONObject) secondProvider.get() == null) {
                    signals = Collections.EMPTY_SET;
                } else {
                    signals = Collections.singleton(new SignalWrapper(signalSource, executor));
                }
                Checks.checkNotNull(signals);
                return signals;
            }
            case 8 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new NavigatorHolder((NavigatorSource) firstProvider.get(), (ViewSource) secondProvider.get());
            }
            case 9 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new TextProvider((String) firstProvider.get(), (TextSource) secondProvider.get());
            }
            case 10 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new BidSignalCollector((BidderSource) firstProvider.get(), (BidderRegistry) secondProvider.get());
            }
            // Reads WebView cookies asynchronously. A CookieCallback over the CookieManager is
            // submitted to the source's executor and bounded to one second on the source's
            // scheduler. The result is then parsed as a WEBVIEW_COOKIE source.
            case 11 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final CookieSource source = (CookieSource) firstProvider.get();
                final Context context = (Context) secondProvider.get();
                final CookieHolder cookieHolder = AppContext.INSTANCE.cookieHolder;
                final CookieManager manager = CookieHolder.getManager();
                // The null check comes before source.executor and source.scheduler are read.
                Objects.requireNonNull(source);
                final CookieCallback callback = new CookieCallback(manager, (byte) 7);
                final TaskExecutor executor = source.executor;
                final SourceKey key = CookieSource.key;
                final List extras = Collections.EMPTY_LIST;
                final ResultFuture cookieFuture = executor.submit(callback);
                final ScheduledExecutorService scheduler = source.scheduler;
                final ResultFuture timedFuture = TextViewFactory.withTimeout(cookieFuture, 1L, TimeUnit.SECONDS, scheduler);
                // The first parser only gathers the pieces. The second is built from its fields,
                // with the timed future swapped for one that maps any Exception to the
                // CatchingResult fallback on the source executor.
                final JsonParser parser = new JsonParser(source, SourceType.WEBVIEW_COOKIE, null, key, extras, timedFuture);
                final CatchingResult fallback = new CatchingResult((byte) 15);
                final CookieSource parserSource = (CookieSource) parser.source;
                final TaskExecutor parserExecutor = parserSource.executor;
                final ResultFuture future = (ResultFuture) parser.future;
                final String name = (String) parser.name;
                final ResultFuture keyTask = (ResultFuture) parser.keyTask;
                final List parserExtras = (List) parser.extras;
                final CatchingFuture caught = TextViewFactory.catching(future, Exception.class, fallback, parserExecutor);
                final Object sourceType = parser.sourceType;
                // Only the future differs between the two parsers, so parse works on the
                // exception-guarded result.
                return new JsonParser(parserSource, sourceType, name, keyTask, parserExtras, caught).parse();
            }
            // The DEFAULT executor goes in twice, raw and inside an ExecutorWrapper, with a
            // timeout read from TimeFlags.TIMEOUT_MS on every call.
            case 12 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final TaskExecutor executor = ExecutorPool.DEFAULT;
                Checks.checkNotNull(executor);
                final ExecutorWrapper wrapper = new ExecutorWrapper(executor, (byte) 2);
                final Config config = (Config) firstProvider.get();
                Checks.checkNotNull(executor);
                final TimeSource timeSource = (TimeSource) secondProvider.get();
                final long timeoutMs = (Long) TimeFlags.TIMEOUT_MS.get();
                return new TimedProvider(wrapper, timeoutMs, config, executor, timeSource);
            }
            case 13 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new ConfigProvider((Config) firstProvider.get(), (TimeSource) secondProvider.get());
            }
            case 14 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new Combined((PrimaryInput) firstProvider.get(), (SecondaryInput) secondProvider.get());
            }
            // Parsing uses a ContentSource over the IO executor and a KeyFormatParserFunc, with
            // the input and parser provider taken from the two sources.
            case 15 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final ContentInput input = (ContentInput) firstProvider.get();
                final ExecutorService ioExecutor = ExecutorPool.IO;
                Checks.checkNotNull(ioExecutor);
                final ContentSource contentSource = new ContentSource(ioExecutor, (byte) 10);
                final ParserProvider parserProvider = (ParserProvider) secondProvider.get();
                return new ContentParser(input, contentSource, parserProvider, new KeyFormatParserFunc((byte) 7));
            }
            case 16 -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                final Executor executor = (Executor) firstProvider.get();
                final UploadSource uploadSource = (UploadSource) secondProvider.get();
                return new ExecutorProvider(executor);
            }
            // Any typeId above 16 or below 0 lands here and yields an UploadProvider.
            default -> {
                final ValueSource firstProvider = this.firstProvider;
                final ValueSource secondProvider = this.secondProvider;
                return new UploadProvider((UploadSource) firstProvider.get(), (UploadListener) secondProvider.get());
            }
        }
    }
}
