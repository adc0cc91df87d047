// Stand-in for the vendor server's RuntimeService MBean, the entry point of its runtime MBeanServer.
package weblogic.management.mbeanservers.runtime;

import javax.management.ObjectName;

public interface RuntimeServiceMBean {
  String OBJECT_NAME = "examples:Name=RuntimeService,Type=RuntimeService";

  /** The name of this server's ServerRuntime MBean. */
  ObjectName getServerRuntime();
}
