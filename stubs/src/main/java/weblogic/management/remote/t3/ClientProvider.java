// Stand-in for the vendor's JMX client provider of the t3 protocol: the connector looks up the
// MBeanServer bound under the URL's /jndi/NAME in that server over t3.
package weblogic.management.remote.t3;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import javax.management.MBeanServerConnection;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.security.auth.Subject;

import weblogic.jndi.WLInitialContextFactory;

public class ClientProvider implements JMXConnectorProvider {

  /**
   * The environment map, and with it any credentials, is ignored in this stub, whereas a JMX
   * connector normally passes them to the server to log in.
   */
  public JMXConnector newJMXConnector(JMXServiceURL url, Map<String, ?> environment) throws IOException {
    if (!url.getURLPath().startsWith("/jndi/")) throw new IOException("Not a /jndi/ URL: " + url);
    return new Connector(url);
  }

  static class Connector implements JMXConnector {
    private final JMXServiceURL url;
    private MBeanServerConnection connection;

    Connector(JMXServiceURL url) {
      this.url = url;
    }

    public void connect() throws IOException {
      connect(null);
    }

    public void connect(Map<String, ?> env) throws IOException {
      Hashtable<String, Object> jndi = new Hashtable<>();
      jndi.put(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
      jndi.put(Context.PROVIDER_URL, "t3://" + url.getHost() + ":" + url.getPort());
      try {
        Context context = new WLInitialContextFactory().getInitialContext(jndi);
        connection = (MBeanServerConnection) context.lookup(url.getURLPath().substring("/jndi/".length()));
      } catch (NamingException e) {
        throw new IOException("Cannot look up the MBeanServer of " + url, e);
      }
    }

    public MBeanServerConnection getMBeanServerConnection() throws IOException {
      if (connection == null) throw new IOException("Not connected");
      return connection;
    }

    public MBeanServerConnection getMBeanServerConnection(Subject delegationSubject) throws IOException {
      return getMBeanServerConnection();
    }

    public void close() {
      connection = null;
    }

    public String getConnectionId() {
      return url.toString();
    }

    /**
     * Connection notification listeners are refused with UnsupportedOperationException in this
     * stub, whereas JMXConnector registers them.
     */
    public void addConnectionNotificationListener(NotificationListener l, NotificationFilter f, Object handback) {
      throw new UnsupportedOperationException();
    }

    public void removeConnectionNotificationListener(NotificationListener l) {
      throw new UnsupportedOperationException();
    }

    public void removeConnectionNotificationListener(NotificationListener l, NotificationFilter f, Object handback) {
      throw new UnsupportedOperationException();
    }
  }
}
