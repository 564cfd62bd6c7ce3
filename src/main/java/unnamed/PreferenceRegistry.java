/*
 * Keeps at most one change listener per named SharedPreferences file, creating and registering it
 * the first time a name is seen. The reserved name "__default__" selects the app's default
 * preferences instead of a named file. The whole check-and-register step runs under the instance
 * lock, so concurrent calls with the same name register only one listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PreferenceRegistry {
   /**
    * Keyed by preferences name; a key being present means its listener is already registered,
    * which is what makes repeat calls no-ops.
    */
   public final HashMap listenersByName = new HashMap<>();
   public final ArrayList observers = new ArrayList<>();
   public final Context context;
   public final ObserverHost observerHost;

   public PreferenceRegistry(Context context, ObserverHost observerHost) {
      this.context = context;
      this.observerHost = observerHost;
   }

   public final void registerPreferences(String name) {
      synchronized (this) {
         HashMap listeners = this.listenersByName;
         if (!listeners.containsKey(name)) {
            boolean isDefault = Objects.equals(name, "__default__");
            Context context = this.context;
            SharedPreferences preferences;
            if (isDefault) {
               preferences = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
               // Mode 0 is Context.MODE_PRIVATE.
               preferences = context.getSharedPreferences(name, 0);
            }

            PreferenceListener listener = new PreferenceListener(this, name);
            // The listener is stored before it is registered. SharedPreferences keeps only a weak
            // reference to change listeners, and this map's strong reference keeps the listener
            // alive.
            listeners.put(name, listener);
            preferences.registerOnSharedPreferenceChangeListener(listener);
         }
      }
   }
}
