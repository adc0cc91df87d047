package com.bea.clusterstress.helper;

import java.util.Arrays;

import javax.naming.Context;

/**
 * Prints what MBeanHelper reports about the examples server at t3://localhost:7001 (its MBean
 * homes' default URL): server name, runtime info, address and port, cluster servers and sessions.
 */
public class MBeanHelperExample
{
  public static void main(String[] args)
  {
    // Lets new InitialContext() in MBeanHelper look up java:comp/env/jmx/runtime in that server.
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
    System.setProperty(Context.PROVIDER_URL, "t3://localhost:7001");

    String name = MBeanHelper.getServerName();
    System.out.println("Server name: " + name);
    System.out.println("Runtime info: " + MBeanHelper.getServerRuntimeInfo());
    System.out.println("Address and port: " + MBeanHelper.getServerAddressPort(name));
    String[] cluster = MBeanHelper.getClusterServerNames();
    System.out.println("Cluster servers: " + Arrays.toString(cluster));
    for (int i = 0; i < cluster.length; i++)
    {
      System.out.println(cluster[i] + ": primary sessions " + MBeanHelper.getPrimarySessionCount(cluster[i])
          + ", secondaries " + Arrays.toString(MBeanHelper.getSecondarySessionCount(cluster[i])));
    }
  }
}
