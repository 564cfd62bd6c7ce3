/*
 * Keeps a newest-first linked list of EditState entries, added through push. An entry equal to the
 * head is dropped, and one with the same text as the head replaces it. Any other entry becomes the
 * new head, clears tail and adds its text length to totalLength.
 */
package unnamed;

public final class TextHistory {
   public Node head;
   public Node tail;
   public int totalLength;
   public Long lastTimestamp;
   public boolean pending;

   public final void push(EditState stateEntry) {
      TextContent value = stateEntry.content;
      // pending is cleared on every push, even one that adds nothing.
      this.pending = false;
      Node headElement = this.head;
      if (stateEntry.equals(headElement != null ? (EditState)headElement.value : null)) {
         return;
      }

      String headKey = value.text;
      headElement = this.head;
      String keyB = null;
      if (headElement != null) {
         keyB = ((EditState)headElement.value).content.text;
      }

      // Same text but a different state replaces the head in place, so totalLength does not grow.
      if (ObjectUtils.areEqual(headKey, keyB)) {
         headElement = this.head;
         if (headElement != null) {
            headElement.value = stateEntry;
         }
      } else {
         this.head = new Node(this.head, stateEntry, (byte)15);
         this.tail = null;
         this.totalLength = value.text.length() + this.totalLength;
         // Above 100000 characters, at most one node, the oldest, is cut per push, and only when
         // the list holds at least two nodes.
         if (this.totalLength > 100000) {
            headElement = this.head;
            if (headElement != null) {
               headElement = (Node)headElement.next;
            }

            if (headElement != null) {
               Node current = this.head;

               // walk to the second-to-last node and cut off the oldest entry
               while(true) {
                  Node next;
                  Node afterNext;
                  if (current != null && (next = (Node)current.next) != null) {
                     afterNext = (Node)next.next;
                  } else {
                     afterNext = null;
                  }

                  if (afterNext == null) {
                     break;
                  }

                  current = (Node)current.next;
               }

               if (current != null) {
                  current.next = null;
               }
            }
         }
      }
   }
}
