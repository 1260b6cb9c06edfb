/*
 * Checks under Robolectric that MultiAdapter carries calls across the WebView provider boundary.
 * Boundary objects are faked as InvocationHandlers (across) that reflectively call hand-written
 * implementations, and the assertions expect MultiAdapter to expose them as proxies whose handler
 * is that very object. One test covers provider calls, feature lists and a settings setter. The
 * other posts faked messages to a listener adapter and records what the MessageListener gets, with
 * and without the static WebFeatures.factory set.
 */
package webmessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.webkit.WebView;

import app.bridge.MultiAdapter;
import app.bridge.ReplyProxy;
import app.bridge.WebFeatures;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** How the provider hands objects across: an InvocationHandler calling the real object. */
    static InvocationHandler across(Object target) {
        // args is null for methods without arguments, which Method.invoke accepts; over a bare
        // Object only Object's own methods can be called.
        return (proxy, method, args) -> method.invoke(target, args);
    }

    static final class StandInProvider implements WebViewProviderFactoryBoundaryInterface {
        /**
         * Every handler-returning method gives this one handler, so results can be checked by
         * identity.
         */
        final InvocationHandler h = across(new Object());
        final String[] features;

        StandInProvider(String... features) { this.features = features; }

        public InvocationHandler createWebView(WebView view) { return h; }
        public String[] getSupportedFeatures() { return features; }
        public InvocationHandler getProfileStore() { return h; }
        public InvocationHandler getStatics() { return h; }
        public InvocationHandler getWebkitToCompatConverter() { return h; }
    }

    /**
     * The payload reports the given type; its string and bytes differ from the data string,
     * showing which one reached the listener.
     */
    static InvocationHandler message(int type, InvocationHandler... ports) {
        WebMessagePayloadBoundaryInterface payload = new WebMessagePayloadBoundaryInterface() {
            public int getType() { return type; }
            public String getAsString() { return "hello"; }
            public byte[] getAsArrayBuffer() { return new byte[] {1, 2}; }
        };
        return across(new WebMessageBoundaryInterface() {
            public String getData() { return "plain"; }
            public InvocationHandler getMessagePayload() { return across(payload); }
            public InvocationHandler[] getPorts() { return ports; }
        });
    }

    /**
     * JUnit makes a new instance per test, so these start empty in each test.
     */
    final List<MessagePayload> received = new ArrayList<>();
    final List<ReplyProxy> replies = new ArrayList<>();
    final MultiAdapter listener = new MultiAdapter((MessageListener) (view, payload, origin, mainFrame, reply) -> {
        received.add(payload);
        replies.add(reply);
    }, 0);
    /**
     * The peer factory runs the callable at once and rethrows checked failures unchecked, so no
     * peer is cached.
     */
    final InvocationHandler replyProxy = across((JsReplyProxyBoundaryInterface) (Callable<Object> make) -> {
        try {
            return make.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    });

    @Test
    public void factoryCallsGoThroughTheProvider() {
        StandInProvider provider = new StandInProvider("A", "B");
        MultiAdapter factory = new MultiAdapter(provider, 0);
        assertSame(provider.h, Proxy.getInvocationHandler(factory.createWebView(null)));
        assertArrayEquals(new String[] {"A", "B"}, factory.featureList());
        assertSame(provider.h, Proxy.getInvocationHandler(factory.getStatics()));
        assertArrayEquals(new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, listener.getSupportedFeatures());

        // A one-slot array lets the lambda record its argument.
        boolean[] payment = new boolean[1];
        new MultiAdapter((WebSettingsBoundaryInterface) enabled -> payment[0] = enabled, 0).setPaymentEnabled(true);
        assertEquals(true, payment[0]);
    }

    @Test
    public void payloadsReachTheListenerWithPortsAndReplyProxy() {
        // Without the payload feature the data string is sent.
        listener.onPostMessage(null, message(2), null, true, replyProxy);
        // received is emptied here, but replies keeps this entry, so the later replies start at
        // index 1.
        assertEquals("plain", received.remove(0).data);
        WebFeatures.factory = new MultiAdapter(new StandInProvider("WEB_MESSAGE_ARRAY_BUFFER"), 0);
        InvocationHandler port = across(new Object());
        listener.onPostMessage(null, message(0, port), null, true, replyProxy);
        listener.onPostMessage(null, message(1), null, false, replyProxy);
        // Another payload type is dropped.
        listener.onPostMessage(null, message(2, port), null, false, replyProxy);

        // Of the three later posts one was dropped: type 0 gave the string, type 1 the bytes.
        assertEquals(2, received.size());
        assertEquals("hello", received.get(0).data);
        assertSame(port, Proxy.getInvocationHandler(((MultiAdapter) received.get(0).ports[0]).delegate));
        assertArrayEquals(new byte[] {1, 2}, received.get(1).arrayBuffer);
        // Index 1 is the type 0 post; its reply wraps the same handler.
        assertSame(replyProxy, Proxy.getInvocationHandler(replies.get(1).boundary));
        // The factory is static, so it is cleared for other tests.
        WebFeatures.factory = null;
    }
}
