/*
 * Decodes an image source into an AnimatedImageResource through the platform ImageDecoder. A
 * HeaderListener built from the mode, orientation and options configures the decode. Any result
 * that is not an AnimatedImageDrawable is logged and yields null. Instances only hold a frame list
 * and a FrameSource.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatedImageDecoder {
   public final ArrayList frames;
   public final FrameSource frameSource;

   public static AnimatedImageResource decodeAnimatedImage(ImageDecoder.Source source, int cppMode, int orientation, DecodeOptions options) throws IOException {
      Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(cppMode, orientation, options));
      AnimatedImageResource result;
      if (drawable instanceof AnimatedImageDrawable) {
         result = new AnimatedImageResource((AnimatedImageDrawable)drawable);
      } else {
         // Failure is reported to callers as a null return, not as an exception.
         ErrorLog.log(drawable, "Received unexpected drawable type for animated image, failing: ");
         result = null;
      }

      return result;
   }

   public AnimatedImageDecoder(ArrayList frames, FrameSource frameSource) {
      this.frames = frames;
      this.frameSource = frameSource;
   }
}
