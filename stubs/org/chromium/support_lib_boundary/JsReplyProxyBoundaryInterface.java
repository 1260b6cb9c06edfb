// Stand-in for the WebView provider's boundary interface JsReplyProxyBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
