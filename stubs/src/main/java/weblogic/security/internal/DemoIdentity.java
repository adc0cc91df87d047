// Stand-in for the vendor server's demo SSL identity: the self-signed localhost key and
// certificate in DemoIdentity.p12 (made once with the JDK's keytool) for the HTTPS listener,
// which asks for, but does not require, a client certificate and accepts any that is sent.
// Made by: keytool -genkeypair -alias demo -keyalg RSA -dname "CN=localhost, OU=Examples, O=Examples Demo"
//   -ext SAN=dns:localhost,ip:127.0.0.1 -validity 36500 -storetype PKCS12 -keystore DemoIdentity.p12
package weblogic.security.internal;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CRL;
import java.util.Collection;

import javax.net.ssl.TrustManager;

import org.eclipse.jetty.util.ssl.SslContextFactory;

public class DemoIdentity {

  public static final String ALIAS = "demo";
  private static final String PASSWORD = "DemoIdentityPassPhrase";

  public static KeyStore keyStore() throws java.io.IOException, java.security.GeneralSecurityException {
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = DemoIdentity.class.getResourceAsStream("DemoIdentity.p12")) {
      store.load(in, PASSWORD.toCharArray());
    }
    return store;
  }

  public static SslContextFactory.Server serverSslContextFactory() throws Exception {
    SslContextFactory.Server f = new SslContextFactory.Server() {
      protected TrustManager[] getTrustManagers(KeyStore trustStore, Collection<? extends CRL> crls) {
        return TRUST_ALL_CERTS;
      }
    };
    f.setKeyStore(keyStore());
    f.setKeyStorePassword(PASSWORD);
    f.setWantClientAuth(true);
    return f;
  }
}
