package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * The prayer page's city list: the tapped city (by its name, the list may be filtered) becomes the
 * place with its coordinates from the "name,lat,lon" entries; the dialog closes and onChange runs.
 */
public final class CityPickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter adapter;
    public final String[] cityEntries;
    public final Context context;
    public final AlertDialogHolder dialog;
    public final Runnable onChange;

    public CityPickListener(ArrayAdapter adapter, String[] cityEntries, Context context, AlertDialogHolder dialog, Runnable onChange) {
        this.adapter = adapter;
        this.cityEntries = cityEntries;
        this.context = context;
        this.dialog = dialog;
        this.onChange = onChange;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = String.valueOf(adapter.getItem(position));
        for (String entry : cityEntries) {
            String[] parts = entry.split(",");
            if (parts[0].equals(name)) {
                CompatUtils.savePrayerPlace(context, name, Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), false);
                dialog.dismiss();
                onChange.run();
                return;
            }
        }
    }
}
