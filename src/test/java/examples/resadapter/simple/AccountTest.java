/*
 * Exercises the resource adapter account example three ways. It goes through ConnectorServlet,
 * whose second run sees the accounts its first run left. It runs the command-line Client over t3
 * twice. It uses an AccountHome looked up in JNDI to check failed finds, a refused overdraft and
 * the strict threshold of findBigAccounts.
 */
package examples.resadapter.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.Test;

import weblogic.ServerFixture;

public class AccountTest {

  @Test
  public void connectorServletRunsTheAccountExample() throws Exception {
    // The first run does not find account 10020 and ends it at 3100; the second finds it at 3100
    // and ends at 3200.
    String first = ServerFixture.fetch("/ConnectorServlet?user=a&password=b", null);
    assertTrue(first, first.contains("Did not find 10020"));
    assertTrue(first.contains("Current balance is $3100.0"));
    assertTrue(first.contains("Received expected Processing Error"));
    assertTrue(first.contains("5 accounts successfully created"));
    assertTrue(first.contains("Removed account: "));
    String second = ServerFixture.fetch("/ConnectorServlet?user=a&password=b", null);
    assertTrue(second, second.contains("Account 10020 found; balance is $3100.0"));
    assertTrue(second.contains("Current balance is $3200.0"));
    // Without user and password parameters the servlet reports missing credentials.
    assertTrue(ServerFixture.fetch("/ConnectorServlet", null).contains("No user and password credentials"));
  }

  @Test
  public void clientWorksOverT3AndRecreatesAccountsOnASecondRun() throws Exception {
    String url = "t3://localhost:" + ServerFixture.server().getListenPort();
    // Both runs must give the same output, so a second run recreates the accounts instead of
    // failing on existing ones.
    for (int run = 0; run < 2; run++) {
      String out = runClient(url);
      assertTrue(out, out.contains("Account: :ID: 19 has a balance of 19000.0"));
      assertTrue(out.contains("Account ID: 6; balance is $6000.0"));
      assertTrue(!out.contains("Account ID: 5;") && out.contains("End resadapter.Client"));
    }
  }

  @Test
  public void clientWithoutServerEndsWithNamingException() throws Exception {
    try {
      // Nothing listens on port 1, so the lookup fails and Client.main lets the NamingException
      // out.
      runClient("t3://localhost:1");
      fail();
    } catch (NamingException expected) {
    }
  }

  /**
   * Captures Client's printed output and restores System.out in finally, even when main throws.
   */
  private static String runClient(String url) throws Exception {
    PrintStream stdout = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      Client.main(new String[] {url});
    } finally {
      System.setOut(stdout);
    }
    return buffer.toString();
  }

  @Test
  public void accountRules() throws Exception {
    // The returned server is not used; the call brings the server up before the JNDI lookup.
    ServerFixture.server();
    AccountHome home = (AccountHome) new InitialContext().lookup("resadapter.AccountHome");
    try {
      home.findByPrimaryKey("nobody");
      fail();
    } catch (ObjectNotFoundException expected) {
    }
    Account account = home.create("rules", 9e9);
    try {
      // Withdrawing one cent more than the balance is refused, and the balance stays at 9e9.
      account.withdraw(9e9 + 0.01);
      fail();
    } catch (ProcessingErrorException expected) {
    }
    assertEquals(9e9, account.balance(), 0);
    // A balance exactly equal to the threshold is not counted, but one cent lower includes it, so
    // the bound is strict.
    assertTrue(home.findBigAccounts(9e9).isEmpty());
    assertEquals(1, home.findBigAccounts(9e9 - 0.01).size());
    account.remove();
    try {
      home.findByPrimaryKey("rules");
      fail();
    } catch (ObjectNotFoundException expected) {
    }
  }
}
