// Stand-in for the vendor server's demo SSL identity of its HTTPS listener.
package weblogic.security.internal;

import org.eclipse.jetty.util.ssl.SslContextFactory;

public class DemoIdentity {
  public static SslContextFactory.Server serverSslContextFactory() throws Exception {
    SslContextFactory.Server f = new SslContextFactory.Server();
    f.setWantClientAuth(true);
    return f;
  }
}
