package examples.jms.sender;

import examples.common.utils.ExampleUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that shows a JMS submit form on GET and, on any other method, sends the posted text to
 * the example topic or queue.
 */
public class SenderServlet extends HttpServlet {

  // JNDI name of the connection factory
  public static final String JMS_FACTORY = 
    "weblogic.examples.jms.TopicConnectionFactory";

  // JNDI names of the Topic and Queue

  public static final String TOPIC = 
    "weblogic.examples.jms.exampleTopic";

  /**
   * Used both as the send target for queue messages and as the reply-to destination for topic
   * messages.
   */
  public static final String QUEUE = 
    "weblogic.examples.jms.exampleQueue";


  public void service(HttpServletRequest req, HttpServletResponse res)
    throws IOException, ServletException {

    res.setContentType("text/html");
    // Keeps the browser from reusing a cached form or status page.
    res.setHeader("Pragma", "no-cache");
	
    // if a GET request (i.e., someone typed in the address)
    // then print the form.

    PrintWriter out = res.getWriter();

    String msgText = "";
    String dest = "";

    // A missing form field makes getParameterValues return null, so the [0] index throws. A
    // non-numeric priority or time to live fails in parsing. Either way control goes to the catch
    // below, which prints the trace with no status header.
    try {

      // Only GET shows the form; every other method is handled as a form submission.
      if (req.getMethod().equals("GET")) {

        printForm(out);

      } else {

        // the req is a POST, so get the values out of the form.

        dest = req.getParameterValues("dest")[0];
        // Any value other than "persistent" selects non-persistent delivery.
        boolean persistent =
          req.getParameterValues("persistent")[0].equals("persistent");

        int priority =
          Integer.parseInt(req.getParameterValues("priority")[0]);

        long timeToLive =
          Long.parseLong(req.getParameterValues("timetolive")[0]);

        String correlate = req.getParameterValues("correlate")[0];
        String replyTo = req.getParameterValues("replyto")[0];

        msgText = req.getParameterValues("msgtext")[0];

        // Any dest other than "topic" is sent to the queue.
        if (dest.equals("topic")) {

          sendTopicMessage(persistent, priority, timeToLive,
            correlate, replyTo, msgText);

        } else {
       
          sendQueueMessage(persistent, priority, timeToLive,
            correlate, replyTo, msgText);
        }
		
				out.println(ExampleUtils.returnHtmlHeader("JMS Message Status"));
        out.println("<h4><FONT COLOR=#DB1260 FACE=\"Helvetica\">");
        out.println("Message Status</FONT></h4>");
      	// The echoed text goes through encodeXSS before being written into the page.
      	out.println("Message Submitted: " +
      	ExampleUtils.encodeXSS(msgText));
       
      }

    } catch (Exception e) {

      e.printStackTrace(new PrintWriter(out));
			e.printStackTrace();

    } finally {
			
			// Runs on every path, so the footer ends the form page, the status page and the error
			// output alike.
			out.println(ExampleUtils.returnHtmlFooter());
    }
  }

  public void printForm(PrintWriter out) throws Exception {

		out.println(ExampleUtils.returnHtmlHeader("JMS Message Submitter"));
    out.println("<h4><font color=#DB1260 face=\"HELVETICA\">");
    out.println("Submit a JMS Message</font></h4>");
    out.println("<FORM METHOD=\"POST\" ACTION=\"./SenderServlet\">");
    out.println("<TABLE bgcolor=#EEEEEE cellpadding=2 border=0 align=center>");

    // Destination type (topic or queue) : dest
    out.println("<TR><TD>Destination:</TD>");
    out.println("<TD><select name=dest>");
    out.println("<option value=topic selected>JMS Topic");
    out.println("<option value=queue>JMS Queue");
    out.println("</select></TR>");

    // Persistence : persistent
    out.println("<TR><TD>Message Type:</TD>");
    out.println("<TD><select name=persistent>");
    out.println("<option value=persistent selected>Persistent");
    out.println("<option value=nonpersistent>Non Persistent");
    out.println("</select></TR>");


    // Priority : priority
    out.println("<TR><TD>Priority:</td>");

    out.println("<TD><select name=priority>");
    out.println("<option value=0>0");
    out.println("<option value=1>1");
    out.println("<option value=2>2");
    out.println("<option value=3>3");
    // JMS priorities run from 0 to 9, and 4 is preselected, matching the JMS default priority.
    out.println("<option value=4 selected>4");
    out.println("<option value=5>5");
    out.println("<option value=6>6");
    out.println("<option value=7>7");
    out.println("<option value=8>8");
    out.println("<option value=9>9");
    out.println("</select>");

    // Time to Live : timetolive
    out.println("</TR><TR><TD>Time to live:</td>");
    out.println("<TD><select name=timetolive>");
    // Values are milliseconds, e.g. 3600000 = 60 × 60 × 1000 for one hour. 0 means the message
    // never expires.
    out.println("<option value=0 selected>Never expires");
    out.println("<option value=60000>one minute");
    out.println("<option value=600000>ten minutes");
    out.println("<option value=3600000>one hour");
    out.println("<option value=86400000>one day");
    out.println("</select>");
    out.println("</TR>");

    // Correlation ID : correlate
    out.println("<TR><TD>Correlation ID:</TD><TD>");
    // If this is left empty, no correlation ID is set on the message.
    out.println("<INPUT NAME=\"correlate\" SIZE=20></TD></TR>");

    // Reply to : replyto
    out.println("<TR><TD>Reply to:</TD><TD>");
    out.println("<select name=replyto>");
    out.println("<option value=none selected>none");
    out.println("<option value=queue>ExampleQueue");
    out.println("<option value=topic>ExampleTopic");
    out.println("</select></TR>");

    // Text : msgtext
    out.println("<TR><TD>Message Text:</TD><TD><INPUT NAME=\"msgtext\" SIZE=60></TD></TR>");

    // submit button

    out.println("<TR><TD colspan=2 align=center>");
    out.println("<INPUT TYPE=\"submit\" VALUE=\"Send Message\"></TD></TR>");

    out.println("</TABLE></FORM></FONT>");
  }

