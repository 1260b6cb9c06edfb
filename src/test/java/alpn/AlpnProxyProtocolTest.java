package alpn;

import static org.junit.Assert.*;

import http.HttpProtocol;
import java.lang.reflect.Proxy;
import java.net.Proxy.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.rallaro.NoProxySelector;
import org.junit.Test;
import profile.ProfileInstallerCallback;

public class AlpnProxyProtocolTest {
    /** The shape of the ALPN provider interfaces the handler answers for. */
    public interface Provider {
        boolean supports();
        void unsupported();
        List<String> protocols();
        String selectProtocol(List<String> peer);
        void protocolSelected(String protocol);
    }

    private static Provider provider(AlpnInvocationHandler handler) {
        return (Provider) Proxy.newProxyInstance(Provider.class.getClassLoader(), new Class<?>[] {Provider.class}, handler);
    }

    @Test
    public void alpnHandlerNegotiates() {
        ArrayList<String> ours = new ArrayList<>(Arrays.asList("http/1.1", "h2"));
        AlpnInvocationHandler handler = new AlpnInvocationHandler(ours);
        Provider p = provider(handler);
        assertTrue(p.supports());
        assertEquals(ours, p.protocols());
        // Peer order decides among shared protocols.
        assertEquals("h2", p.selectProtocol(Arrays.asList("spdy/3", "h2", "http/1.1")));
        assertEquals("h2", handler.getSelectedProtocol());
        // No overlap falls back to our first.
        assertEquals("http/1.1", p.selectProtocol(Collections.singletonList("quic")));
        p.protocolSelected("h2");
        assertEquals("h2", handler.getSelectedProtocol());
        assertFalse(handler.getUnsupported());
        p.unsupported();
        assertTrue(handler.getUnsupported());
    }

    @Test
    public void noProxySelectorGivesNoProxyAndRefusesNull() {
        assertEquals(Collections.singletonList(java.net.Proxy.NO_PROXY), NoProxySelector.INSTANCE.select(URI.create("http://localhost/")));
        assertEquals(Type.DIRECT, ((java.net.Proxy) NoProxySelector.INSTANCE.select(URI.create("https://localhost/")).get(0)).type());
        try {
            NoProxySelector.INSTANCE.select(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("uri must not be null", e.getMessage());
        }
    }

    @Test
    public void serializeProtocolsWritesLengthPrefixedNamesWithoutHttp10() throws Exception {
        byte[] bytes = ProfileInstallerCallback.Companion.serializeProtocols(
            Arrays.asList(HttpProtocol.HTTP_1_0, HttpProtocol.HTTP_2, HttpProtocol.HTTP_1_1));
        byte[] expected = "\u0002h2\u0008http/1.1".getBytes("UTF-8");
        assertArrayEquals(expected, bytes);
        assertEquals(0, ProfileInstallerCallback.Companion.serializeProtocols(Collections.singletonList(HttpProtocol.HTTP_1_0)).length);
    }
}
