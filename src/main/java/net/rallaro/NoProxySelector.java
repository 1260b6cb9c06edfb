/*
 * A ProxySelector singleton that sends every non-null URI straight through, with no proxy. It does
 * this by returning a list holding only Proxy.NO_PROXY. A null URI calls m_2.n and yields null,
 * and connection failures are ignored.
 */
package net.rallaro;

import adapter.AdapterContext;

import com.google.firebase.messaging.m_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector INSTANCE = new NoProxySelector();

   @Override
   public final List select(URI uri) {
      if (uri != null) {
         return AdapterContext.listOf(Proxy.NO_PROXY);
      } else {
         m_2.n("uri must not be null");
         return null;
      }
   }

   /**
    * An empty body means a failed connection never changes what select returns later.
    */
   @Override
   public final void connectFailed(URI uri, SocketAddress socketAddress, IOException ioException) {
   }
}
