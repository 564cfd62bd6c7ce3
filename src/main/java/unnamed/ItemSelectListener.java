/*
 * Handles a tap in a list dialog by putting the chosen entry from ApiClient.options into one of
 * two slots on a ToolPanelView. It then saves the filters, dismisses the dialog and rebuilds the
 * list, in that order.
 */
package unnamed;

import android.content.DialogInterface;

public final class ItemSelectListener implements DialogInterface.OnClickListener {
   public final ToolPanelView owner;
   public final boolean multiSelect;

   public ItemSelectListener(ToolPanelView owner, boolean multiSelect) {
      this.owner = owner;
      this.multiSelect = multiSelect;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String selected = ApiClient.options[which];
      ToolPanelView owner = this.owner;
      if (this.multiSelect) {
         // Keeps the two slots distinct: if the chosen entry already fills the other slot, that
         // slot takes the value being replaced. Choosing the current secondary value as primary
         // therefore swaps the two.
         if (selected.equals((String)owner.secondaryButton)) {
            owner.secondaryButton = (String)owner.primaryButton;
         }

         owner.primaryButton = selected;
      } else {
         if (selected.equals((String)owner.primaryButton)) {
            owner.primaryButton = (String)owner.secondaryButton;
         }

         owner.secondaryButton = selected;
      }

      owner.saveFilters();
      dialog.dismiss();
      owner.rebuildList();
   }
}
