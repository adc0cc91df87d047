// Stand-in for the vendor server's management start-up: binds the MBeanServer and MBean homes.
package weblogic.management.internal;

import weblogic.Server;

public class Management {
  public static void start(Server server) throws Exception {
  }
}
