/*
 * Sends form fields to SenderServlet and reads what arrives on the broker's exampleQueue and
 * exampleTopic with an ActiveMQ client. It checks that the text, priority, delivery mode,
 * correlation ID and reply-to destination carry over. It also checks that the echoed text is
 * HTML-escaped, that a GET shows the form and that a missing field shows an exception.
 */
package examples.jms.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Test;

import weblogic.ServerFixture;

public class SenderServletTest {

  /**
   * Fills in persistence, priority, reply-to and text in that order; time to live 0 and
   * correlation c-1 are fixed.
   */
  private static final String FORM = "persistent=%s&priority=%d&timetolive=0&correlate=c-1&replyto=%s&msgtext=%s";

  @Test
  public void formIsShownOnGet() throws Exception {
    assertTrue(ServerFixture.fetch("/SenderServlet", null).contains("Submit a JMS Message"));
  }

  @Test
  public void queueAndTopicMessagesReachReceiversOnTheBrokerPort() throws Exception {
    ActiveMQConnectionFactory factory =
        new ActiveMQConnectionFactory("tcp://localhost:" + ServerFixture.server().getJmsPort());
    Connection connection = factory.createConnection();
    try {
      // The connection must be started before its consumers can receive anything.
      connection.start();
      Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
      MessageConsumer queue = session.createConsumer(new ActiveMQQueue("exampleQueue"));
      // Both consumers exist before any send, because a non-durable topic subscriber only gets
      // messages published after it was created.
      MessageConsumer topic = session.createConsumer(session.createTopic("exampleTopic"));

      String page = ServerFixture.fetch("/SenderServlet",
          "dest=queue&" + String.format(FORM, "persistent", 7, "topic", "a%3Cb"));
      assertTrue(page, page.contains("Message Submitted: a&lt;b"));
      // receive waits at most five seconds and returns null on timeout, which would fail at the
      // next line.
      TextMessage m = (TextMessage) queue.receive(5000);
      assertEquals("a<b", m.getText());
      assertEquals(7, m.getJMSPriority());
      assertEquals(DeliveryMode.PERSISTENT, m.getJMSDeliveryMode());
      assertEquals("c-1", m.getJMSCorrelationID());
      assertEquals("topic://exampleTopic", m.getJMSReplyTo().toString());

      // A persistent value of "no" is expected to give a non-persistent message.
      ServerFixture.fetch("/SenderServlet", "dest=topic&" + String.format(FORM, "no", 2, "queue", "hi"));
      TextMessage t = (TextMessage) topic.receive(5000);
      assertEquals("hi", t.getText());
      assertEquals(DeliveryMode.NON_PERSISTENT, t.getJMSDeliveryMode());
      assertEquals("queue://exampleQueue", t.getJMSReplyTo().toString());
    } finally {
      connection.close();
    }
  }

  @Test
  public void missingFieldPrintsStackTrace() throws Exception {
    // Only dest is sent, so every other form field is missing.
    String page = ServerFixture.fetch("/SenderServlet", "dest=queue");
    assertTrue(page, page.contains("java.lang.NullPointerException"));
  }
}
