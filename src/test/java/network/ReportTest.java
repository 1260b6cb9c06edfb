/*
 * Sends one impression report through ApiUtils to a local server and checks that every string
 * argument arrives under its key and the number arrives under amount.
 */
package network;

import static org.junit.Assert.assertEquals;

import adserver.AdServerStub;

import com.google.gson.JsonObject;
import com.tapminds.network.AdRestManagerImpl;
import com.tapminds.network.ApiUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Test
    public void impressionReportArrivesWithItsValues() throws Exception {
        AdServerStub stub = AdServerStub.start("[]", null);
        try {
            AdRestManagerImpl.setBaseUrl(stub.baseUrl());
            new ApiUtils().callImpressionRequestAPI("11", "22", "33", "Interstitial", "revenue", "", "gam", "SUCCESS", "req-9", "4", "resp-1", "2.0", "AdMob", 1500L, "7", "home", "gam-partner");
            // Waits up to ten seconds, since the report may be sent after the call returns.
            JsonObject report = stub.reports.poll(10, TimeUnit.SECONDS);
            String[] keys = {"appId", "adapterId", "placementId", "adType", "event", "errorMessage", "partner", "result", "requestId", "versionId", "responseId", "sdkVersion", "adapterName", "sizeId", "placementName", "adPartner"};
            // Values follow the call's argument order with 1500L left out; that argument is
            // checked as the number amount below.
            String[] values = {"11", "22", "33", "Interstitial", "revenue", "", "gam", "SUCCESS", "req-9", "4", "resp-1", "2.0", "AdMob", "7", "home", "gam-partner"};
            for (int i = 0; i < keys.length; i++) {
                assertEquals(keys[i], values[i], report.get(keys[i]).getAsString());
            }
            assertEquals(1500L, report.get("amount").getAsLong());
        } finally {
            stub.stop();
        }
    }
}
