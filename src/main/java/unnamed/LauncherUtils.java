/*
 * Static helpers: two render functions plus small string, index and intent utilities.
 * renderWithState records which arguments changed in a bit mask, skips its body when the composer
 * allows it and nothing changed, and otherwise remembers an ItemModel2 built from the scope's id.
 * It passes that model to renderContent, along with the item's change bits moved into
 * renderContent's third slot. renderContent then remembers a BindingLambda and hands it to
 * SectionRenderer. Both functions attach a callback holding their own arguments to the restart
 * group they end.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.studio.launcherwidgets.ui.ContactPickerActivity;

import java.util.Collection;

public abstract class LauncherUtils {
    public static final SizeSpec SMALL_SIZE = new SizeSpec((byte) 26);
    public static final SizeSpec LARGE_SIZE = new SizeSpec((byte) 27);

    public static final void renderWithState(Boolean flag, Object value, ComposeScope scope, Cache item, ComposerContext composer, int $changed) {
        composer.startRestartGroup(696924721);

        // Collect which arguments changed since the last composition
        int dirty;
        // Each argument has a slot in the mask: flag at 0x6, value at 0x30, scope at 0x180 and
        // item at 0xc00. A slot the caller left at zero gets a changed marker (4 shifted into
        // place) or an unchanged marker (2 shifted into place). The scope slot always gets 0x80.
        if (($changed & 6) == 0) {
            dirty = (composer.changed(flag) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= 0x80;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(item) ? 2048 : 1024;
        }

        // The second condition is false only when bit 0 is clear and every slot holds its
        // unchanged marker, 0x492. For example, if the value changed, the mask holds 32 instead of
        // 16, the masked result differs, and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.startDefaults();
            // Unless bit 0 is set and defaults are still valid, scope is replaced by the value
            // consumed from ConstantsHolder.defaultConverter, whatever the caller passed in.
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                scope = (ComposeScope) composer.consume(ConstantsHolder.defaultConverter);
            }
            int dirtyWithoutScope = dirty & ~0x380;
            composer.startReplaceableGroup();

            boolean invalid = composer.changedInstance(flag) | composer.changedInstance(value) | composer.changedInstance(scope);

            Object rememberedValue = composer.rememberedValue();
            // A new ItemModel2 is remembered when any of the three instances changed or the slot
            // is still empty; otherwise the stored one is reused.
            if (invalid || rememberedValue == RememberedSlots.EMPTY) {
                rememberedValue = new ItemModel2(scope.getId());
                composer.updateRememberedValue(rememberedValue);
            }

            // Clearing the scope slot and shifting right by 3 moves the item's slot (0x1c00) into
            // renderContent's third slot (0x380): unchanged 1024 becomes 128, and changed 2048
            // becomes 256.
            renderContent(scope, (ItemModel2) rememberedValue, item, composer, dirtyWithoutScope >> 3 & 0x380);
        } else {
            composer.skipToGroupEnd();
        }

        UpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RenderCallback(flag, value, scope, item, $changed, (byte) 3);
        }
    }

    public static final void renderContent(ComposeScope composeScope, ItemModel2 item, Cache cache, ComposerContext composer, int $changed) {
        composer.startRestartGroup(228371534);

        int dirty;
        if (($changed & 6) == 0) {
            dirty = (composer.changed(composeScope) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(item) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changed(cache) ? 256 : 128;
        }

        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The check (dirty & 0x380) == 256 reads the cache slot's changed marker, which for
            // calls from renderWithState comes from the item's bits.
            boolean z = composer.changed(item) | ((dirty & 0x380) == 256) | composer.changed(composeScope);

            Object rememberedValue = composer.rememberedValue();
            if (z || rememberedValue == RememberedSlots.EMPTY) {
                rememberedValue = new BindingLambda(composeScope, item, cache, (byte) 13);
                composer.updateRememberedValue(rememberedValue);
            }

            SectionRenderer.render(composeScope, item, (Cache) rememberedValue, composer);
        } else {
            composer.skipToGroupEnd();
        }
        UpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RenderAction(composeScope, item, cache, $changed, (byte) 9);
        }
    }

    /**
     * Moves 0-3 up by one and sends every other value, including 4 and negatives, to 0.
     */
    public static int remapIndex(int it) {
        if (it == 0) {
            return 1;
        }
        if (it == 1) {
            return 2;
        }
        if (it == 2) {
            return 3;
        }
        if (it == 3) {
            return 4;
        }
        return 0;
    }

    public static final boolean matchesPattern(String s0, String s1)
    {
        final String p0 = s0;
        // Identical strings match at once. Otherwise s0 must be a single bracketed group: it must
        // start with '(' and its outermost bracket may close only at the last character. So
        // "(a)(b)" fails at index 2, and "(a" fails because the count is not zero.
        if (s0.equals(s1)) return true;
        if (s0.isEmpty()) return false;

        int counter = 0;

        boolean firstTime = true;
        for (int i = 0; i < s0.length(); i++)
        {
            final char first = s0.charAt(i);

            if (firstTime && first != '(') return false;
            firstTime = false;

            if (first == '(') counter++;
            else if (first == ')')
            {
                counter--;
                // The outermost bracket may only close at the very end
                if (counter == 0 && i != p0.length() - 1) return false;
            }
        }

        if (counter != 0) return false;

        // The outer brackets are stripped and the inside goes through CharUtil.trim before being
        // matched against s1; for "(ab)" the text passed on is "ab".
        String param = CharUtil.trim(s0.substring(1, s0.length() - 1)).toString();
        s0 = s1;

        return ObjectUtils.matches(param, s0);
    }

    public static final String joinWithCommaBraces(Collection p0)
    {
        Iterable iterable = p0;
        String separator = ",";

        // Differs from joinWithCommaClose only in the closing text: "}," here and " }" there.
        return StringUtils.nonNull(CollectionJoiner.join(iterable, separator, null, null, null, 62)).concat(StringUtils.nonNull("},"));
    }

    public static final String joinWithCommaClose(Collection p0)
    {
        Iterable iterable = p0;
        String separator = ",";

        return StringUtils.nonNull(CollectionJoiner.join(iterable, separator, null, null, null, 62)).concat(StringUtils.nonNull(" }"));
    }

    public static Intent createPickContactIntent(Context context, int appWidgetId, int slot) {
        return new Intent(context, ContactPickerActivity.class).putExtra("appWidgetId", appWidgetId).putExtra("slot", slot).setData(Uri.parse("launcherwidget://pick-contact/" + appWidgetId + '/' + slot));
    }

    public static final String joinLinesBraced(Collection p0)
    {
        String buildString;

        // An empty collection returns " }" with no comma, unlike the "}," ending of a non-empty
        // one.
        if (!p0.isEmpty())
        {
            buildString = StringUtils.nonNull(CollectionJoiner.join((Iterable) p0, ",\n", "\n", "\n", null, 56)).concat("},");
        }
        else
        {
            buildString = " }";
        }
        return buildString;
    }

    public static final ModifierChain withWrapper(ModifierChain $this$withWrapper, final Cache node) {
        return $this$withWrapper.then(new WrapperFactory(node));
    }
}
