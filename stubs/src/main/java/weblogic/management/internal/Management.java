// Stand-in for the vendor server's management start-up: the runtime MBeanServer (bound as
// weblogic.management.mbeanservers.runtime and java:comp/env/jmx/runtime) with the RuntimeService,
// ServerRuntime and WorkManagerRuntime MBeans, and the MBean homes, all reading the running server.
package weblogic.management.internal;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.eclipse.jetty.io.ConnectionStatistics;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.DefaultSessionCache;
import org.eclipse.jetty.util.Jetty;
import org.eclipse.jetty.util.component.ContainerLifeCycle;

import weblogic.Server;
import weblogic.management.MBeanHome;
import weblogic.management.RemoteMBeanServer;
import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;
import weblogic.management.runtime.ClusterRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;

public class Management {

  public static void start(Server server) throws Exception {
    ServerRuntime runtime = new ServerRuntime(server);
    ObjectName runtimeName = new ObjectName("examples:Name=" + server.getName() + ",Type=ServerRuntime");
    MBeanServer mbs = MBeanServerFactory.newMBeanServer();
    mbs.registerMBean(new StandardMBean(runtime, ServerRuntimeMBean.class), runtimeName);
    // The RuntimeService MBean here exposes only the ServerRuntime name, and the
    // WorkManagerRuntime MBean only the name "default", far fewer attributes than the server's own
    // MBeans carry.
    mbs.registerMBean(new StandardMBean(() -> runtimeName, RuntimeServiceMBean.class),
        new ObjectName(RuntimeServiceMBean.OBJECT_NAME));
    mbs.registerMBean(new StandardMBean(() -> "default", WorkManagerRuntimeMBean.class), new ObjectName(
        "examples:Name=default,ServerRuntime=" + server.getName() + ",Type=WorkManagerRuntime"));
    server.bind("weblogic.management.mbeanservers.runtime", mbs);
    server.bind("java:comp/env/jmx/runtime", mbs);
    Home home = new Home(runtime);
    server.bind("weblogic.management.home.localhome", home);
    server.bind("weblogic.management.adminhome", home);
  }

  public interface WorkManagerRuntimeMBean {
    String getName();
  }

  /** The local and the admin home: this server is its domain's only server. */
  static class Home implements MBeanHome, RemoteMBeanServer, DomainMBean {
    private final ServerRuntime runtime;

    Home(ServerRuntime runtime) {
      this.runtime = runtime;
    }

    public RemoteMBeanServer getMBeanServer() { return this; }
    public String getServerName() { return runtime.server.getName(); }
    public String getDomainName() { return runtime.server.getDomainName(); }
    public DomainMBean getActiveDomain() { return this; }

    /**
     * Only this server's ServerRuntime is found; any other name or type throws
     * InstanceNotFoundException, so looking up another server of the domain fails in this stub.
     */
    public Object getRuntimeMBean(String name, String type) throws InstanceNotFoundException {
      if (!name.equals(getServerName()) || !type.equals("ServerRuntime")) {
        throw new InstanceNotFoundException(type + " " + name);
      }
      return runtime;
    }

    public ServerMBean[] getServers() {
      String cluster = runtime.server.getClusterName();
      ClusterMBean clusterMBean = cluster == null ? null : () -> cluster;
      return new ServerMBean[] {new ServerMBean() {
        public String getName() { return getServerName(); }
        public String getListenAddress() { return runtime.host(); }
        public int getListenPort() { return runtime.getListenPort(); }
        public ClusterMBean getCluster() { return clusterMBean; }
      }};
    }
  }

  static class ServerRuntime implements ServerRuntimeMBean, ClusterRuntimeMBean {
    final Server server;
    private final List<ConnectionStatistics> sockets = new ArrayList<>();
    private volatile boolean shutdownRequested;

    ServerRuntime(Server server) throws Exception {
      this.server = server;
      // Counts each connection once, at the first protocol of its connector (TLS or HTTP).
      for (Connector connector : server.getJetty().getConnectors()) {
        ConnectionStatistics statistics = new ConnectionStatistics();
        statistics.start();
        ((ContainerLifeCycle) connector.getDefaultConnectionFactory()).addBean(statistics);
        sockets.add(statistics);
      }
    }

    String host() {
      String host = ((ServerConnector) server.getJetty().getConnectors()[0]).getHost();
      return host == null ? "localhost" : host;
    }

    public String getState() {
      String state = server.getState();
      return shutdownRequested && state.equals("RUNNING") ? "SHUTTING_DOWN" : state;
    }

    public void forceShutdown() {
      shutdownRequested = true;
      // Lets the caller write its response first.
      Thread stopper = new Thread(() -> {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          return;
        }
        server.stop();
      }, "forceShutdown");
      stopper.start();
    }

    public long getActivationTime() { return server.getActivationTime(); }
    /**
     * Administration port and restart count are fixed at 0 in this stub instead of being read from
     * configuration and restart history, and the version string names Jetty rather than a server
     * release.
     */
    public int getAdministrationPort() { return 0; }
    public String getAdminServerHost() { return host(); }
    public int getAdminServerListenPort() { return server.getListenPort(); }
    public String getCurrentDirectory() { return System.getProperty("user.dir"); }
    public int getRestartsTotalCount() { return 0; }
    public int getListenPort() { return server.getListenPort(); }
    public int getSSLListenPort() { return server.getSSLListenPort(); }
    public String getWeblogicVersion() { return "Examples server stand-in on Jetty " + Jetty.VERSION; }

    public String getListenAddress() {
      try {
        return host() + "/" + InetAddress.getByName(host()).getHostAddress();
      } catch (java.net.UnknownHostException e) {
        return host() + "/";
      }
    }

    public int getOpenSocketsCurrentCount() {
      return (int) sockets.stream().mapToLong(ConnectionStatistics::getConnections).sum();
    }

    public long getSocketsOpenedTotalCount() {
      return sockets.stream().mapToLong(ConnectionStatistics::getConnectionsTotal).sum();
    }

    public ClusterRuntimeMBean getClusterRuntime() {
      return server.getClusterName() == null ? null : this;
    }

    public String[] getServerNames() { return server.getClusterMembers(); }
    /**
     * No server holds secondary copies of this server's sessions in this stub, so the list is
     * always empty even inside a cluster.
     */
    public String[] getSecondaryDistributionNames() { return new String[0]; }

    public long getPrimaryCount() {
      return ((DefaultSessionCache) server.getWebApp().getSessionHandler().getSessionCache()).getSessionsCurrent();
    }
  }
}
