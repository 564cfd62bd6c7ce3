/*
 * Callback that branches on the kind byte set at construction: kind 0 calls host.show() and
 * returns a new ActionResult built from the host, while any other kind runs
 * host.onDismissRequest.a() and returns n07.a.
 */
package unnamed;

public final class ActionHandler implements Callback {
    public final byte kind;
    public final SettingsHost host;

    public ActionHandler(SettingsHost host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object arg0) {

        switch (kind) {
            case 0: {
                WidgetEvent event = (WidgetEvent) arg0;
                SettingsHost host = this.host;
                host.show();
                return new ActionResult(host, (byte) 1);
            }
            default: {
                FabHost fab = (FabHost) arg0;
                SettingsHost host = this.host;
                // getClass() only dereferences properties, so a null properties fails here, before
                // the dismiss call runs.
                host.properties.getClass();
                host.onDismissRequest.a();
                return n07.a;
            }
        }
    }
}
