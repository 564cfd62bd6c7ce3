/*
 * Maps each action byte of a tool panel control to one operation on its ToolPanelView or on the
 * hosting ToolActivity. Layers live in the ArrayList in firstSlot, and selectedIndex points into
 * it. Action 7 passes secondSlot and thirdSlot to undo in one order, and action 8 passes them in
 * the other. Export actions need a bitmap in dataSlot, and picking or saving files goes through
 * ToolActivity with request codes 3301 and 3302.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;

/**
 * Click handler for the tool panel. The action byte picks the operation. Layer edits call
 * pushUndo before the change and saveState after it.
 */
public final class ToolItemClickListener implements View.OnClickListener {
   /**
    * 0, 11 and the default add layers of kinds 2, 0 and 1; 1 to 4 edit or remove the selected
    * layer; 5 and 6 both pick an image.
    */
   public final byte action;
   public final ToolPanelView owner;

   public ToolItemClickListener(ToolPanelView owner, byte action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
         case 0:
            this.owner.addLayer(2);
            return;
         case 1: {
            ArrayList l = (ArrayList)this.owner.firstSlot;
            ToolPanelView owner = this.owner;
            int i = owner.selectedIndex;
            // An index outside the list skips the edit, but cases 1 and 2 still rebuild the layer
            // controls.
            if (i >= 0 && i < l.size()) {
               owner.pushUndo();
               owner.ounces = false;
               TextLayer layer = (TextLayer)l.get(owner.selectedIndex);
               // XOR with true flips the flag.
               layer.outlined = layer.outlined ^ true;
               owner.saveState();
            }

            owner.buildLayerControls();
            return;
         }
         case 2: {
            ArrayList l = (ArrayList)this.owner.firstSlot;
            ToolPanelView owner = this.owner;
            int i = owner.selectedIndex;
            if (i >= 0 && i < l.size()) {
               owner.pushUndo();
               owner.ounces = false;
               TextLayer layer = (TextLayer)l.get(owner.selectedIndex);
               layer.shadowed = layer.shadowed ^ true;
               owner.saveState();
            }

            owner.buildLayerControls();
            return;
         }
         case 3: {
            ArrayList l = (ArrayList)this.owner.firstSlot;
            ToolPanelView owner = this.owner;
            int i = owner.selectedIndex;
            if (i >= 0 && i < l.size()) {
               owner.pushUndo();
               owner.ounces = false;
               ((TextLayer)l.get(owner.selectedIndex)).rotation = 0.0F;
               // Case 3 does not rebuild the layer controls after resetting rotation.
               owner.saveState();
            }

            return;
         }
         case 4:
            // Only the lower bound is checked here, so selectedIndex must already be below the
            // list size.
            if (this.owner.selectedIndex >= 0) {
               this.owner.pushUndo();
               ((ArrayList)this.owner.firstSlot).remove(this.owner.selectedIndex);
               // Selection is cleared after the removal so that no index points at a shifted
               // layer.
               this.owner.selectedIndex = -1;
               this.owner.saveState();
               this.owner.buildLayerControls();
            }

            return;
         case 5:
            ((ToolActivity)this.owner.getContext()).pickImage(3301);
            return;
         case 6:
            ((ToolActivity)this.owner.getContext()).pickImage(3301);
            return;
         case 7:
            this.owner.undo((ArrayList)this.owner.secondSlot, (ArrayList)this.owner.thirdSlot);
            return;
         case 8:
            this.owner.undo((ArrayList)this.owner.thirdSlot, (ArrayList)this.owner.secondSlot);
            return;
         case 9:
            // There is nothing to export until dataSlot holds a bitmap; until then only a toast is
            // shown.
            if ((Bitmap)this.owner.dataSlot == null) {
               PhotoKitUtils2.toast(this.owner.getContext(), R.string.ap_photokit_nothing_yet);
            } else {
               String json = ToolPanelView.toJson((ArrayList)this.owner.firstSlot);
               // Renders the layers as they are now and shares the picture.
               PhotoKitUtils2.share((ToolActivity)this.owner.getContext(), "photo_text.png", () -> this.owner.renderBitmap(json));
            }
            return;
         case 10:
            if ((Bitmap)this.owner.dataSlot == null) {
               PhotoKitUtils2.toast(this.owner.getContext(), R.string.ap_photokit_nothing_yet);
            } else {
               ((ToolActivity)this.owner.getContext()).createDocument("Photo_text_" + System.currentTimeMillis() + ".jpg", 3302, "image/jpeg");
            }
            return;
         case 11:
            this.owner.addLayer(0);
            return;
         case 12:
            this.owner.setSelected(-1);
            return;
         // Any byte not listed above adds a layer of kind 1.
         default:
            this.owner.addLayer(1);
      }
   }
}
