/*
 * Holds the arguments for a LayoutNodeBuilder, and on each create() call builds a new builder from
 * them and returns its layout node.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeFactory implements ValueSupplier {

    public final Context context;
    public final CallbackHolder host;
    public final SourceRef source;
    public final ScopeRef scope;
    public final int index;
    public final View view;

    public LayoutNodeFactory(Context context, CallbackHolder callbackHolder, SourceRef sourceRef, ScopeRef scopeRef, int i, View view) {
        this.context = context;
        this.host = callbackHolder;
        this.source = sourceRef;
        this.scope = scopeRef;
        this.index = i;
        this.view = view;
    }

    @Override
    public final Object create() {
        View view = this.view;
        // Throws NullPointerException before any building when no view was given; the view must
        // also be a LayoutView or the cast throws.
        view.getClass();
        return new LayoutNodeBuilder(this.context, this.host, this.source, this.scope, this.index, (LayoutView) view).getLayoutNode();
    }
}
