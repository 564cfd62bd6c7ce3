/*
 * Copies a value from a result's metadata map into a PersistentDataStore. Type 0 takes
 * "persistentData" and also saves it to the app's settings. Any other type takes "extras" with an
 * optional "expires" time and then calls onExtrasChanged. Every write happens while holding the
 * store's lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class PersistentDataListener implements MetadataCallback {
  public final byte type;
  public final PersistentDataStore store;


  public PersistentDataListener(PersistentDataStore store, byte type) {
    this.type = type;
    this.store = store;
  }


  @Override
  public final void onResult(Object result, Map metadata) {
    switch (this.type) {
      case 0 -> {
        // A null map, a missing key or an empty string leaves the store unchanged.
        if ((metadata != null)
                && (metadata.containsKey("persistentData"))
                && (!TextUtils.isEmpty((CharSequence) metadata.get("persistentData")))) {
          final PersistentDataStore store = this.store;
          final String metadataString = (String) metadata.get("persistentData");

          synchronized (store) {
            store.persistentData = metadataString;
            // The value is saved to settings inside the same lock, so the in-memory and saved
            // copies change together.
            AppContext.instance.storage.getSettings().setPersistentData(store.persistentData);
          }
        }
      }
      default -> {
        if ((metadata != null)
                && (metadata.containsKey("extras"))) {
          // Without a parseable "expires" value the expiry stays Long.MAX_VALUE; for example,
          // "abc" is ignored instead of throwing.
          long expiration = Long.MAX_VALUE;
          if (metadata.containsKey("expires"))
            try {
              expiration = Long.parseLong((String) metadata.get("expires"));
            } catch (NumberFormatException ignored) {
            }
          final PersistentDataStore store = this.store;
          final String metadataString = (String) metadata.get("extras");

          synchronized (store) {
            store.extras = metadataString;
            store.extrasExpiry = expiration;
            // Called after both fields are set and still under the lock, so it sees the new extras
            // and expiry together.
            store.onExtrasChanged();
          }
        }
      }
    }
  }
}
