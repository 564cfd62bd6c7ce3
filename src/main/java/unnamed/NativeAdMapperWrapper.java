/*
 * Serves the IUnifiedNativeAdMapper binder interface for a native ad, answering each call from one
 * of two kinds of backing object. The variant byte fixes the kind: 0 means source is a
 * NativeAdMapper, cast further to MetaNativeAdMapper in trackViews and releaseView, and any other
 * value means a NativeAdContent. onTransact reads a transaction code, calls the matching getter or
 * action, and writes a no-exception header followed by the result into the reply. For the mapper
 * kind, trackViews hands the ad's views to the Meta Audience Network SDK, and releaseView later
 * unregisters and destroys the ad and its media view.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdOptionsViewPosition;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class NativeAdMapperWrapper extends BaseBinderStub implements NativeAdMapperService {
   /**
    * Every method casts source according to this byte, so a source of the other type fails with
    * ClassCastException on its first use.
    */
   public final byte variant;
   public final Object source;

   public NativeAdMapperWrapper(Object source, byte variant) {
      // The descriptor passed to the base stub names the binder interface this object answers for.
      super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
      this.variant = variant;
      this.source = source;
   }

   /**
    * Returns the extras Bundle held by the source; transaction 16 writes it with
    * ParcelHelper.writeParcelable.
    */
   @Override
   public final Bundle getExtras() {
      switch(this.variant) {
      case 0:
         return ((NativeAdMapper)this.source).extras;
      default:
         return ((NativeAdContent)this.source).extras;
      }
   }

   /**
    * The cast and the getClass call in the mapper branch only check that source is a non-null
    * NativeAdMapper, and that kind always reports no video content.
    */
   @Override
   public final boolean hasVideoContent() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return false;
      default:
         return ((NativeAdContent)this.source).hasVideoContent;
      }
   }

   /**
    * For the mapper kind, this value becomes true once trackViews has run.
    */
   @Override
   public final boolean getOverrideImpressionRecording() {
      switch(this.variant) {
      case 0:
         return ((NativeAdMapper)this.source).overrideImpressionRecording;
      default:
         return ((NativeAdContent)this.source).overrideImpressionRecording;
      }
   }

   /**
    * Only the mapper kind releases anything; the view argument is unwrapped in both branches.
    */
   @Override
   public final void releaseView(ViewContext viewContext) {
      byte variant = this.variant;
      Object source = this.source;
      switch(variant) {
      case 0:
         View view = (View)ContextHolder.unwrap(viewContext);
         MetaNativeAdMapper mapper = (MetaNativeAdMapper)((NativeAdMapper)source);
         NativeAdBase ad;
         // The ad is unregistered from its views before it is destroyed, and the field is cleared
         // afterwards, so a repeated release skips this block.
         if (mapper.nativeAdBase != null) {
            ad = mapper.nativeAdBase;
            ad.unregisterView();
            ad = mapper.nativeAdBase;
            ad.destroy();
            mapper.nativeAdBase = null;
         }

         // The media view is destroyed and cleared in the same way, so a second call skips it too.
         if (mapper.adMediaView != null) {
            MediaView mediaView = mapper.adMediaView;
            mediaView.destroy();
            mapper.adMediaView = null;
         }
         return;
      default:
         View releasedView = (View)ContextHolder.unwrap(viewContext);
         // For the content kind, the cast and getClass only check the type of source.
         source = this.source;
         ((NativeAdContent)source).getClass();
      }
   }

   /**
    * Both kinds report a duration of 0 after checking the type of source.
    */
   @Override
   public final float getMediaDuration() {
      switch(this.variant) {
      case 0:
         ((NativeAdMapper)this.source).getClass();
         return 0.0F;
      default:
         ((NativeAdContent)this.source).getClass();
         return 0.0F;
      }
   }

   /**
    * Neither kind records anything here beyond checking that source has the expected type.
    */
   @Override
   public final void recordImpression() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return;
      default:
         Object content = this.source;
         ((NativeAdContent)content).getClass();
      }
   }

   /**
    * Each argument is a ContextHolder that is unwrapped into a container view and two maps of
    * asset views keyed by asset id.
    */
   @Override
   public final void trackViews(ViewContext containerContext, ViewContext clickableContext, ViewContext nonClickableContext) {
      byte variant = this.variant;
      Object source = this.source;
      switch(variant) {
      case 0:
         HashMap clickableViews = (HashMap)ContextHolder.unwrap(clickableContext);
         HashMap nonClickableViews = (HashMap)ContextHolder.unwrap(nonClickableContext);
         View containerView = (View)ContextHolder.unwrap(containerContext);
         MetaNativeAdMapper mapper = (MetaNativeAdMapper)((NativeAdMapper)source);
         // The flag is set before any checks, so getOverrideImpressionRecording (transaction 18)
         // returns true even when a warning path below returns without registering.
         mapper.overrideImpressionRecording = true;
         // All clickable asset views, the icon included, are passed to the SDK as one clickable
         // list.
         ArrayList clickableAssets = new ArrayList(clickableViews.values());
         // The icon asset is registered under the key "3003".
         View iconView = (View)clickableViews.get("3003");
         NativeAdBase nativeAd = mapper.nativeAdBase;
         // A banner ad needs an ImageView icon. When the icon is missing or has another type, only
         // a warning is logged and the ad stays unregistered.
         if (nativeAd instanceof NativeBannerAd) {
            if (iconView == null) {
               Log.w(FacebookMediationAdapter.TAG, "Missing or invalid native ad icon asset. Meta Audience Network impression recording might be impacted for this ad.");
               return;
            } else if (!(iconView instanceof ImageView)) {
               StringBuilder message = new StringBuilder();
               message.append("Native ad icon asset is rendered with an incompatible class type. Meta Audience Network impression recording might be impacted for this ad. Expected: ImageView, actual: ");
               Class iconClass = iconView.getClass();
               message.append(iconClass);
               message.append(".");
               String text = message.toString();
               Log.w(FacebookMediationAdapter.TAG, text);
               return;
            } else {
               NativeBannerAd bannerAd = (NativeBannerAd)nativeAd;
               NativeAdOptionsConfig options = mapper.adOptions;
               // adChoicesPlacement 0 maps to top left, 1 to top right, 2 to bottom right and 3 to
               // bottom left. Any other value, or null options, leaves the SDK's default position.
               if (options != null) {
                  int placement = options.adChoicesPlacement;
                  if (placement != 0) {
                     if (placement == 1) {
                        bannerAd.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.TOP_RIGHT);
                     } else if (placement == 2) {
                        bannerAd.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.BOTTOM_RIGHT);
                     } else if (placement == 3) {
                        bannerAd.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.BOTTOM_LEFT);
                     }
                  } else {
                     bannerAd.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.TOP_LEFT);
                  }
               }

               bannerAd.registerViewForInteraction(containerView, (ImageView)iconView, clickableAssets);
               return;
            }
         } else if (nativeAd instanceof NativeAd) {
            NativeAd ad = (NativeAd)nativeAd;
            NativeAdOptionsConfig adOptions = mapper.adOptions;
            if (adOptions != null) {
               int position = adOptions.adChoicesPlacement;
               if (position != 0) {
                  if (position == 1) {
                     ad.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.TOP_RIGHT);
                  } else if (position == 2) {
                     ad.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.BOTTOM_RIGHT);
                  } else if (position == 3) {
                     ad.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.BOTTOM_LEFT);
                  }
               } else {
                  ad.setPreferredAdOptionsViewPosition(NativeAdOptionsViewPosition.TOP_LEFT);
               }
            }

            // Unlike the banner case, an icon that is not an ImageView does not block
            // registration; the overload without an icon view is used instead.
            if (iconView instanceof ImageView) {
               MediaView mediaView = mapper.adMediaView;
               ImageView iconImageView = (ImageView)iconView;
               ad.registerViewForInteraction(containerView, mediaView, iconImageView, clickableAssets);
               return;
            }

            Log.w(FacebookMediationAdapter.TAG, "Native icon asset is not of type ImageView. Calling registerViewForInteraction() without a reference to the icon view.");
            ad.registerViewForInteraction(containerView, mapper.adMediaView, clickableAssets);
            return;
         } else {
            Log.w(FacebookMediationAdapter.TAG, "Native ad type is not of type NativeAd or NativeBannerAd. It is not currently supported by the Meta Audience Network Adapter. Meta Audience Network impression recording might be impacted for this ad.");
            return;
         }
      default:
         // For the content kind, the views are unwrapped and the type of source is checked. A
         // container already present in ViewRegistry.registeredViews triggers
         // AdViewChecks.onRegisteredView.
         HashMap clickableMap = (HashMap)ContextHolder.unwrap(clickableContext);
         HashMap nonClickableMap = (HashMap)ContextHolder.unwrap(nonClickableContext);
         View trackedView = (View)ContextHolder.unwrap(containerContext);
         NativeAdContent content = (NativeAdContent)source;
         content.getClass();
         Object registered = ViewRegistry.registeredViews.get(trackedView);
         if (registered != null) {
            AdViewChecks.onRegisteredView();
         }
      }
   }

   /**
    * Headline, body, call to action and advertiser are each read straight from the field of the
    * matching kind, with no default.
    */
   @Override
   public final String getHeadline() {
      int variant = this.variant;
      String headline;
      Object src;
      switch(variant) {
      case 0:
         src = this.source;
         headline = ((NativeAdMapper)src).headline;
         break;
      default:
         src = this.source;
         headline = ((NativeAdContent)src).headline;
      }

      return headline;
   }

   /**
    * Each kind's images are copied into a new list of NativeAdImage binders. A null source list
    * yields an empty list, so this never returns null.
    */
   @Override
   public final List getImages() {
      switch(this.variant) {
      case 0:
         ArrayList mappedImages = ((NativeAdMapper)this.source).images;
         ArrayList images = new ArrayList();
         if (mappedImages != null) {
            Iterator mappedIterator = mappedImages.iterator();

            while(mappedIterator.hasNext()) {
               MappedImage image = (MappedImage)mappedIterator.next();
               images.add(new NativeAdImage(image.getDrawable(), image.getUri(), image.getScale(), image.getWidth(), image.getHeight(), null));
            }
         }

         return images;
      default:
         ArrayList dataImages = ((NativeAdContent)this.source).images;
         ArrayList result = new ArrayList();
         if (dataImages != null) {
            Iterator dataIterator = dataImages.iterator();

            while(dataIterator.hasNext()) {
               AdImageData data = (AdImageData)dataIterator.next();
               result.add(new NativeAdImage(data.drawable, data.uri, data.scale, data.width, data.height, null));
            }
         }

         return result;
      }
   }

   /**
    * The mapper's icon has no size fields, so it gets scale 1.0 and width and height of -1. A null
    * icon gives null for both kinds.
    */
   @Override
   public final NativeAdImageBinder getIcon() {
      switch(this.variant) {
      case 0:
         IconImage icon = ((NativeAdMapper)this.source).icon;
         if (icon != null) {
            return new NativeAdImage(icon.drawable, icon.uri, 1.0, -1, -1, null);
         }

         return null;
      default:
         AdImageData iconData = ((NativeAdContent)this.source).icon;
         if (iconData != null) {
            return new NativeAdImage(iconData.drawable, iconData.uri, iconData.scale, iconData.width, iconData.height, null);
         }

         return null;
      }
   }

   @Override
   public final String getBody() {
      int variant = this.variant;
      String body;
      Object src;
      switch(variant) {
      case 0:
         src = this.source;
         body = ((NativeAdMapper)src).body;
         break;
      default:
         src = this.source;
         body = ((NativeAdContent)src).body;
      }

      return body;
   }

   @Override
   public final float getVideoRating() {
      switch(this.variant) {
      case 0:
         ((NativeAdMapper)this.source).getClass();
         return 0.0F;
      default:
         ((NativeAdContent)this.source).getClass();
         return 0.0F;
      }
   }

   @Override
   public final String getCallToAction() {
      int variant = this.variant;
      String callToAction;
      Object src;
      switch(variant) {
      case 0:
         src = this.source;
         callToAction = ((NativeAdMapper)src).callToAction;
         break;
      default:
         src = this.source;
         callToAction = ((NativeAdContent)src).callToAction;
      }

      return callToAction;
   }

   /**
    * The store and the price from getPriceText come only from the content kind; the mapper kind
    * returns null after checking its type.
    */
   @Override
   public final String getStore() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return null;
      default:
         return ((NativeAdContent)this.source).store;
      }
   }

   /**
    * The mapper kind always returns -1.0. The content kind unboxes its rating, or returns -1.0
    * when the rating is null, so callers get -1.0 whenever no rating is set.
    */
   @Override
   public final double getStarRating() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return -1.0D;
      default:
         Object content = this.source;
         Double rating = ((NativeAdContent)content).starRating;
         double value;
         if (rating != null) {
            value = rating;
         } else {
            value = -1.0D;
         }

         return value;
      }
   }

   @Override
   public final String getAdvertiser() {
      int variant = this.variant;
      String advertiser;
      Object src;
      switch(variant) {
      case 0:
         src = this.source;
         advertiser = ((NativeAdMapper)src).advertiser;
         break;
      default:
         src = this.source;
         advertiser = ((NativeAdContent)src).advertiser;
      }

      return advertiser;
   }

   /**
    * Only the mapper kind can supply a media view, wrapped in a ContextHolder so it can cross the
    * binder. A null view, or the content kind, gives null.
    */
   @Override
   public final ViewContext getMediaView() {
      byte variant = this.variant;
      Object src;
      ContextHolder holder;
      switch(variant) {
      case 0:
         src = this.source;
         MediaView mediaView = ((NativeAdMapper)src).mediaView;
         if (mediaView != null) {
            holder = new ContextHolder(mediaView);
            return holder;
         }

         holder = null;
         return holder;
      default:
         Object content = this.source;
         ((NativeAdContent)content).getClass();
         return null;
      }
   }

   /**
    * The controller is read while holding holder.lock. The mapper kind and a null holder both give
    * null.
    */
   @Override
   public final VideoControllerBinder getVideoController() {
      switch(this.variant) {
      case 0:
         return null;
      default:
         VideoControllerHolder holder = ((NativeAdContent)this.source).videoControllerHolder;
         VideoControllerBinder controller = null;
         if (holder != null) {
            synchronized(holder.lock) {
               controller = holder.controller;
            }
         }

         return controller;
      }
   }

   @Override
   public final String getPriceText() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return null;
      default:
         return ((NativeAdContent)this.source).price;
      }
   }

   /**
    * Both kinds return null here, after checking the type of source.
    */
   @Override
   public final ViewContext getAdChoicesContent() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return null;
      default:
         Object content = this.source;
         ((NativeAdContent)content).getClass();
         return null;
      }
   }

   /**
    * Neither kind acts on the click view beyond unwrapping it and checking the type of source.
    */
   @Override
   public final void registerClickView(ViewContext viewContext) {
      byte variant = this.variant;
      Object source = this.source;
      switch(variant) {
      case 0:
         View view = (View)ContextHolder.unwrap(viewContext);
         ((NativeAdMapper)source).getClass();
         return;
      default:
         View clickView = (View)ContextHolder.unwrap(viewContext);
         source = this.source;
         ((NativeAdContent)source).getClass();
      }
   }

   /**
    * Transaction 12 does not call this method; it writes a null binder directly.
    */
   @Override
   public final AdChoicesInfo getAdChoicesInfo() {
      switch(this.variant) {
      case 0:
         return null;
      default:
         return null;
      }
   }

   /**
    * Both kinds report an aspect ratio of 0 after checking the type of source.
    */
   @Override
   public final float getMediaAspectRatio() {
      switch(this.variant) {
      case 0:
         ((NativeAdMapper)this.source).getClass();
         return 0.0F;
      default:
         ((NativeAdContent)this.source).getClass();
         return 0.0F;
      }
   }

   // Dispatches incoming binder transaction codes to the mapper methods.
   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Every code from 2 to 26 is handled and returns true; any other code returns false and
      // leaves the reply untouched.
      boolean handled = true;
      switch(code) {
      case 2:
         String headline = this.getHeadline();
         // Each case writes the no-exception header before the result, matching the order in which
         // the caller reads the reply.
         reply.writeNoException();
         reply.writeString(headline);
         break;
      case 3:
         List images = this.getImages();
         reply.writeNoException();
         reply.writeList(images);
         break;
      case 4:
         String body = this.getBody();
         reply.writeNoException();
         reply.writeString(body);
         break;
      case 5:
         NativeAdImageBinder icon = this.getIcon();
         reply.writeNoException();
         // Binder-typed results such as the icon, video controller and views go through
         // ParcelHelper.writeStrongInterface instead of being written as plain values.
         ParcelHelper.writeStrongInterface(reply, icon);
         break;
      case 6:
         String advertiser = this.getAdvertiser();
         reply.writeNoException();
         reply.writeString(advertiser);
         break;
      case 7:
         String callToAction = this.getCallToAction();
         reply.writeNoException();
         reply.writeString(callToAction);
         break;
      case 8:
         double starRating = this.getStarRating();
         reply.writeNoException();
         reply.writeDouble(starRating);
         break;
      case 9:
         String store = this.getStore();
         reply.writeNoException();
         reply.writeString(store);
         break;
      case 10:
         String price = this.getPriceText();
         reply.writeNoException();
         reply.writeString(price);
         break;
      case 11:
         VideoControllerBinder videoController = this.getVideoController();
         reply.writeNoException();
         ParcelHelper.writeStrongInterface(reply, videoController);
         break;
      case 12:
         reply.writeNoException();
         ClassLoader adChoicesLoader = ParcelHelper.classLoader;
         // Code 12 always answers with a null binder, without calling getAdChoicesInfo.
         reply.writeStrongBinder(null);
         break;
      case 13:
         ViewContext adChoicesContent = this.getAdChoicesContent();
         reply.writeNoException();
         ParcelHelper.writeStrongInterface(reply, adChoicesContent);
         break;
      case 14:
         ViewContext mediaView = this.getMediaView();
         reply.writeNoException();
         ParcelHelper.writeStrongInterface(reply, mediaView);
         break;
      case 15:
         ViewContext adIcon = this.getAdIcon();
         reply.writeNoException();
         ParcelHelper.writeStrongInterface(reply, adIcon);
         break;
      case 16:
         Bundle extras = this.getExtras();
         reply.writeNoException();
         ParcelHelper.writeParcelable(reply, extras);
         break;
      case 17:
         // Booleans travel as ints, 1 for true and 0 for false.
         int hasVideo = this.hasVideoContent() ? 1 : 0;
         reply.writeNoException();
         ClassLoader videoContentLoader = ParcelHelper.classLoader;
         reply.writeInt(hasVideo);
         break;
      case 18:
         int overrideRecording = this.getOverrideImpressionRecording() ? 1 : 0;
         reply.writeNoException();
         ClassLoader overrideLoader = ParcelHelper.classLoader;
         reply.writeInt(overrideRecording);
         break;
      case 19:
         this.trackImpression();
         reply.writeNoException();
         break;
      case 20:
         // An incoming view arrives as a strong binder and is wrapped by
         // ContextHolder.asInterface. enforceNoDataAvail runs after all arguments are read and
         // before the action runs.
         ViewContext clickView = ContextHolder.asInterface(data.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(data);
         this.registerClickView(clickView);
         reply.writeNoException();
         break;
      case 21:
         // The three binders are read in the order container, clickable map, non-clickable map,
         // which must match the order the caller wrote them.
         ViewContext containerView = ContextHolder.asInterface(data.readStrongBinder());
         ViewContext clickableViews = ContextHolder.asInterface(data.readStrongBinder());
         ViewContext nonClickableViews = ContextHolder.asInterface(data.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(data);
         this.trackViews(containerView, clickableViews, nonClickableViews);
         reply.writeNoException();
         break;
      case 22:
         ViewContext releasedView = ContextHolder.asInterface(data.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(data);
         this.releaseView(releasedView);
         reply.writeNoException();
         break;
      case 23:
         float aspectRatio = this.getMediaAspectRatio();
         reply.writeNoException();
         reply.writeFloat(aspectRatio);
         break;
      case 24:
         float duration = this.getMediaDuration();
         reply.writeNoException();
         reply.writeFloat(duration);
         break;
      case 25:
         float videoRating = this.getVideoRating();
         reply.writeNoException();
         reply.writeFloat(videoRating);
         break;
      case 26:
         this.recordImpression();
         reply.writeNoException();
         break;
      default:
         handled = false;
      }

      return handled;
   }

   /**
    * Only the content kind can supply an ad icon, wrapped in a ContextHolder. A null icon, or the
    * mapper kind, gives null.
    */
   @Override
   public final ViewContext getAdIcon() {
      byte variant = this.variant;
      Object src;
      ContextHolder holder;
      switch(variant) {
      case 0:
         holder = null;
         break;
      default:
         src = this.source;
         Object adIcon = ((NativeAdContent)src).adIcon;
         if (adIcon != null) {
            holder = new ContextHolder(adIcon);
         } else {
            holder = null;
         }
      }

      return holder;
   }

   /**
    * Transaction 19 reaches this method, which only checks the type of source for either kind.
    */
   @Override
   public final void trackImpression() {
      switch(this.variant) {
      case 0:
         Object mapper = this.source;
         ((NativeAdMapper)mapper).getClass();
         return;
      default:
         Object content = this.source;
         ((NativeAdContent)content).getClass();
      }
   }
}
