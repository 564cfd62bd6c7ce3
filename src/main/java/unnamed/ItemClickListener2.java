/*
 * Click handler whose actionType fixes its behaviour. Type 0 treats the clicked view as a
 * HomeItemView and forwards its item to the host's listener. Any other type dismisses the host.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final byte actionType;
    public final ClickHost host;

    public ItemClickListener2(ClickHost clickHost, byte b) {
        this.actionType = b;
        this.host = clickHost;
    }

    @Override
    public final void onClick(View view) {
        ClickHost host = this.host;
        switch (this.actionType) {
            case 0:
                HomeItemView homeItemView = (HomeItemView) view;
                HomeItem item = homeItemView.getItem();
                // Clicks are ignored when the view carries no item or the host is locked.
                if (item != null && !host.locked) {
                    host.listener.onItemClick(item, homeItemView);
                }
                return;
            default:
                host.dismiss();
                return;
        }
    }
}
