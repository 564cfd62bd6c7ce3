package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the adapter's reply text in step with what the user types (not with the bind's own setText). */
public final class ReplyTextWatcher implements TextWatcher {
    public final NotificationAdapter adapter;
    public final NotificationViewHolder holder;
    public final byte kind;

    public ReplyTextWatcher(NotificationAdapter adapter, NotificationViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!holder.settingReplyText) adapter.replyText = s.toString();
    }
}
