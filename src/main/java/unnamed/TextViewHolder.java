/*
 * List view holder whose item view is a TextView, also kept in a typed field.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends BaseViewHolder
{
    public final TextView textView;

    public TextViewHolder(TextView v) {
        super(v);
        textView = v;
    }
}
