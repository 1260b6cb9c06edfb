/*
 * Adapts several callbacks to the one Function1 interface, chosen by the variant given to the
 * constructor. It can turn a waterfall DataItem into a text label, pass a BannerAdState to
 * BannerRefresher.refreshIfVisible, or reduce a coroutine context element to a Job.
 */
package app.banner;

import com.tapminds.network.DataItem;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import core.UnitValue;

/**
 * The variant picks the behaviour. 0 formats a DataItem, 1 to 3 call refreshIfVisible, and any
 * other value returns the element as a Job or null.
 */
public final class BannerEventMapper implements Function1 {
    /**
     * Fixed at construction; every invoke call dispatches on it.
     */
    public final int switching_field;

    public BannerEventMapper(int variant) {
        this.switching_field = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.switching_field) {
            case 0: {
                DataItem dataItem = (DataItem) obj;
                // getClass() acts as a null check: a null argument throws NullPointerException
                // here rather than inside the concatenation.
                dataItem.getClass();
                // Example: partner "A", ad unit "u1" and priority 2 give "A:u1(p2)".
                return dataItem.getPartner() + ":" + dataItem.getAdUnitId() + "(p" + dataItem.getPriority() + ")";
            }
            // Variants 1, 2 and 3 behave alike, and each returns the Unit singleton so the result
            // fits Function1.
            case 1: {
                BannerAdState bannerAdState = (BannerAdState) obj;
                bannerAdState.getClass();
                BannerRefresher.refreshIfVisible(bannerAdState);
                return unitValue;
            }
            case 2: {
                BannerAdState bannerAdState = (BannerAdState) obj;
                bannerAdState.getClass();
                BannerRefresher.refreshIfVisible(bannerAdState);
                return unitValue;
            }
            case 3: {
                BannerAdState bannerAdState = (BannerAdState) obj;
                bannerAdState.getClass();
                BannerRefresher.refreshIfVisible(bannerAdState);
                return unitValue;
            }
            default: {
                // Any element that is not a Job maps to null.
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof Job ? (Job) element : null;
            }
        }
    }
}
