/*
 * Servlet that, on each GET, stops the server that answered the request and reports the result as
 * an HTML page. doGet first copies the request's host and port into _hostname and _port, which
 * getConnection then uses to build a JMX URL. getConnection stores the opened connector in
 * _connector, and stopServer's finally block closes it. Because doGet is synchronized, one request
 * cannot overwrite these shared fields while another is still using them.
 */
package examples.webapp.lifecycle;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Hashtable;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;

/**
 * Stops the server through JMX: it reads the server runtime's State and invokes forceShutdown on
 * the runtime MBean server.
 */
public final class ShutdownServer extends HttpServlet {
	private static final boolean debug = true;

	/**
	 * Protocol part of the JMX service URL; it needs the provider package registered in
	 * getConnection.
	 */
	private static final String PROTOCOL = "t3";

	/**
	 * Prefix of the URL path; getConnection appends the MBean server's JNDI name to it.
	 */
	private static final String JNDI = "/jndi/";

	/**
	 * The hostname on which admin server is running
	 */
	private String _hostname = "localhost";

	/**
	 * The port on which admin server is running
	 */
	private int _port = 7001;

	/**
	 * Utility object for managing a connection with a MBeanServer
	 */
	private JMXConnector _connector;

	/**
	 * Servlet method handles "GET" operation
	 */
	public synchronized void doGet(HttpServletRequest req, HttpServletResponse res)
			throws IOException {
		// The defaults are replaced on every GET, so the connection targets whichever host and
		// port this request was addressed to.
		_hostname = req.getServerName();
		_port = req.getServerPort();

		// The shutdown attempt finishes before any output is written. The page then only reports
		// the boolean result.
		boolean shutdown = stopServer();

		res.setContentType("text/html");
		PrintWriter out = res.getWriter();
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("<TITLE>Shutdown WebLogic Server</TITLE>");
		out.println("<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">");
		out.println("<HEAD>");
		out.println("<BODY>");
		// True both when a shutdown was already under way and when forceShutdown was invoked
		// without an exception.
		if (shutdown) {
			out.println("<BIG>Server is shut down successfully!</BIG>");
		} else {
			out.println("<BIG>Server was not shutdown.</BIG>");
		}
		out.println("</BODY></HTML>");
	}

	/**
	 * Shut down Admin servers
	 */
	private boolean stopServer() {
		ObjectName serverRuntime = null;
		try {
			MBeanServerConnection mbconn = getConnection("weblogic.management.mbeanservers.runtime");
			// The RuntimeServiceMBean's ServerRuntime attribute yields the ObjectName of this
			// server's runtime MBean, which the next two calls use.
			serverRuntime = (ObjectName) mbconn.getAttribute(new ObjectName(
					RuntimeServiceMBean.OBJECT_NAME), "ServerRuntime");
			String state = (String) mbconn.getAttribute(serverRuntime, "State");
			// The class lock serializes the state check and the shutdown call across all instances
			// of this servlet; the State value itself was read before the lock was taken.
			synchronized (ShutdownServer.class) {
				// A server that is already stopping counts as success, so forceShutdown is not
				// sent a second time.
				if (state.equals("SHUTDOWN") || state.equals("SHUTTING_DOWN")) {
					return true;
				}
				// forceShutdown takes no arguments, so both the parameter array and the signature
				// array are empty.
				mbconn.invoke(serverRuntime, "forceShutdown", new Object[] {},
						new String[] {});
				return true;
			}
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (ReflectionException ree) {
			ree.printStackTrace();
		} catch (InstanceNotFoundException infe) {
			infe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (MBeanException mbe) {
			mbe.printStackTrace();
		} catch (AttributeNotFoundException anfe) {
			anfe.printStackTrace();
		} catch (MalformedObjectNameException moe) {
			moe.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns inside the synchronized block, so
			// the connector opened by getConnection is closed each time; a failure to close is
			// ignored.
			try {
				if (_connector != null) {
					_connector.close();
				}
			} catch (IOException ioe) {
			}
		}
		return false;
	}

	/**
	 * Get a MBServerConnection for JNDI.
	 * 
	 */
	private MBeanServerConnection getConnection(String server)
			throws IOException, MalformedURLException {
		JMXServiceURL url = new JMXServiceURL(PROTOCOL, _hostname, _port, JNDI
				+ server);
		// JMXConnectorFactory looks for the t3 provider in this package. If no provider is found,
		// connect throws MalformedURLException.
		final Hashtable hashtable = new Hashtable();
		hashtable.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,
				"weblogic.management.remote");

		// Cleared before connecting so that, if connect throws, the finally block in stopServer
		// does not close a connector left from an earlier request.
		_connector = null;
		_connector = JMXConnectorFactory.connect(url, hashtable);
		// The returned connection is only valid while _connector stays open, which is until
		// stopServer's finally block closes it.
		return _connector.getMBeanServerConnection();
	}

}
