// Stand-in for the vendor server's domain configuration MBean.
package weblogic.management.configuration;

public interface DomainMBean {
  ServerMBean[] getServers();
}
