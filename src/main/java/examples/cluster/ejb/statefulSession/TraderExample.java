package examples.cluster.ejb.statefulSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;

import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.StatefulEJBObjectIntf;
import weblogic.rmi.internal.ObjectMsgInput;
import weblogic.rmi.internal.ObjectMsgOutput;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;
import weblogic.rmi.utils.Utilities;

/**
 * Does the host's part for a Trader session: deploys the home, creates a Trader, and serves each
 * call through the generated skeleton, marshalled as the runtime would.
 * Run: mvn -q exec:java -Dexec.mainClass=examples.cluster.ejb.statefulSession.TraderExample
 */
public class TraderExample {
   /** The remote methods in the order the skeleton numbers them. */
   static final Method[] METHODS = Utilities.getRemoteRMIMethods(new Class[] {Trader.class, StatefulEJBObjectIntf.class});

   public static void main(String[] args) throws Exception {
      statefulSession_ayvyhk_HomeImpl home = new statefulSession_ayvyhk_HomeImpl();
      home.setBeanClass(TraderBean.class);
      Trader trader = home.create();

      TradeResult bought = (TradeResult)call(trader, "buy", "ada", "ACME", 100);
      System.out.println("Bought " + bought.getNumberTraded() + " " + bought.getStockSymbol());
      TradeResult sold = (TradeResult)call(trader, "sell", "ada", "ACME", 40);
      System.out.println("Sold " + sold.getNumberTraded() + " " + sold.getStockSymbol());
      System.out.println("Balance: " + call(trader, "getBalance"));
      System.out.println("Primary key: " + call(trader, "getPrimaryKey"));
      System.out.println("Identical to itself: " + call(trader, "isIdentical", trader));
      Handle handle = (Handle)call(trader, "getHandle");
      System.out.println("Handle gives it back: " + (handle.getEJBObject() == trader));
      call(trader, "remove");
      System.out.println("Removed");
   }

   /** Writes the arguments into a request, lets the skeleton serve it, and reads the result from the response. */
   static Object call(Trader target, String name, Object... args) throws Exception {
      int index = 0;
      while (!METHODS[index].getName().equals(name)) index++;
      Method method = METHODS[index];
      ByteArrayOutputStream request = new ByteArrayOutputStream();
      ObjectMsgOutput out = new ObjectMsgOutput(request);
      for (int i = 0; i < args.length; i++) {
         if (method.getParameterTypes()[i] == int.class) out.writeInt((Integer)args[i]);
         else out.writeObject(args[i]);
      }
      out.flush();
      ByteArrayOutputStream response = new ByteArrayOutputStream();
      OutboundResponse outbound = new OutboundResponse(response);
      new statefulSession_ayvyhk_EOImpl_WLSkel().invoke(index, new InboundRequest(new ByteArrayInputStream(request.toByteArray())), outbound, target);
      outbound.getMsgOutput().flush();
      MsgInput in = new ObjectMsgInput(new ByteArrayInputStream(response.toByteArray()));
      Class type = method.getReturnType();
      if (type == void.class) return null;
      if (type == double.class) return in.readDouble();
      if (type == boolean.class) return in.readBoolean();
      return in.readObject();
   }
}
