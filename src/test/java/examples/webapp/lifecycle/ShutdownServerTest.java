/*
 * Calls the ShutdownServer servlet twice, both answers reporting success, then polls the server
 * state every 100 ms, at most 100 times, so about ten seconds, and requires it to end as SHUTDOWN.
 */
package examples.webapp.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import weblogic.Server;
import weblogic.ServerFixture;

public class ShutdownServerTest {

  @Test
  public void shutsServerDownOverJmx() throws Exception {
    Server server = ServerFixture.server();
    assertTrue(ServerFixture.fetch("/ShutdownServer", null).contains("Server is shut down successfully!"));
    // Shutdown under way: the state check answers true without a second forceShutdown.
    assertTrue(ServerFixture.fetch("/ShutdownServer", null).contains("Server is shut down successfully!"));
    for (int i = 0; i < 100 && !server.getState().equals("SHUTDOWN"); i++) Thread.sleep(100);
    assertEquals("SHUTDOWN", server.getState());
  }
}
