package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** The padded column inside a tool page's vertical scroll. */
public final class ScrollContainer extends LinearLayout {
    public ScrollContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = TextViewFactory.dp(context, 16f);
        setPadding(pad, TextViewFactory.dp(context, 4f), pad, TextViewFactory.dp(context, 24f));
    }
}
