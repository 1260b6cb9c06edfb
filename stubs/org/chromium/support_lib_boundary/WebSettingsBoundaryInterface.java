// Stand-in for the WebView provider's boundary interface WebSettingsBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
