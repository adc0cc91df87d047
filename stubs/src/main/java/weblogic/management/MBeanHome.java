// Stand-in for the vendor server's MBean home: the server's management view, bound in its tree.
package weblogic.management;

import javax.management.InstanceNotFoundException;

import weblogic.management.configuration.DomainMBean;

public interface MBeanHome {
  RemoteMBeanServer getMBeanServer();

  /** The runtime MBean of the given name and type, e.g. a server's "ServerRuntime". */
  Object getRuntimeMBean(String name, String type) throws InstanceNotFoundException;

  String getDomainName();

  DomainMBean getActiveDomain();
}
