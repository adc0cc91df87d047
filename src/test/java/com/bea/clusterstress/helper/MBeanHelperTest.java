/*
 * Starts a server fixture on ports 7001 and 7002 and writes runtime.properties before any test.
 * Then checks what MBeanHelper reads from that server: the credentials, the server name, the
 * runtime table, the address and port, cluster membership and the session count.
 */
package com.bea.clusterstress.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.Server;
import weblogic.ServerFixture;

/** MBeanHelper's homes are at t3://localhost:7001, so the server listens there. */
public class MBeanHelperTest {

  @BeforeClass
  public static void start() throws Exception {
    ServerFixture.server("7001", "7002");
    // The user and password written here are the principal and credentials that the test expects
    // MBeanHelper to report.
    Files.write(new File("runtime.properties").toPath(), "WLSUser=harness\nWLSPassword=secret\n".getBytes());
  }

  @AfterClass
  public static void stop() {
    // The credentials file is removed before the server stops, so it does not stay in the working
    // directory.
    new File("runtime.properties").delete();
    Server.getServer().stop();
  }

  @Test
  public void reportsTheRunningServer() {
    assertEquals("harness", IHelperConstants.DEFAULT_SECURITY_PRINCIPAL);
    assertEquals("secret", new MBeanHelper().getMBeanSecurity().get("CREDENTIALS"));
    assertEquals("examplesServer", MBeanHelper.getServerName());
    Hashtable info = MBeanHelper.getServerRuntimeInfo();
    assertEquals("RUNNING", info.get("Server State"));
    assertEquals("7001", info.get("Listen Port"));
    assertEquals("7002", info.get("SSL Listen Port"));
    assertEquals("examples", info.get("Domain Name"));
    // "localhost/127.0.0.1" at runtime, "localhost" in the configuration: both give the host.
    assertEquals("localhost", info.get("Listen Address"));
    // The host comes from the listen address and the port from the listen port, joined by a colon.
    assertEquals("localhost:7001", MBeanHelper.getServerAddressPort("examplesServer"));
    // Not in a cluster.
    assertArrayEquals(new String[0], MBeanHelper.getClusterServerNames());
    assertEquals(0L, MBeanHelper.getPrimarySessionCount("examplesServer"));
  }
}
