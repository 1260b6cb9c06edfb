/*
 * The constructor copies each present asset of a IxveTiaNativeAd into the mapper once, leaves
 * click handling and impression recording to the Google SDK, and the overridden hooks then pass
 * clicks, impressions and the tracked clickable views back to that ad, reporting clicks and
 * impressions only while adCallback is set.
 */
package loader;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tapminds.ads.native_.IxveTiaNativeAd;

import java.util.List;
import java.util.Map;

import image.AdImageAdapter;
import util.CollectionUtils;
import util.ListUtils;

/**
 * Maps a IxveTiaNativeAd onto the Google native ad fields and forwards clicks and impressions back
 * to it.
 */
public final class IxveTiaNativeAdMapper extends NativeAdMapper
{

    /**
     * Source ad; its assets are read once in the constructor, and it receives every forwarded
     * click, impression and view-tracking call.
     */
    public final IxveTiaNativeAd ixveTiaAd;
    /**
     * Null until assigned. While null, clicks and impressions still reach ixveTiaAd but are not
     * reported.
     */
    public MediationNativeAdCallback adCallback;

    /**
     * Each asset getter is called once, and a null result skips its setter, so the mapper keeps
     * its default for that field.
     */
    public IxveTiaNativeAdMapper(IxveTiaNativeAd ixveTiaAd)
    {
        this.ixveTiaAd = ixveTiaAd;
        
        /*Set ad headline*/
        String headline = ixveTiaAd.getTitle();
        if(headline != null) {
            setHeadline(headline);
        }

        String body = ixveTiaAd.getBody();
        if(body != null) {
            setBody(body);
        }

        IxveTiaNativeAd.IxveTiaNativeAdImage mainImage = ixveTiaAd.getMainImage();
        if(mainImage != null) {
            // The single main image becomes a one-element list holding an AdImageAdapter built
            // from its drawable and URI.
            setImages(ListUtils.listOf(new NativeAd.Image[]{new AdImageAdapter(mainImage.getDrawable(), mainImage.getUri())}));
        }

        IxveTiaNativeAd.IxveTiaNativeAdImage icon = ixveTiaAd.getIcon();
        if(icon != null) {
            setIcon(new AdImageAdapter(icon.getDrawable(), icon.getUri()));
        }

        View adChoices = ixveTiaAd.getAdChoise();
        if(adChoices != null) {
            setAdChoicesContent(adChoices);
        }

        String callToAction = ixveTiaAd.getCallToAction();
        if(callToAction != null) {
            setCallToAction(callToAction);
        }

        String advertiser = ixveTiaAd.getAdvertiser();
        if(advertiser != null) {
            setAdvertiser(advertiser);
        }

        Number starRating = ixveTiaAd.getStarRating();
        if(starRating != null) {
            // Any Number is accepted; for example, an Integer 4 becomes 4.0.
            setStarRating(starRating.doubleValue());
        }

        String store = ixveTiaAd.getStore();
        if(store != null) {
            setStore(store);
        }

        String price = ixveTiaAd.getPrice();
        if(price != null) {
            setPrice(price);
        }

        // Set without a null check, unlike the assets above.
        setHasVideoContent(ixveTiaAd.getHasVideoContent());
        setMediaContentAspectRatio(ixveTiaAd.getMediaContentAspectRatio());
        
        /*
        * Let the Google SDK handle clicks.
        */
        setOverrideClickHandling(false);

        /*
        * Let the Google SDK record impressions.
        */
        setOverrideImpressionRecording(false);
    }

    @Override
    public void handleClick(final View view) {
        // Throws NullPointerException on a null view before the ad is touched.
        view.getClass();
        this.ixveTiaAd.handleClick(view);
        // Reads the field once into a local, so the null check and the report use the same
        // reference; the ad handles the click before it is reported.
        final MediationNativeAdCallback adCallback = this.adCallback;
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void recordImpression() {
        this.ixveTiaAd.recordImpression();
        final MediationNativeAdCallback adCallback = this.adCallback;
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public void trackViews(final View view, final Map clickableAssetViews, final Map nonClickableAssetViews) {
        // These three calls throw NullPointerException on any null argument.
        view.getClass();
        clickableAssetViews.getClass();
        nonClickableAssetViews.getClass();
        // Only the clickable map's view values go to the ad, and view must be a ViewGroup or the
        // cast throws ClassCastException.
        final List clickableViews = CollectionUtils.toList(clickableAssetViews.values());
        this.ixveTiaAd.prepareForInteraction(clickableViews, (ViewGroup)view);
    }
}
