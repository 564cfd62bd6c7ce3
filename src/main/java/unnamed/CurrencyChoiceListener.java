package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The money pages' "more" menu (ClickDispatcher 16): kind 9 is the savings page's one entry, the
 * currency, which opens the currency list and redraws the page with the pick.
 */
public final class CurrencyChoiceListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object context;
    public final byte kind;

    public CurrencyChoiceListener(Object target, Object context, byte kind) {
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 9: {
                JsonListStore panel = (JsonListStore) target;
                ActionButtonFactory.pickCurrency((Context) context, panel.prefs, panel::showSavings);
                return;
            }
        }
    }
}
