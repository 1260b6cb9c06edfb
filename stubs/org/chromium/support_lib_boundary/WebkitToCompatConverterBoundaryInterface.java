// Stand-in for the WebView provider's boundary interface WebkitToCompatConverterBoundaryInterface (no members are called).
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
