/*
 * Declares the ad unit id, the custom parameters and the test flag that each request exposes.
 */
package com.tapminds.adapter.listener;

import android.os.Bundle;

/** One ad request as the host gave it; its hashCode keys the loaded ad until it is shown. */
public interface IxveTiaAdapterResponseParameters {
    String getAdUnitId();
    Bundle getCustomParameters();
    boolean isTesting();
}
