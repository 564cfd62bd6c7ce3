/*
 * Immutable settings bundle for an event store: a storage size cap, a load batch size, a
 * critical-section wait timeout, an event clean-up age and a per-row blob size limit. DEFAULT
 * supplies the standard values. Instances are compared and hashed field by field so that two
 * configs with the same numbers behave as equal.
 */
package unnamed;

public final class EventStoreConfig {

    public static final EventStoreConfig DEFAULT;

    public final long maxStorageSizeInBytes;

    public final int loadBatchSize;

    public final int criticalSectionEnterTimeoutMs;

    public final long eventCleanUpAge;

    public final int maxBlobByteSizePerRow;

    static {
        // 10485760 is 10 × 1024 × 1024 bytes, and 81920 is 80 × 1024. 604800000 is 7 × 86400000,
        // the number of milliseconds in seven days. The batch size is 200 and the timeout is 10000
        // ms.
        DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    }

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof EventStoreConfig) {
                EventStoreConfig config = (EventStoreConfig) o;
                // All five fields are primitives, so == compares their values, and every one must
                // match.
                return this.maxStorageSizeInBytes == config.maxStorageSizeInBytes && this.loadBatchSize == config.loadBatchSize && this.criticalSectionEnterTimeoutMs == config.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == config.eventCleanUpAge && this.maxBlobByteSizePerRow == config.maxBlobByteSizePerRow;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        long l2 = this.maxStorageSizeInBytes;
        // Longs are folded to ints by XORing the high and low halves. Each step XORs in the next
        // field and multiplies by 1000003, in the same order as equals.
        int iHashCode = (((((((int) (l2 ^ (l2 >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003;
        long j = this.eventCleanUpAge;
        return ((iHashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        // The int field and the closing brace are passed to StringUtils.appendAndFinish, which
        // returns the finished text.
        return StringUtils.appendAndFinish(this.maxBlobByteSizePerRow, "}", sb);
    }
}
