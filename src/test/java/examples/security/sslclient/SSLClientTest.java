/*
 * Starts a server on ports 7001 and 7002 and generates a throwaway RSA client key pair with
 * keytool. It writes the certificate and a password-encrypted PKCS#8 key as PEM files in the
 * working directory. The tests run SSLClient and SSLClientServlet and count "200 -- OK" answers,
 * expecting two. They check the servlet's message when the key file is missing, and that the snoop
 * page sees the client certificate with the encrypted key, the plain key, or none.
 */
package examples.security.sslclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.AlgorithmParameters;
import java.security.KeyStore;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.Server;
import weblogic.ServerFixture;
import weblogic.net.http.HttpsURLConnection;

/** The servlet asks for localhost:7001 and 7002, so the server listens there. */
public class SSLClientTest {
  /**
   * One password serves the keystore, the key entry and the PEM key encryption, and it must match
   * the storepass passed to keytool.
   */
  static final char[] PASS = "clientkey".toCharArray();
  static byte[] cert, plainKey, encryptedKey;

  @BeforeClass
  public static void start() throws Exception {
    ServerFixture.server("7001", "7002");
    // The empty temporary file is deleted so keytool creates the keystore fresh at that unused
    // path.
    File store = File.createTempFile("client", ".p12");
    store.delete();
    new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "c", "-keyalg", "RSA",
        "-dname", "CN=exampleClient", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "clientkey")
        .inheritIO().start().waitFor();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(new FileInputStream(store), PASS);
    store.delete();
    cert = pem("CERTIFICATE", ks.getCertificate("c").getEncoded());
    byte[] key = ks.getKey("c", PASS).getEncoded();
    plainKey = pem("PRIVATE KEY", key);
    // Password-based AES-256 with HMAC-SHA256 key derivation; no salt or iteration count is given,
    // so the cipher picks them.
    String alg = "PBEWithHmacSHA256AndAES_256";
    Cipher c = Cipher.getInstance(alg);
    c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(alg).generateSecret(new PBEKeySpec(PASS)));
    AlgorithmParameters pbes2 = AlgorithmParameters.getInstance("PBES2");
    // The cipher's parameters are reloaded under the PBES2 name, so the EncryptedPrivateKeyInfo
    // carries PBES2 with the salt, iterations and IV needed to decrypt.
    pbes2.init(c.getParameters().getEncoded());
    encryptedKey = pem("ENCRYPTED PRIVATE KEY", new EncryptedPrivateKeyInfo(pbes2, c.doFinal(key)).getEncoded());
    Files.write(new File("client2certs.pem").toPath(), cert);
    Files.write(new File("clientkey.pem").toPath(), encryptedKey);
  }

  /**
   * Wraps DER bytes as PEM; the MIME encoder breaks the base64 into 76-character lines with CRLF
   * between the BEGIN and END markers.
   */
  static byte[] pem(String type, byte[] der) {
    return ("-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder().encodeToString(der) + "\n-----END " + type + "-----\n").getBytes();
  }

  @AfterClass
  public static void stop() {
    new File("client2certs.pem").delete();
    new File("clientkey.pem").delete();
    Server.getServer().stop();
  }

  /**
   * The limit of -1 keeps trailing empty pieces, so pieces minus one is the match count: "x200 --
   * OK" splits into "x" and "", giving 1.
   */
  static int oks(String s) {
    return s.split("200 -- OK", -1).length - 1;
  }

  @Test
  public void clientConnectsOverHttpAndHttps() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      // Host, the HTTP and HTTPS ports and the page to fetch; two OK answers are expected, one per
      // port.
      SSLClient.main(new String[] {"wls", "localhost", "7001", "7002", "/examplesWebApp/SnoopServlet.jsp"});
    } finally {
      System.setOut(old);
    }
    assertTrue(out.toString(), out.toString().contains("provider[0]"));
    assertEquals(out.toString(), 2, oks(out.toString()));
  }

  @Test
  public void servletConnectsOverHttpAndHttps() throws Exception {
    String page = ServerFixture.fetch("/SSLClientServlet", null);
    assertEquals(page, 2, oks(page));
  }

  @Test
  public void servletReportsMissingIdentityAndServerStaysUp() throws Exception {
    // clientkey.pem is moved back in finally, so later tests still find the identity files.
    new File("clientkey.pem").renameTo(new File("clientkey.pem.away"));
    try {
      String page = ServerFixture.fetch("/SSLClientServlet", null);
      assertTrue(page, page.contains("client2certs.pem is not present"));
    } finally {
      new File("clientkey.pem.away").renameTo(new File("clientkey.pem"));
    }
  }

  @Test
  public void clientIdentityReachesServerWithEncryptedOrPlainKey() throws Exception {
    assertTrue(snoop(encryptedKey).contains("Client certificate: CN=exampleClient"));
    assertTrue(snoop(plainKey).contains("Client certificate: CN=exampleClient"));
    // With no key, no local identity is loaded and the snoop page reports no client certificate.
    assertTrue(snoop(null).contains("Client certificate: none"));
  }

  /**
   * The same certificate is always sent; only the key stream changes between the encrypted and
   * plain PEM forms.
   */
  static String snoop(byte[] key) throws Exception {
    HttpsURLConnection con = new HttpsURLConnection(new URL("https://localhost:7002/examplesWebApp/SnoopServlet.jsp"));
    if (key != null) con.loadLocalIdentity(new ByteArrayInputStream(cert), new ByteArrayInputStream(key), PASS);
    con.connect();
    return new String(con.getInputStream().readAllBytes());
  }
}
