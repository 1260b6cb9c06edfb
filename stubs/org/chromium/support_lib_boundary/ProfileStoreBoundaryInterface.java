// Stand-in for the WebView provider's boundary interface ProfileStoreBoundaryInterface (no members are called).
package org.chromium.support_lib_boundary;

public interface ProfileStoreBoundaryInterface {
}
