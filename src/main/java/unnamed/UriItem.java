/*
 * Pairs a Uri with an AudioDescriptorSet, and compares and hashes instances by those two values.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UriItem {
   public final Uri uri;
   public final AudioDescriptorSet metadata;

   static {
      String name = AtomTypeNames.NAME;
      Integer.toString(0, 36);
      Integer.toString(1, 36);
      Integer.toString(2, 36);
      Integer.toString(3, 36);
      Integer.toString(4, 36);
      Integer.toString(5, 36);
      Integer.toString(6, 36);
      Integer.toString(7, 36);
   }

   /**
    * Construction completes only for an empty metadata set; for a non-empty set the first element
    * is read, Failures.unsupported is called, and the constructor does not return normally.
    */
   public UriItem(Uri uri, AudioDescriptorSet metadata) {
      List emptyList = Collections.EMPTY_LIST;
      this.uri = uri;
      ArrayList sharedItems = SharedLists.items;
      this.metadata = metadata;
      ListIteratorBase emptyIterator = AudioDescriptorSet.EMPTY_ITERATOR;
      CollectionChecks.checkNonNegative(4, "initialCapacity");
      Object[] elements = new Object[4];
      if (metadata.size() > 0) {
         metadata.get(0).getClass();
         Failures.unsupported();
         throw null;
      } else {
         AudioDescriptorSet.fromArray(elements, 0);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof UriItem) {
            UriItem item = (UriItem)other;
            if (this.uri.equals(item.uri) && Collections.emptyList().equals(Collections.emptyList()) && this.metadata.equals(item.metadata)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int hash = ClassLoaderHelper.combineHash(this.uri.hashCode() * 923521, 961, Collections.emptyList());
      return (int)((this.metadata.hashCode() + hash) * 31 * 31L + -9223372036854775807L);
   }
}
