// Stand-in for the vendor server's server runtime MBean.
package weblogic.management.runtime;

public interface ServerRuntimeMBean {
  String getState();

  long getActivationTime();

  int getAdministrationPort();

  String getAdminServerHost();

  int getAdminServerListenPort();

  String getCurrentDirectory();

  int getOpenSocketsCurrentCount();

  int getRestartsTotalCount();

  long getSocketsOpenedTotalCount();

  /** "host/address". */
  String getListenAddress();

  int getListenPort();

  int getSSLListenPort();

  String getWeblogicVersion();

  /** Null when the server is not in a cluster. */
  ClusterRuntimeMBean getClusterRuntime();

  /** Stops the server shortly after the call returns. */
  void forceShutdown();
}
