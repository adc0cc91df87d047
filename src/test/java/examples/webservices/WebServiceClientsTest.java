/*
 * Runs the example web service clients' main methods against the shared examples server and checks
 * what they print or throw. Each test builds its endpoint URL through ServerFixture, which starts
 * the server when none runs yet. The out helper captures System.out while a client runs, so its
 * printed text can be searched.
 */
package examples.webservices;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;

import org.junit.Test;

import examples.webservices.jaxws.wsdl2Service.WarehouseClient;
import examples.webservices.jws_basic.simple.Client;
import examples.webservices.wsdl2service.client.TemperatureClient;
import examples.webservices.wsdl2service.client.TemperatureService_Impl;
import weblogic.ServerFixture;

public class WebServiceClientsTest {

  interface Main {
    void run() throws Exception;
  }

  /**
   * Swaps System.out for an in-memory autoflushing stream and restores the old stream in finally,
   * so a client that throws still leaves later tests printing normally. The captured text is
   * returned only when run completes; otherwise the exception propagates.
   */
  private static String out(Main main) throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try {
      main.run();
    } finally {
      System.setOut(old);
    }
    return bytes.toString();
  }

  @Test
  public void warehouseShipsPositiveQuantitiesOnly() throws Exception {
    String url = ServerFixture.url("/WarehouseService");
    String out = out(() -> WarehouseClient.main(new String[] {url}));
    assertTrue(out, out.contains("shipGoods of 3: true") && out.contains("shipGoods of 0: false"));
  }

  @Test
  public void simpleClientGetsGreeting() throws Exception {
    String url = ServerFixture.url("/SimpleImplService");
    String out = out(() -> Client.main(new String[] {url}));
    assertTrue(out, out.contains("Got result: Here is the message: 'Hi there!'"));
  }

  @Test
  public void simpleClientWithWrongEndpointEndsWithRemoteException() throws Exception {
    // A path the web app does not serve makes the call fail, and the failure must leave
    // Client.main as RemoteException rather than be caught and printed.
    String url = ServerFixture.url("/NoSuchService");
    assertThrows(RemoteException.class, () -> Client.main(new String[] {url}));
  }

  @Test
  public void temperatureClientGetsTemperatureOfDataFile() throws Exception {
    String url = ServerFixture.url("/TemperatureService?WSDL");
    String out = out(() -> TemperatureClient.main(new String[] {url}));
    assertTrue(out, out.contains("Got resut: 52.5"));
  }

  @Test
  public void unknownZipCodeFaultReachesCaller() throws Exception {
    String url = ServerFixture.url("/TemperatureService?WSDL");
    RemoteException e = assertThrows(RemoteException.class,
        () -> new TemperatureService_Impl(url).getTemperaturePort().getTemp("00000"));
    assertTrue(e.getMessage(), e.getMessage().contains("No temperature known for zip code 00000"));
  }
}