  public void sendTopicMessage(
    boolean persistent,
    int priority,
    long timeToLive,
    String correlate,
    String replyTo,
    String msgText) throws NamingException, JMSException {


    //   Gets the JNDI context and looks up the Topic Factory
    //   connection factory and destination.
    //   Uses the Topic factory connection factory to create
    //   a connection.  Uses that connection to create a
    //   Topic session.
    //   Uses the Topic to create a publisher.
    //   Creates a Text message.  Set the reply to and correlation
    //   IDs, if desired.
    //   Starts the connection.
    //   Publishes the message and closes the connection.

    Context jndi = new InitialContext();

    TopicConnectionFactory factory =
      (TopicConnectionFactory) jndi.lookup(JMS_FACTORY);

    TopicConnection connection =
      factory.createTopicConnection();
    try {

    TopicSession session =
      connection.createTopicSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);

    Topic topic =
      (Topic) jndi.lookup(TOPIC);

    TopicPublisher publisher =
      session.createPublisher(topic);

    TextMessage message = session.createTextMessage();

    // If needed, set the CorrelationID
    if (correlate.length()>0)
      message.setJMSCorrelationID(correlate);

    // If necessary, set the "reply to" destination
    if (replyTo.equals("topic")) {

      message.setJMSReplyTo(topic);

    } else if (replyTo.equals("queue")) {

      // A failed queue lookup is ignored here, so the message is still published, just without a
      // reply-to.
      try {
        Queue queue = (Queue) jndi.lookup(QUEUE);
        message.setJMSReplyTo(queue);
      } catch (javax.naming.NamingException ne) {
        // No queue present, so we won't be able to 
        // set the "reply to" destination.
      }

    }

    // Add text to the message body
    message.setText(msgText);

    connection.start();

    // The delivery mode, priority and time to live given here apply to this one message.
    publisher.publish(message,
      (persistent) ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT,
      priority, timeToLive);

    publisher.close();
    session.close();
    } finally {
      connection.close();
    }
  }


  public void sendQueueMessage(
    boolean persistent,
    int priority,
    long timeToLive,
    String correlate,
    String replyTo,
    String msgText) throws NamingException, JMSException {


    //   Gets the JNDI context and looks up the Queue Factory
    //   queue connection factory and queue.
    //   Uses the queue factory connection factory to create
    //   a connection.  Uses that connection to create a
    //   queue session.
    //   Uses the queue to create a sender.
    //   Creates a Text message.  Set the reply to and correlation
    //   IDs, if desired.
    //   Starts the connection.
    //   Sends the message and closes the connection.

    Context jndi = new InitialContext();

    QueueConnectionFactory factory =
      (QueueConnectionFactory) jndi.lookup(JMS_FACTORY);

    QueueConnection connection =
      factory.createQueueConnection();
    try {

    QueueSession session =
      connection.createQueueSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);

    Queue queue =
      (Queue) jndi.lookup(QUEUE);

    QueueSender sender =
      session.createSender(queue);

    TextMessage message = session.createTextMessage();

    // If needed, set the CorrelationID
    if (correlate.length()>0)
      message.setJMSCorrelationID(correlate);

    // If necessary, set the "reply to" destination
    if (replyTo.equals("queue")) {

      message.setJMSReplyTo(queue);

    } else if (replyTo.equals("topic")) {

      // Unlike the topic path, a failed topic lookup here propagates, and the message is not sent.
      Topic topic = (Topic) jndi.lookup(TOPIC);
      message.setJMSReplyTo(topic);

    }

    // Add text to the message body
    message.setText(msgText);

    connection.start();

                         // int deliveryMode
    sender.send(message, (persistent)
      ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT,
      priority, timeToLive);

    sender.close();
    session.close();
    } finally {
      connection.close();
    }
  }

}
