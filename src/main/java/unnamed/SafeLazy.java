/*
 * Computes a value on first use and caches it, using the sentinel f74.H to mark a missing value.
 * Several threads may run the initializer at once, but a compare-and-set from the sentinel keeps
 * only the first stored result, and losing threads return that result. Serialization writes the
 * computed value through n03, and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements rf3, Serializable {
   // Updates the field named "x" below
   public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "x");
   public volatile ab2 initializer;
   public volatile Object x;

   @Override
   public final Object getValue() {
      Object value = this.x;
      f74 uninitialized = f74.H;
      if (value != uninitialized) {
         return value;
      } else {
         ab2 initializer = this.initializer;
         if (initializer != null) {
            Object newValue = initializer.a();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;

            do {
               if (updater.compareAndSet(this, uninitialized, newValue)) {
                  // The initializer is released only by the thread whose value was stored, and a
                  // thread that still holds it may run it again, but its result is discarded when
                  // its compare-and-set fails.
                  this.initializer = null;
                  return newValue;
               }
            } while (updater.get(this) == uninitialized);
         }

         return this.x;
      }
   }

   @Override
   public final String toString() {
      Object value = this.x;
      String text;
      if (value == f74.H) {
         text = "Lazy value not initialized yet.";
      } else {
         text = String.valueOf(this.getValue());
      }

      return text;
   }

   private final Object writeReplace() {
      return new n03(this.getValue());
   }

   private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
      throw new InvalidObjectException("Deserialization is supported via proxy only");
   }
}
