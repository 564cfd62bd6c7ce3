/*
 * An ImageView that may turn each new drawable into a bitmap for a background task, and shows the
 * result only if no newer image was set in the meantime. The three public setters all end in
 * setImageDrawable, which records the caller's drawable and increments a counter whose new value
 * is the request token. applyBitmapIfCurrent compares a token against that counter and, on a
 * match, shows the bitmap or falls back to the recorded drawable. Cached bitmaps, bitmapless
 * results and a bypassed config skip the task and show the drawable directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class AsyncImageView extends ImageView {
   /**
    * The drawable last passed to setImageDrawable, kept so that a null bitmap result can restore
    * it.
    */
   public Drawable givenDrawable;
   /**
    * Incremented on every setImageDrawable call, so only the latest request's token matches it.
    */
   public int drawRequestCounter;

   /**
    * Example: setting A yields token 1, then setting B yields token 2, so a late result carrying
    * token 1 is dropped.
    */
   public final void applyBitmapIfCurrent(int token, Bitmap bitmap) {
      if (token == this.drawRequestCounter) {
         Drawable drawable;
         if (bitmap != null) {
            drawable = new BitmapDrawable(this.getResources(), bitmap);
         } else {
            drawable = this.givenDrawable;
         }

         super.setImageDrawable(drawable);
      }
   }

   public Drawable getGivenDrawable() {
      return this.givenDrawable;
   }

   @Override
   public void setImageBitmap(Bitmap bm) {
      BitmapDrawable drawable = null;
      if (bm != null) {
         drawable = new BitmapDrawable(this.getResources(), bm);
      }

      this.setImageDrawable(drawable);
   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      this.givenDrawable = drawable;
      final int token = ++this.drawRequestCounter;
      ImageConfig imageConfig = ImageLoader.getActiveConfig(this.getContext());
      if (drawable != null && !imageConfig.isBypassed()) {
         Bitmap base;
         if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            base = bd.getBitmap();
            if (base != null) {
               // A bitmap already in the cache map is shown as is rather than processed again.
               if (BitmapCache.known.containsKey(base)) {
                  super.setImageDrawable(drawable);
                  return;
               }
            } else {
               boolean cacheEnabled = BitmapCache.enabled;
            }
         }

         Bitmap bitmap;
         if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
            // A recycled bitmap cannot be drawn from, so it counts as none and the drawable is
            // shown directly.
            if (bitmap == null || bitmap.isRecycled()) {
               bitmap = null;
            }
         } else {
            // Non-bitmap drawables are rasterized into a square whose side is the largest of the
            // intrinsic and layout dimensions.
            int size = Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (this.getLayoutParams() != null) {
               size = Math.max(size, Math.max(this.getLayoutParams().width, this.getLayoutParams().height));
            }

            // Intrinsic sizes of -1 and layout values of -1 or -2 leave size at zero or below, so
            // it falls back to 48dp, which is 96 pixels at density 2.0.
            if (size <= 0) {
               size = Math.round(this.getResources().getDisplayMetrics().density * 48.0F);
            }

            try {
               base = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
               bitmap = base;
               Drawable tmpDrawable = drawable;
               // Drawing a fresh mutated copy keeps setBounds from changing the caller's drawable.
               if (drawable.getConstantState() != null) {
                  tmpDrawable = drawable.getConstantState().newDrawable(this.getResources()).mutate();
               }

               tmpDrawable.setBounds(0, 0, size, size);
               tmpDrawable.draw(new Canvas(bitmap));
            } catch (RuntimeException | OutOfMemoryError e) {
               bitmap = null;
            }
         }

         if (bitmap == null) {
            super.setImageDrawable(drawable);
         } else {
            // The view stays empty until the task's result arrives.
            super.setImageDrawable(null);
            ExecutorUtils2.execute(new UiTaskRunnable(this, this.getContext(), bitmap, imageConfig, token, (byte)13));
         }
      } else {
         super.setImageDrawable(drawable);
      }

   }

   @Override
   public void setImageResource(int resId) {
      // A resource id of 0 clears the image.
      Drawable d = null;
      if (resId != 0) {
         d = this.getContext().getDrawable(resId);
      }

      this.setImageDrawable(d);
   }

   public AsyncImageView(Context context) {
      super(context);
   }
}
