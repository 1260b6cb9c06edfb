/*
 * Binds the manager's loaded AdMob native ad to caller-supplied views by wrapping them in a new
 * NativeAdView, registering the asset views on it and then calling setNativeAd. It handles two
 * layouts. In an IxveTiaNativeAdView container, the asset views come from its getters and its main
 * view is moved into the wrapper. In any other container, views in the supplied list are matched
 * to assets by Integer tags.
 */
package admob;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tapminds.admob.AdMobManager;
import com.tapminds.ads.native_.IxveTiaNativeAd;
import com.tapminds.ads.native_.IxveTiaNativeAdView;

import java.util.Iterator;
import java.util.List;

public final class NativeAdInteraction extends IxveTiaNativeAd {
    public final AdMobManager manager;

    /**
     * builder.getClass() throws on null, but only after super(builder) has already received it.
     */
    public NativeAdInteraction(AdMobManager adMobManager, Builder builder) {
        super(builder);
        builder.getClass();
        this.manager = adMobManager;
    }

    @Override // com.tapminds.ads.native_.IxveTiaNativeAd
    public final boolean prepareForInteraction(List list, ViewGroup viewGroup) {
        ViewGroup mediaParent;
        list.getClass();
        viewGroup.getClass();
        AdMobManager adMobManager = this.manager;
        NativeAd nativeAd = adMobManager.loadedNativeAd;
        // loadedNativeAd is set by NativeAdListener.onNativeAdLoaded; while it is null nothing is
        // built and false is returned.
        if (nativeAd == null) {
            return false;
        }
        try {
            NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());
            // The main view is moved from the container into the wrapper, and the wrapper takes
            // its place. The asset views supplied by IxveTiaNativeAdView are then registered on
            // the wrapper.
            if (viewGroup instanceof IxveTiaNativeAdView) {
                Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " Container is IxveTiaNativeAdView");
                View mainView = ((IxveTiaNativeAdView) viewGroup).getMainView();
                viewGroup.removeView(mainView);
                nativeAdView.addView(mainView);
                viewGroup.addView(nativeAdView);
                nativeAdView.setIconView(((IxveTiaNativeAdView) viewGroup).getIconView());
                nativeAdView.setHeadlineView(((IxveTiaNativeAdView) viewGroup).getTitleView());
                nativeAdView.setAdvertiserView(((IxveTiaNativeAdView) viewGroup).getAdvertiserView());
                nativeAdView.setBodyView(((IxveTiaNativeAdView) viewGroup).getBodyView());
                nativeAdView.setCallToActionView(((IxveTiaNativeAdView) viewGroup).getCallToActionView());
                // The base class's media view is optional: a MediaView gets the ad's media content
                // and is registered as media, an ImageView becomes the image view, and any other
                // type is left unregistered.
                View mediaView = getMediaView();
                if (mediaView != null) {
                    if (mediaView instanceof MediaView) {
                        MediaContent mediaContent = nativeAd.getMediaContent();
                        if (mediaContent != null) {
                            ((MediaView) mediaView).setMediaContent(mediaContent);
                        }
                        nativeAdView.setMediaView((MediaView) mediaView);
                    } else if (mediaView instanceof ImageView) {
                        nativeAdView.setImageView(mediaView);
                    }
                }
                // Binding happens only after every asset view has been set on the wrapper.
                nativeAdView.setNativeAd(nativeAd);
                return true;
            }
            // Other containers: each view in list names its asset by an Integer tag (1 headline, 2
            // media slot, 3 icon, 4 body, 5 call to action, 8 advertiser); untagged views,
            // non-Integer tags and other numbers are skipped.
            Iterator it = list.iterator();
            View adMediaView = null;
            ViewGroup mediaContainer = null;
            while (it.hasNext()) {
                View child = (View) it.next();
                Object tag = child.getTag();
                if (tag != null) {
                    // A non-Integer tag is nulled so that the Integer cast below cannot throw.
                    if (!(tag instanceof Integer)) {
                        tag = null;
                    }
                    if (tag != null) {
                        switch (((Integer) tag).intValue()) {
                            case 1:
                                nativeAdView.setHeadlineView(child);
                                continue;
                            case 2:
                                adMediaView = getMediaView();
                                // For tag 2, the base class's media view is placed later, and the
                                // tagged view becomes the wrapper's target if it is a ViewGroup. A
                                // later tag-2 view overrides an earlier one, and a non-ViewGroup
                                // one sends the wrapper back to the original container.
                                mediaContainer = child instanceof ViewGroup ? (ViewGroup) child : null;
                                break;
                            case 3:
                                nativeAdView.setIconView(child);
                                break;
                            case 4:
                                nativeAdView.setBodyView(child);
                                break;
                            case 5:
                                nativeAdView.setCallToActionView(child);
                                break;
                            case 8:
                                nativeAdView.setAdvertiserView(child);
                                break;
                        }
                    }
                }
            }
            if (mediaContainer != null) {
                viewGroup = mediaContainer;
            }
            // RelativeLayout and FrameLayout targets take the wrapper with match-parent params;
            // any other target gets a wrapper measured and laid out by hand.
            boolean fillsContainer = (viewGroup instanceof RelativeLayout) || (viewGroup instanceof FrameLayout);
            if (adMediaView != null) {
                // A view that already has a parent cannot be added to another ViewGroup, so the
                // media view is detached first.
                ViewParent parent = adMediaView.getParent();
                if (parent instanceof ViewGroup) {
                    mediaParent = (ViewGroup) parent;
                } else {
                    mediaParent = null;
                }
                if (mediaParent != null) {
                    mediaParent.removeView(adMediaView);
                }
                if (adMediaView instanceof MediaView) {
                    MediaContent mediaContent = nativeAd.getMediaContent();
                    if (mediaContent != null) {
                        ((MediaView) adMediaView).setMediaContent(mediaContent);
                    }
                }
                // -1 is MATCH_PARENT, so the media view fills the wrapper in both directions.
                nativeAdView.addView(adMediaView, new ViewGroup.LayoutParams(-1, -1));
                if (adMediaView instanceof MediaView) {
                    nativeAdView.setMediaView((MediaView) adMediaView);
                } else if (adMediaView instanceof ImageView) {
                    nativeAdView.setImageView(adMediaView);
                }
            }
            nativeAdView.setNativeAd(nativeAd);
            Log.d(adMobManager.getTAG(), adMobManager.getTAG1() + " setNativeAd called successfully");
            if (!fillsContainer) {
                // 1073741824 is MeasureSpec.EXACTLY; the wrapper takes the target's current size,
                // which is 0 by 0 if the target has not been laid out yet.
                nativeAdView.measure(View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(viewGroup.getHeight(), 1073741824));
                nativeAdView.layout(0, 0, viewGroup.getWidth(), viewGroup.getHeight());
                viewGroup.addView(nativeAdView);
                return true;
            }
            viewGroup.addView(nativeAdView, new ViewGroup.LayoutParams(-1, -1));
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
