/*
 * Lists what the app asks of the WebView provider: new WebView backends, its supported features,
 * and shared objects for profiles, statics and type conversion.
 */
package webkit;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The app-side face of the WebView provider's factory. */
public interface ProviderFactory {
    /**
     * Receives the app's WebView, which wraps the provider object returned.
     */
    WebViewProviderBoundaryInterface createWebView(WebView wrapperWebView);

    String[] featureList();

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
