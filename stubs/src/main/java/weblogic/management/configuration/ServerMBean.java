// Stand-in for the vendor server's server configuration MBean.
package weblogic.management.configuration;

public interface ServerMBean {
  String getName();

  String getListenAddress();

  int getListenPort();

  /** The cluster the server belongs to, or null. */
  ClusterMBean getCluster();
}
