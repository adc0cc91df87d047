// Stand-in for the vendor's client HTTPS connection class: presents the identity loaded from PEM
// files in the handshake and trusts what the JVM trusts plus the examples server's demo certificate.
package weblogic.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import weblogic.security.internal.DemoIdentity;

public class HttpsURLConnection extends HttpURLConnection {

  private KeyManagerFactory identity;

  public HttpsURLConnection(URL url) throws IOException {
    super(url);
  }

  /** Reads a PEM certificate chain and a PEM PKCS#8 key, encrypted with the password or plain. */
  public void loadLocalIdentity(InputStream certChain, InputStream key, char[] password)
      throws IOException, GeneralSecurityException {
    Certificate[] chain = CertificateFactory.getInstance("X.509").generateCertificates(certChain).toArray(new Certificate[0]);
    String pem = new String(key.readAllBytes(), StandardCharsets.US_ASCII);
    byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]+-----", ""));
    PKCS8EncodedKeySpec spec;
    if (pem.contains("ENCRYPTED PRIVATE KEY")) {
      EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(der);
      // For PBES2 the JDK names the cipher (e.g. PBEWithHmacSHA256AndAES_256) by its parameters.
      String algorithm = info.getAlgName().equals("PBES2") ? info.getAlgParameters().toString() : info.getAlgName();
      Cipher cipher = Cipher.getInstance(algorithm);
      cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(algorithm)
          .generateSecret(new PBEKeySpec(password)), info.getAlgParameters());
      spec = info.getKeySpec(cipher);
    } else {
      spec = new PKCS8EncodedKeySpec(der);
    }
    PrivateKey privateKey = KeyFactory.getInstance(chain[0].getPublicKey().getAlgorithm()).generatePrivate(spec);
    KeyStore store = KeyStore.getInstance("PKCS12");
    store.load(null, null);
    store.setKeyEntry("client", privateKey, password, chain);
    identity = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    identity.init(store, password);
  }

  public void connect() throws IOException {
    try {
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(identity == null ? null : identity.getKeyManagers(), trust().getTrustManagers(), null);
      ((javax.net.ssl.HttpsURLConnection) jdk).setSSLSocketFactory(context.getSocketFactory());
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
    super.connect();
  }

  private static TrustManagerFactory trust() throws GeneralSecurityException, IOException {
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init((KeyStore) null);
    KeyStore trusted = KeyStore.getInstance("PKCS12");
    trusted.load(null, null);
    int i = 0;
    for (X509Certificate c : ((X509TrustManager) tmf.getTrustManagers()[0]).getAcceptedIssuers()) {
      trusted.setCertificateEntry("jvm" + i++, c);
    }
    trusted.setCertificateEntry("demo", DemoIdentity.keyStore().getCertificate(DemoIdentity.ALIAS));
    tmf.init(trusted);
    return tmf;
  }
}
