// Stand-in for the vendor server's MBeanServer view from an MBean home.
package weblogic.management;

public interface RemoteMBeanServer {
  String getServerName();
}
