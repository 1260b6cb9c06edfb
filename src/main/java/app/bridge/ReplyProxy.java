/*
 * Wraps one JsReplyProxyBoundaryInterface in a final field, so a ReplyProxy always refers to the
 * same boundary object.
 */
package app.bridge;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** App-side peer of the provider's reply proxy for one message. */
public final class ReplyProxy {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
