// Stand-in for the shortened androidx lambda class c_2; kind 2 is androidx.webkit's reply-proxy peer factory.
package androidx.work.impl.utils;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class c_2 implements Callable<Object> {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 2, the only one created: the app-side reply proxy for the boundary in target.
    @Override
    public Object call() {
        return new app.bridge.ReplyProxy((JsReplyProxyBoundaryInterface) target);
    }
}
