/*
 * Narrows a SetProvider by mode: with mode 1, getRecords and getTransactions both return the
 * shared immutable empty set, and any other mode defers to the superclass.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ConditionalSetProvider extends SetProvider {
    public final byte mode;
    public ConditionalSetProvider(ProviderRegistry registry, ViewBinder binder, byte mode) {
        // The superclass always gets the fixed byte 23 here, whatever mode is given.
        super(registry, binder, (byte) 23);
        this.mode = mode;
    }
    @Override
    public Set getRecords(HistoHelper histoHelper) {
        switch (this.mode) {
            case 1:
                return Collections.EMPTY_SET;
            default:
                return super.getRecords(histoHelper);
        }
    }
    @Override
    public Set getTransactions(HistoHelper histoHelper) {
        switch (this.mode) {
            case 1:
                return Collections.EMPTY_SET;
            default:
                return super.getTransactions(histoHelper);
        }
    }
}
