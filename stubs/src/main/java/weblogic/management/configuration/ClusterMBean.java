// Stand-in for the vendor server's cluster configuration MBean.
package weblogic.management.configuration;

public interface ClusterMBean {
  String getName();
}
