/*
 * Reports one ad event by putting every argument into an ordered map, serialising it with Gson on
 * the calling thread, and posting it to the event path from a new daemon thread. That thread only
 * logs the HTTP status or the exception. Nothing is returned to the caller and a failed report is
 * not retried.
 */
package com.tapminds.network;

import android.util.Log;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reports ad events (impressions, clicks, revenue…) to the ad server: POST {baseUrl}/event. */
public final class ApiUtils {

    /** Sends on a background thread, so callers on the main thread never wait for the network. */
    public final void callImpressionRequestAPI(String appId, String adapterId, String placementId, String adType, String event, String errorMessage, String partner, String result, String requestId, String versionId, String responseId, String sdkVersion, String adapterName, long amount, String sizeId, String placementName, String adPartner) {
        // LinkedHashMap keeps this insertion order, so the JSON keys come out in the order listed
        // here.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("appId", appId);
        body.put("adapterId", adapterId);
        body.put("placementId", placementId);
        body.put("adType", adType);
        body.put("event", event);
        body.put("errorMessage", errorMessage);
        body.put("partner", partner);
        body.put("result", result);
        body.put("requestId", requestId);
        body.put("versionId", versionId);
        body.put("responseId", responseId);
        body.put("sdkVersion", sdkVersion);
        body.put("adapterName", adapterName);
        // amount is the only numeric value. With default Gson settings, a null string argument,
        // such as errorMessage, drops its key from the JSON rather than sending null.
        body.put("amount", amount);
        body.put("sizeId", sizeId);
        body.put("placementName", placementName);
        body.put("adPartner", adPartner);
        // Serialised before the thread starts, so the background thread only sees the finished
        // string and never touches the map.
        String json = new Gson().toJson(body);
        Thread thread = new Thread(() -> {
            try {
                HttpURLConnection connection = AdRestManagerImpl.post("event", json);
                Log.d("IxveTiaAdapter", "report " + event + ": " + connection.getResponseCode());
                // Reading the response code waits for the server's reply; disconnect then releases
                // the connection.
                connection.disconnect();
            } catch (Exception e) {
                Log.e("IxveTiaAdapter", "report " + event + " failed: " + e);
            }
        }, "IxveTia-report");
        // As a daemon, a pending report never keeps the process alive, so a report still in flight
        // at exit is lost.
        thread.setDaemon(true);
        thread.start();
    }
}
