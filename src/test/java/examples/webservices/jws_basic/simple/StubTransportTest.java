/*
 * Tests the generated client stub for the simple service against an in-process JDK HttpServer
 * instead of the examples server. A GET gets a hand-written RPC/literal WSDL whose address points
 * back at the same server. Each POST has its Authorization header recorded in calls, then waits on
 * the answer latch before a fixed sayHello reply is sent. Tests replace the latch to control when
 * the server replies, and a count of 0 lets it answer at once.
 */
package examples.webservices.jws_basic.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import examples.webservices.jws_basic.simple.client.Simple;
import examples.webservices.jws_basic.simple.client.SimpleImplService_Impl;

/** The generated stub against a plain HTTP server that records each call and answers when let. */
public class StubTransportTest {

  private static HttpServer server;
  private static String url;
  private static final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
  /**
   * Volatile because tests swap in a new latch while handler threads read it; the starting count
   * of 0 makes await return immediately.
   */
  private static volatile CountDownLatch answer = new CountDownLatch(0);

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 lets the OS pick a free port, and the URL is built from the port actually bound.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    url = "http://localhost:" + server.getAddress().getPort() + "/SimpleImplService";
    String body = " xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
        + " xmlns:tns='http://example.org' xmlns:xsd='http://www.w3.org/2001/XMLSchema'";
    String lit = "<soap:body use='literal' namespace='http://example.org'/>";
    String wsdl = "<definitions" + body + " targetNamespace='http://example.org'>"
        + "<message name='sayHello'><part name='arg0' type='xsd:string'/></message>"
        + "<message name='sayHelloResponse'><part name='return' type='xsd:string'/></message>"
        + "<portType name='Simple'><operation name='sayHello'><input message='tns:sayHello'/>"
        + "<output message='tns:sayHelloResponse'/></operation></portType><binding name='B' type='tns:Simple'>"
        + "<soap:binding transport='http://schemas.xmlsoap.org/soap/http' style='rpc'/><operation name='sayHello'>"
        + "<soap:operation soapAction=''/><input>" + lit + "</input><output>" + lit + "</output></operation></binding>"
        + "<service name='SimpleImplService'><port name='SimpleSoapPort' binding='tns:B'>"
        + "<soap:address location='" + url + "'/></port></service></definitions>";
    String reply = "<S:Envelope xmlns:S='http://schemas.xmlsoap.org/soap/envelope/'><S:Body>"
        + "<m:sayHelloResponse xmlns:m='http://example.org'><return>ok</return></m:sayHelloResponse></S:Body></S:Envelope>";
    server.createContext("/SimpleImplService", ex -> {
      String out = wsdl;
      if ("POST".equals(ex.getRequestMethod())) {
        ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing header into the text "null", since LinkedBlockingQueue
        // rejects null elements.
        calls.add(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        try {
          // Waits at most 10 seconds and ignores the result, so a latch that never opens only
          // delays the reply.
          answer.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          return;
        }
        out = reply;
      }
      ex.getResponseHeaders().add("Content-Type", "text/xml");
      ex.sendResponseHeaders(200, out.length());
      ex.getResponseBody().write(out.getBytes());
      ex.close();
    });
    // A cached pool lets a held POST block one thread while other requests, such as the WSDL
    // fetch, are still served.
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
  }

  @AfterClass
  public static void stop() {
    // Opens any latch still held so a blocked handler thread can finish before the server stops.
    answer.countDown();
    server.stop(0);
  }

  @Test
  public void credentialsGoAsHttpBasic() throws Exception {
    Simple port = new SimpleImplService_Impl(url + "?WSDL").getSimpleSoapPort("defAdmin", "changeme");
    assertEquals("ok", port.sayHello("x"));
    assertEquals("Basic " + Base64.getEncoder().encodeToString("defAdmin:changeme".getBytes()), calls.take());
  }

  @Test
  public void asyncCallReturnsBeforeTheAnswer() throws Exception {
    Simple port = new SimpleImplService_Impl(url + "?WSDL").getSimpleSoapPort();
    // The first call fetches the WSDL and sets up the port before the timing matters, and clear
    // then drops the call it recorded.
    port.sayHello("warm up");
    calls.clear();
    answer = new CountDownLatch(1);
    port.sayHelloAsync(null, "x"); // the server holds its answer until the latch opens
    assertNotNull(calls.poll(10, TimeUnit.SECONDS));
    // The server has received the call but the latch is still closed, so sayHelloAsync returned
    // before any reply was sent.
    assertEquals(1, answer.getCount());
    answer.countDown();
  }
}
