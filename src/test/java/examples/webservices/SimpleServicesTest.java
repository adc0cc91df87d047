/*
 * Calls the JAX-WS Simple service directly through a generated port aimed at the test server. It
 * calls SimpleClientService with hand-built SOAP envelopes over HTTP, with or without Basic
 * credentials for the server's user. It checks the returned text, and a 401 status when no
 * credentials are sent.
 */
package examples.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.ws.BindingProvider;

import org.junit.Test;

import examples.webservices.jaxws.Simple;
import examples.webservices.jaxws.SimpleEjbService;

import weblogic.Server;
import weblogic.ServerFixture;

public class SimpleServicesTest {

  /** sayHello fails unless it runs in an active transaction; sayHelloNoTrans fails if it runs in one. */
  @Test
  public void simpleEjbServiceRunsRequiredInTransactionAndNeverWithout() throws Exception {
    // The endpoint address is overridden so the port talks to the test server rather than the
    // address from its service description.
    Simple port = new SimpleEjbService().getSimpleEJBPort();
    ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
        ServerFixture.url("/SimpleEjbService"));
    assertEquals("constructed:x", port.sayHello("x"));
    assertEquals("constructed:x", port.sayHelloNoTrans("x"));
  }

  @Test
  public void simpleClientServiceCallsSimpleEjbServiceForTheServersUser() throws Exception {
    Server server = ServerFixture.server();
    // Forms the "user:password" pair that call sends as Basic credentials.
    String user = server.getUser() + ":" + server.getPassword();
    assertTrue(call("invokeTransaction", user).contains("<return>constructed:hi</return>"));
    assertTrue(call("invokeNoTransaction", user).contains("<return>constructed:hi</return>"));
  }

  @Test
  public void simpleClientServiceRefusesCallWithoutCredentials() throws Exception {
    assertEquals("401", call("invokeTransaction", null));
  }

  /** The SOAP response, or the HTTP status when it is not 200. */
  private static String call(String operation, String user) throws Exception {
    HttpURLConnection con = (HttpURLConnection) new URL(ServerFixture.url("/SimpleClientService")).openConnection();
    // Enabling output lets the request carry a body, so HttpURLConnection sends it as a POST.
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    if (user != null) {
      // Basic credentials are the base64 of "user:password"; getBytes uses the platform default
      // charset.
      con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes()));
    }
    // The body element is named after the operation, with one argument arg0 set to "hi", which is
    // why success responses hold constructed:hi.
    con.getOutputStream().write(("<S:Envelope xmlns:S='http://schemas.xmlsoap.org/soap/envelope/'><S:Body><m:" + operation
        + " xmlns:m='http://jaxws.webservices.examples/'><arg0>hi</arg0></m:" + operation + "></S:Body></S:Envelope>")
        .getBytes(StandardCharsets.UTF_8));
    // Checking the status first avoids getInputStream, which throws for error statuses such as 401
    // instead of returning the body.
    if (con.getResponseCode() != 200) return String.valueOf(con.getResponseCode());
    return new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }
}
