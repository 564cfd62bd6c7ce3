package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/** A city picked in the world clock's list is added to the clocks and the dialog closes. */
public final class ZoneClickListener implements AdapterView.OnItemClickListener {
    public final WorldClockView host;
    public final ArrayAdapter<ZoneEntry> adapter;
    public final Dialog dialog;

    public ZoneClickListener(WorldClockView host, ArrayAdapter<ZoneEntry> adapter, Dialog dialog) {
        this.host = host;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.addZone(adapter.getItem(position).id);
        dialog.dismiss();
    }
}
