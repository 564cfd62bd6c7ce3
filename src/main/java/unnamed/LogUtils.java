package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/** Pieces of the online content pages (trivia): scroll page, chips, notices and error card. */
public final class LogUtils {
    private LogUtils() {
    }

    /** Puts a vertical scroll into root and returns the column inside it. */
    public static ScrollContainer scrollPage(FrameLayout root) {
        ScrollView scroll = new ScrollView(root.getContext());
        ScrollContainer column = new ScrollContainer(root.getContext());
        scroll.addView(column);
        root.addView(scroll);
        return column;
    }

    /** A banner saying the content comes from the saved offline set. */
    public static TextView offlineNotice(Context context) {
        TextView notice = TextViewFactory.text(context, 14f, R.color.tg_text_primary, false);
        notice.setText(R.string.ap_trivia_offline);
        int pad = TextViewFactory.dp(context, 12f);
        notice.setPadding(pad, pad, pad, pad);
        notice.setBackground(UiKit.roundRect(TextViewFactory.dp(context, 12f), context.getColor(R.color.tg_sheet_cell)));
        return notice;
    }

    public static TextView chip(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        return UiKit.chip(context, label, selected, listener);
    }

    /** The label of a difficulty "easy", "medium" or "hard"; other values as they are. */
    public static String levelLabel(Context context, String level) {
        switch (level) {
            case "easy": return context.getString(R.string.ap_content_easy);
            case "medium": return context.getString(R.string.ap_content_medium);
            case "hard": return context.getString(R.string.ap_content_hard);
            default: return level;
        }
    }

    public static ProgressBar spinner(Context context) {
        ProgressBar bar = new ProgressBar(context);
        bar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        return bar;
    }

    /** A card with a problem, a hint and a retry button. */
    public static LinearLayout errorCard(Context context, String title, String hint, Runnable retry) {
        LinearLayout card = TextViewFactory.card(context);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView what = TextViewFactory.text(context, 16f, R.color.tg_text_primary, true);
        what.setText(title);
        card.addView(what);
        card.addView(TextViewFactory.note(context, hint));
        card.addView(UiKit.tonalButton(context, context.getString(R.string.ap_content_retry), v -> retry.run()));
        return card;
    }
}
