/*
 * Static helpers of several kinds. SQLite access covers an offline-signal store, with content rows
 * keyed by timestamp and named integer counters in a statistics table. Two composable wrappers
 * resolve their default arguments and forward to LazyListLayout.render. A check compares a
 * comparator with that of a sorted collection, and a close helper keeps a pending exception.
 * Statistic types are integers that queryStatistic maps to row names: getStatisticValue reads
 * them, insertStatistic creates a row at 0 and resetStatistic sets a row back to 0. Each
 * composable opens a restart group, either renders or skips, and then stores a block that can run
 * it again with the resolved arguments.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class OfflineSignalHelper {
    public static final TranslationKey accessibilityClassName;
    public static final TranslationKey credentialRequest;
    public static final TranslationKey testTagsAsResourceId;

    static {
        // Each key pairs a name and a boolean flag with a KeyMergePolicy; the three are built once
        // when the class loads.
        testTagsAsResourceId = new TranslationKey("TestTagsAsResourceId", false, new KeyMergePolicy((byte) 16));
        accessibilityClassName = new TranslationKey("AccessibilityClassName", true, new KeyMergePolicy((byte) 8));
        credentialRequest = new TranslationKey("CredentialRequest", false, new KeyMergePolicy((byte) 17));
    }

    /**
     * Updates first and inserts only when no row has this timestamp. If several rows share the
     * timestamp, all of them are overwritten.
     */
    public static void upsertSignalContent(SQLiteDatabase db, long timestamp, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("timestamp", Long.valueOf(timestamp));
        values.put("serialized_proto_data", data);
        int rowsUpdated = db.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)});
        if (rowsUpdated == 0) {
            db.insert("offline_signal_contents", (String) null, values);
        }
    }

    public static int getStatisticValue(SQLiteDatabase db, int statisticType) {
        // Type 2 returns 0 without a query, even though queryStatistic maps 2 to
        // last_successful_request_time.
        if (statisticType == 2) return 0;
        Cursor cursor = queryStatistic(db, statisticType);
        int value = 0;
        // Only the first matching row is read; no row gives 0.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        cursor.close();
        return value;
    }

    public static void resetStatistic(SQLiteDatabase db, String name) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        // Only existing rows change; a name with no row stays absent, so insertStatistic must
        // create it first.
        db.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }

    public static void insertStatistic(SQLiteDatabase db, String name) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", name);
        values.put("value", 0);
        // Adds a row without checking for an existing one of the same name; getStatisticValue
        // reads only the first match.
        db.insert("offline_signal_statistics", (String) null, values);
    }

    public static Cursor queryStatistic(SQLiteDatabase db, int type) {
        String[] columns = {"value"};
        String statName;
        // 0 maps to failed_requests, 1 to total_requests and 2 to last_successful_request_time;
        // any other value, such as 3 or −1, maps to completed_requests.
        if (type == 0) statName = "failed_requests";
        else if (type == 1) statName = "total_requests";
        else if (type != 2) statName = "completed_requests";
        else statName = "last_successful_request_time";

        return db.query("offline_signal_statistics", columns, "statistic_name = ?", new String[]{statName}, null, null, null);
    }

    /**
     * When shouldExecute says to run, defaults are resolved and the list is rendered. Otherwise
     * the group is skipped and the arguments are kept as the resolved values.
     */
    public static final void ComposableSwitch(ModifierChain modifier, ListScrollState style, ContentInsets colors, NestedScrollChild state, ColumnArrangement contentPadding, e02 touchInteractionSource, boolean disableToggle, OverscrollHandler onCheckedChange, CallbackHolder content, ComposerContext composer, int changed) {
        composer.beginRestartGroup(53695811);
        // Combines the caller's changed bits with constant bits and one of two bits chosen by
        // whether the content instance changed.
        int dirty = changed | 0x2cb2c10 | (composer.changedInstance(content) ? 536870912 : 268435456);
        NestedScrollChild resolvedState;
        ListScrollState resolvedStyle;
        OverscrollHandler resolvedOverscroll;
        ColumnArrangement resolvedPadding;
        e02 resolvedEvaluator;
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.beginDefaults();
            int defaultsDirty;
            // With bit 1 of changed set and valid defaults, the defaults block is skipped and the
            // arguments are used as given. Otherwise style, decay evaluator and overscroll are
            // remembered, padding and state become fixed presets, and disableToggle is forced to
            // true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultsDirty = dirty & 0xf1c71f8f;
                resolvedStyle = style;
                resolvedState = state;
                resolvedPadding = contentPadding;
                resolvedEvaluator = touchInteractionSource;
                resolvedOverscroll = onCheckedChange;
            } else {
                resolvedStyle = ListScrollStates.remember(composer);
                resolvedPadding = ArrangementPresets.COLUMN_TOP;
                DecaySpec decaySpec = DecaySpecs.remember(composer);
                boolean specChanged = composer.changed(decaySpec);
                Object remembered = composer.rememberedValue();
                // A new DecayEvaluator is built only when decaySpec changed or the slot is empty,
                // so the same instance survives recompositions.
                if (specChanged || remembered == RememberSlots.EMPTY) {
                    remembered = new DecayEvaluator(decaySpec);
                    composer.updateRememberedValue(remembered);
                }
                DecayEvaluator evaluator = (DecayEvaluator) remembered;
                resolvedOverscroll = OverscrollHandlers.remember(composer);
                defaultsDirty = dirty & 0xf1c71f8f;
                resolvedState = HorizontalAlignments.START;
                resolvedEvaluator = evaluator;
                disableToggle = true;
            }
            composer.endDefaults();
            // Passes true in the fourth position, where ComposableSwitchWithIcon passes false, and
            // fills the column padding and state slots.
            LazyListLayout.render(modifier, resolvedStyle, colors, true, resolvedEvaluator, disableToggle, resolvedOverscroll, resolvedPadding, resolvedState, null, null, content, composer, 806907270, defaultsDirty >> 18 & 0x1c00, 6400);
        } else {
            composer.skipToGroupEnd();
            resolvedStyle = style;
            resolvedState = state;
            resolvedPadding = contentPadding;
            resolvedEvaluator = touchInteractionSource;
            resolvedOverscroll = onCheckedChange;
        }
        RestartScope scope = composer.endRestartGroup();
        // A non-null scope gets a block that replays this call with the resolved values and the
        // original changed bits.
        if (scope != null) {
            scope.updateBlock = new ComposableSwitchRestart(modifier, resolvedStyle, colors, resolvedState, resolvedPadding, resolvedEvaluator, disableToggle, resolvedOverscroll, content, changed, (byte) 0);
        }
    }

    /**
     * Bit 1 of changed1 marks the modifier as defaulted, which becomes EmptyModifierChain. Bit 2
     * marks the style as defaulted, which becomes a remembered ListScrollState. Otherwise their
     * dirty bits come from composer.changed unless the caller already set them.
     */
    public static final void ComposableSwitchWithIcon(ModifierChain modifier, ListScrollState style, ContentInsets colors, RowItemAlignment icon, RowArrangement contentPadding, e02 touchInteractionSource, boolean disableToggle, OverscrollHandler onCheckedChange, CallbackHolder content, ComposerContext composer, int changed, int changed1) {
        composer.beginRestartGroup(-1884325601);
        int modifierDefault = changed1 & 1;
        int dirty;
        ModifierChain resolvedModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        int styleBits;
        ListScrollState resolvedStyle;
        if ((changed1 & 2) == 0) {
            resolvedStyle = style;
            if (composer.changed(style)) {
                styleBits = 32;
            } else {
                styleBits = 16;
            }
        } else {
            resolvedStyle = style;
            styleBits = 16;
        }
        int fullDirty = dirty | styleBits | 0x2cb0c00 | (composer.changedInstance(content) ? 536870912 : 268435456);
        OverscrollHandler resolvedOverscroll;
        RowArrangement resolvedPadding;
        e02 resolvedEvaluator;
        if (composer.shouldExecute(fullDirty & 1, (0x12492493 & fullDirty) != 306783378)) {
            composer.beginDefaults();
            int defaultsDirty;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedPadding = contentPadding;
                resolvedEvaluator = touchInteractionSource;
                resolvedOverscroll = onCheckedChange;
                defaultsDirty = ((changed1 & 2) != 0 ? fullDirty & ~0x70 : fullDirty) & 0xf1c7ffff;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = EmptyModifierChain.INSTANCE;
                }
                if ((changed1 & 2) != 0) {
                    resolvedStyle = ListScrollStates.remember(composer);
                    // The style is freshly remembered here, so its dirty bits are cleared.
                    fullDirty &= ~0x70;
                }
                resolvedPadding = ArrangementPresets.ROW_START;
                DecaySpec decaySpec = DecaySpecs.remember(composer);
                boolean specChanged = composer.changed(decaySpec);
                Object remembered = composer.rememberedValue();
                if (specChanged || remembered == RememberSlots.EMPTY) {
                    remembered = new DecayEvaluator(decaySpec);
                    composer.updateRememberedValue(remembered);
                }
                resolvedEvaluator = (DecayEvaluator) remembered;
                resolvedOverscroll = OverscrollHandlers.remember(composer);
                defaultsDirty = fullDirty & 0xf1c7ffff;
                disableToggle = true;
            }
            composer.endDefaults();
            // Row padding and the icon fill the later slots and the column slots are null, the
            // reverse of ComposableSwitch.
            LazyListLayout.render(resolvedModifier, resolvedStyle, colors, false, resolvedEvaluator, disableToggle, resolvedOverscroll, null, null, resolvedPadding, icon, content, composer, defaultsDirty & 0xe | 0x6000 | defaultsDirty & 0x70 | 0x180d80, 0x1b0 | defaultsDirty >> 18 & 0x1c00, 1792);
        } else {
            composer.skipToGroupEnd();
            resolvedPadding = contentPadding;
            resolvedEvaluator = touchInteractionSource;
            resolvedOverscroll = onCheckedChange;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The replay block gets both original changed masks, so default flags apply again on
            // restart.
            scope.updateBlock = new ComposableSwitchWithIconRestart(resolvedModifier, resolvedStyle, colors, icon, resolvedPadding, resolvedEvaluator, disableToggle, resolvedOverscroll, content, changed, changed1);
        }
    }

    // A sorted set without its own comparator counts as natural ordering.
    public static boolean comparatorMatches(Comparator<?> comparator, Collection<?> collection) {
        Comparator<?> setComparator;
        if (collection instanceof SortedSet) {
            setComparator = ((SortedSet<?>) collection).comparator();
            if (setComparator == null) {
                setComparator = NaturalComparator.INSTANCE;
            }
        } else if (collection instanceof SortedCollectionBase) {
            // SortedCollectionBase exposes its comparator as a field; every other collection gives
            // false. equals is used, so distinct comparator objects that are equal still match.
            setComparator = ((SortedCollectionBase) collection).comparator;
        } else {
            return false;
        }
        return comparator.equals(setComparator);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    // A failure while closing is attached to the pending throwable if there is one, otherwise rethrown.
    public static void closeQuietly(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With no pending throwable, a close failure reaches the outer catch and is
                // rethrown unchecked; a null closeable does nothing.
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    ThrowableUtils.addSuppressed(th, th2);
                }
            }
        } catch (Throwable th3) {
            throw rethrowUnchecked(th3);
        }
    }
}
