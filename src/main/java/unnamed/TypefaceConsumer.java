/*
 * Implements Consumer to apply a delivered typeface to the stored view through the handler that
 * type selects. The view is cast to that handler's class, so it must really be that kind of view.
 * Any type other than 0 or 1 goes to FontTitleView.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceConsumer implements java.util.function.Consumer<Object> {
   public final byte type;
   public final TextView textView;

   public TypefaceConsumer(TextView textView, byte type) {
      this.type = type;
      this.textView = textView;
   }

   // Hands the loaded typeface to the view kind selected by type.
   @Override
   public final void accept(Object typeface) {
      switch(this.type) {
         case 0:
            FontTextView.applyTypeface((FontTextView)this.textView, (Typeface)typeface);
            break;
         case 1:
            FontLabelView.applyTypeface((FontLabelView)this.textView, (Typeface)typeface);
            break;
         default:
            FontTitleView.applyTypeface((FontTitleView)this.textView, (Typeface)typeface);
      }

   }
}
