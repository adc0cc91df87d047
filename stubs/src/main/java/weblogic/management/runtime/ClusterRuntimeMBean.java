// Stand-in for the vendor server's cluster runtime MBean of one cluster member.
package weblogic.management.runtime;

public interface ClusterRuntimeMBean {
  String[] getServerNames();

  /** The HTTP sessions this server holds as their primary copy. */
  long getPrimaryCount();

  /** The servers that hold secondary copies of this server's sessions. */
  String[] getSecondaryDistributionNames();
}
