/*
 * Builds a value on demand, chosen by a fixed kind code. Most codes read an observer from the
 * wrapped source, cast it to the expected observer type, and pair it with an executor in a new
 * ListenerEntry. The executor is the shared default, direct or serial one from TaskExecutors. A
 * few codes wrap that entry in a one-element set, and one returns a configuration id string
 * instead. Every call asks the source again and returns a new object.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ValueFactory implements ValueProvider {
    public final byte kind;
    public final ValueSource source;

    public ValueFactory(ValueSource valueSource, byte b) {
        this.kind = b;
        this.source = valueSource;
    }

    @Override
    public final Object get() {
        // The source's value is cast to the type the code expects. A source that supplies another
        // type fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                ClickObserver observer = (ClickObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                // Only the default executor goes through Checks.notNull. The direct and serial
                // executors are passed on unchecked.
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 1: {
                EventObserver observer = (EventObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 2:
                // Code 2 and codes 8 to 12 run their observers on the direct executor, not the
                // default one.
                return new ListenerEntry((LoadObserver) this.source.get(), TaskExecutors.directExecutor);
            case 3: {
                EventObserver observer = (EventObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 4: {
                StateObserver observer = (StateObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                ListenerEntry listenerEntry = new ListenerEntry(observer, executor);
                int hint = FrozenSet.sizeHint;
                // Code 4 returns a SingleItemSet holding the entry, not the bare ListenerEntry.
                return new SingleItemSet(listenerEntry);
            }
            case 5: {
                EventObserver observer = (EventObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 6: {
                EventObserver observer = (EventObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 7: {
                EventObserver observer = (EventObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 8:
                return new ListenerEntry((ShowObserver) this.source.get(), TaskExecutors.directExecutor);
            case 9:
                return new ListenerEntry((ShowObserver) this.source.get(), TaskExecutors.directExecutor);
            case 10:
                return new ListenerEntry((ShowObserver) this.source.get(), TaskExecutors.directExecutor);
            case 11:
                return new ListenerEntry((CloseObserver) this.source.get(), TaskExecutors.directExecutor);
            case 12:
                return new ListenerEntry((CloseObserver) this.source.get(), TaskExecutors.directExecutor);
            case 13: {
                ErrorObserver observer = (ErrorObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 14: {
                // Code 14 returns no listener. It returns the id string from the source's
                // ConfigHolder config, passed through Checks.notNull first.
                String id = ((ConfigHolder) this.source.get()).config.id;
                Checks.notNull(id);
                return id;
            }
            case 15: {
                ImpressionObserver observer = (ImpressionObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.directExecutor;
                // Codes 15, 18, 25 and 28 return Collections.singleton, an immutable set holding
                // exactly one entry on the direct executor.
                Set set = Collections.singleton(new ListenerEntry(observer, executor));
                Checks.notNull(set);
                return set;
            }
            case 16:
                return new ListenerEntry((PaidObserver) this.source.get(), TaskExecutors.directExecutor);
            case 17:
                return new ListenerEntry((PaidObserver) this.source.get(), TaskExecutors.directExecutor);
            case 18: {
                ImpressionObserver observer = (ImpressionObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.directExecutor;
                Set set = Collections.singleton(new ListenerEntry(observer, executor));
                Checks.notNull(set);
                return set;
            }
            case 19:
                // Codes 19 to 23 and 26 run their observers on the serial executor.
                return new ListenerEntry((ResultObserver) this.source.get(), TaskExecutors.serialExecutor);
            case 20:
                return new ListenerEntry((ResultObserver) this.source.get(), TaskExecutors.serialExecutor);
            case 21:
                return new ListenerEntry((RewardObserver) this.source.get(), TaskExecutors.serialExecutor);
            case 22:
                return new ListenerEntry((RewardObserver) this.source.get(), TaskExecutors.serialExecutor);
            case 23:
                return new ListenerEntry((RewardObserver) this.source.get(), TaskExecutors.serialExecutor);
            case 24:
                return new ListenerEntry((ReadyObserver) this.source.get(), TaskExecutors.directExecutor);
            case 25: {
                ImpressionObserver observer = (ImpressionObserver) this.source.get();
                Set set = Collections.singleton(new ListenerEntry(observer, TaskExecutors.directExecutor));
                Checks.notNull(set);
                return set;
            }
            case 26:
                return new ListenerEntry((OpenObserver) this.source.get(), TaskExecutors.serialExecutor);
            // Code 27 pairs a MetadataObserver with the default executor, the same way as the
            // event and error codes.
            case 27: {
                MetadataObserver observer = (MetadataObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.defaultExecutor;
                Checks.notNull(executor);
                return new ListenerEntry(observer, executor);
            }
            case 28: {
                ReportObserver observer = (ReportObserver) this.source.get();
                TaskExecutor executor = TaskExecutors.directExecutor;
                Set set = Collections.singleton(new ListenerEntry(observer, executor));
                Checks.notNull(set);
                return set;
            }
            default:
                // Every code not matched above, including negative values or values above 28, is
                // treated as a FinishObserver on the direct executor.
                return new ListenerEntry((FinishObserver) this.source.get(), TaskExecutors.directExecutor);
        }
    }
}
