/*
 * On each get, supplies something from the builder's current webViewHolder. Types 0 and 1 return
 * its WebView, or null when no holder is set; any other type returns the holder itself. The holder
 * is read at call time, so a holder assigned after construction is seen.
 */
package unnamed;

public final class WebViewSupplier implements SupplierBase {
    public final byte type;

    public final IconPickerDialogBuilder builder;

    public WebViewSupplier(IconPickerDialogBuilder intermediary, byte b) {
        type = b;
        builder = intermediary;
    }

    @Override
    public final java.lang.Object get() {
        java.lang.Object obj;
        switch (type) {
            case 0:
                obj = null;
                WebViewHolder holder = (WebViewHolder) builder.webViewHolder;
                if (holder != null) {
                    obj = holder.getWebView();
                }
                break;
            case 1:
                obj = null;
                WebViewHolder viewHolder = (WebViewHolder) builder.webViewHolder;
                if (viewHolder != null) {
                    obj = viewHolder.getWebView();
                }
                break;
            default:
                obj = (WebViewHolder) builder.webViewHolder;
        }
        return obj;
    }
}
