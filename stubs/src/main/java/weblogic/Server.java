// Stand-in for the vendor's application server: a plain examples server that serves the
// examples web app on Jetty, carries t3 on its HTTP port, binds the examples domain's resources
// in its JNDI tree (H2 DataSource, ActiveMQ JMS, EJB homes, management MBeans) and runs until
// stopped.
package weblogic;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.jms.Queue;
import javax.jms.Topic;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.security.Credential;
import org.eclipse.jetty.webapp.WebAppContext;
import org.h2.jdbcx.JdbcConnectionPool;

import weblogic.ejb.container.entity.EntityContainer;
import weblogic.management.internal.Management;
import weblogic.security.internal.DemoIdentity;
import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.t3.T3Servlet;

public class Server {

  private static volatile Server current;

  private final Properties settings = new Properties();
  private final Map<String, Object> tree = new ConcurrentHashMap<>();
  private final CountDownLatch stopped = new CountDownLatch(1);
  private volatile String state = "STARTING";
  private long activationTime;
  private org.eclipse.jetty.server.Server jetty;
  private ServerConnector http, https;
  private WebAppContext webApp;
  private BrokerService broker;
  private JdbcConnectionPool pool;
  private int jmsPort;

  public static void main(String[] args) throws Exception {
    Server server = start();
    System.out.println("<Server started in RUNNING mode> " + server.getName() + " on http://localhost:"
        + server.getListenPort() + " and https://localhost:" + server.getSSLListenPort());
    server.stopped.await();
    System.exit(0);
  }

  public static Server getServer() {
    return current;
  }

  /** Starts the examples server on the ports its system properties name (0: a free port). */
  public static synchronized Server start() throws Exception {
    Server server = new Server();
    current = server;
    System.setProperty("java.naming.factory.initial", "weblogic.jndi.WLInitialContextFactory");
    try (InputStream in = Server.class.getResourceAsStream("server.properties")) {
      server.settings.load(in);
    }
    server.startResources();
    server.startWeb();
    Management.start(server);
    server.activationTime = System.currentTimeMillis();
    server.state = "RUNNING";
    return server;
  }

  private static int port(String property, int fallback) {
    return Integer.getInteger(property, fallback);
  }

  private void startResources() throws Exception {
    pool = JdbcConnectionPool.create("jdbc:h2:mem:examples;DB_CLOSE_DELAY=-1", "sa", "");
    bind("examples-dataSource-demoXAPool", pool);

    broker = new BrokerService();
    broker.setBrokerName("examples");
    // Messages live only in memory and are lost when the broker stops, unlike WebLogic Server,
    // whose JMS servers keep persistent messages in a store.
    broker.setPersistent(false);
    broker.setUseJmx(false);
    broker.setUseShutdownHook(false);
    // JMS clients reach this broker on a port of its own, 61616 unless weblogic.jms.ListenPort
    // names another, unlike WebLogic Server, which carries JMS over t3 on its listen port.
    broker.addConnector("tcp://localhost:" + port("weblogic.jms.ListenPort", 61616));
    broker.start();
    broker.waitUntilStarted();
    jmsPort = broker.getTransportConnectors().get(0).getServer().getSocketAddress().getPort();
    bind("weblogic.examples.jms.TopicConnectionFactory", new ActiveMQConnectionFactory("vm://examples?create=false"));
    Topic topic = new ActiveMQTopic("exampleTopic");
    Queue queue = new ActiveMQQueue("exampleQueue");
    bind("weblogic.examples.jms.exampleTopic", topic);
    bind("weblogic.examples.jms.exampleQueue", queue);

    EntityContainer.deployAll(this);
  }

  private void startWeb() throws Exception {
    jetty = new org.eclipse.jetty.server.Server();
    HttpConfiguration config = new HttpConfiguration();
    http = new ServerConnector(jetty, new HttpConnectionFactory(config));
    http.setPort(port("weblogic.ListenPort", 7001));
    HttpConfiguration secure = new HttpConfiguration(config);
    SecureRequestCustomizer customizer = new SecureRequestCustomizer();
    customizer.setSniHostCheck(false);
    secure.addCustomizer(customizer);
    https = new ServerConnector(jetty, new SslConnectionFactory(DemoIdentity.serverSslContextFactory(), "http/1.1"),
        new HttpConnectionFactory(secure));
    https.setPort(port("weblogic.SSL.ListenPort", 7002));
    jetty.addConnector(http);
    jetty.addConnector(https);

    HashLoginService login = new HashLoginService("examples");
    UserStore users = new UserStore();
    users.addUser(getUser(), Credential.getCredential(getPassword()), new String[] {"users"});
    login.setUserStore(users);
    jetty.addBean(login);

    webApp = new WebAppContext(System.getProperty("weblogic.webapp", "src/main/webapp"), "/examplesWebApp");
    webApp.setParentLoaderPriority(true);
    webApp.setThrowUnavailableOnStartupException(true);
    webApp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
    webApp.addEventListener(new ServletContextListener() {
      public void contextInitialized(ServletContextEvent e) {
        try {
          new JettyJasperInitializer().onStartup(null, e.getServletContext());
        } catch (javax.servlet.ServletException x) {
          throw new IllegalStateException(x);
        }
      }
    });
    webApp.addFilter(BaseRequestFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));

    ServletContextHandler t3 = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
    t3.setContextPath("/t3");
    t3.addServlet(T3Servlet.class, "/");
    jetty.setHandler(new ContextHandlerCollection(webApp, t3));
    jetty.start();
  }

  /** Hands the web app each request wrapped in the base request that the server's code unwraps to. */
  public static class BaseRequestFilter implements Filter {
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
        throws java.io.IOException, javax.servlet.ServletException {
      chain.doFilter(new ServletRequestImpl((HttpServletRequest) req), res);
    }
  }

  /** Stops the web app, the broker and the database; main then ends the process. */
  public synchronized void stop() {
    if (stopped.getCount() == 0) return;
    state = "SHUTTING_DOWN";
    try {
      jetty.stop();
      broker.stop();
      pool.dispose();
    } catch (Exception e) {
      e.printStackTrace();
    }
    state = "SHUTDOWN";
    stopped.countDown();
  }

  public void bind(String name, Object o) {
    tree.put(name, o);
  }

  public Object lookup(String name) {
    return tree.get(name);
  }

  public String getName() { return settings.getProperty("name"); }
  public String getDomainName() { return settings.getProperty("domain"); }
  public String getUser() { return settings.getProperty("user"); }
  public String getPassword() { return settings.getProperty("password"); }
  public String getClusterName() {
    String cluster = settings.getProperty("cluster", "");
    return cluster.isEmpty() ? null : cluster;
  }
  public String[] getClusterMembers() {
    String members = settings.getProperty("clusterMembers", "");
    return members.isEmpty() ? new String[] {getName()} : members.split("\\s*,\\s*");
  }
  public String getState() { return state; }
  public long getActivationTime() { return activationTime; }
  public int getListenPort() { return http.getLocalPort(); }
  public int getSSLListenPort() { return https.getLocalPort(); }
  public int getJmsPort() { return jmsPort; }
  public org.eclipse.jetty.server.Server getJetty() { return jetty; }
  public WebAppContext getWebApp() { return webApp; }
}
