/*
 * Exercises a stateful Trader bean through its generated home and skeleton classes. create binds
 * TraderBean to the home and makes a bean, and TraderExample.call invokes its methods by name. The
 * tests check trading state, EJB object identity, handles and removal. They also check the method
 * order the skeleton numbers by, and that bad method indices or truncated argument streams fail
 * with UnmarshalException before the bean changes.
 */
package examples.cluster.ejb.statefulSession;

import static examples.cluster.ejb.statefulSession.TraderExample.call;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.UnmarshalException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.Handle;

import org.junit.Test;

import weblogic.rmi.internal.ObjectMsgOutput;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public class TraderTest {
   /**
    * JUnit builds a new test instance per test method, so each test gets its own home and
    * skeleton.
    */
   private final statefulSession_ayvyhk_HomeImpl home = new statefulSession_ayvyhk_HomeImpl();
   private final statefulSession_ayvyhk_EOImpl_WLSkel skel = new statefulSession_ayvyhk_EOImpl_WLSkel();

   /**
    * Sets the bean class on every call, so any test can create as many independent beans as it
    * needs.
    */
   private Trader create() throws Exception {
      home.setBeanClass(TraderBean.class);
      return home.create();
   }

   @Test
   public void tradesThroughTheSkeleton() throws Exception {
      Trader trader = create();
      TradeResult bought = (TradeResult)call(trader, "buy", "ada", "ACME", 100);
      assertEquals(100, bought.getNumberTraded());
      assertEquals("ACME", bought.getStockSymbol());
      assertEquals(40, ((TradeResult)call(trader, "sell", "ada", "ACME", 40)).getNumberTraded());
      // Balance is 100 bought minus 40 sold, so 60.0; call returns Object, so the expected double
      // is boxed and compared with equals.
      assertEquals(60.0, call(trader, "getBalance"));
      assertSame(home, call(trader, "getEJBHome"));
      assertEquals(call(trader, "getPrimaryKey"), call(trader, "getPK"));
      call(trader, "setPrimaryKey", "ada's");
      assertEquals("ada's", call(trader, "getPrimaryKey"));
      assertSame(trader, ((Handle)call(trader, "getHandle")).getEJBObject());
      assertEquals(true, call(trader, "isIdentical", trader));
      // A second create makes a separate bean, so the first trader is not identical to it.
      assertEquals(false, call(trader, "isIdentical", create()));
      call(trader, "remove");
      try {
         call(trader, "getBalance");
         fail();
      } catch (NoSuchObjectException expected) {
      }
   }

   @Test
   public void runtimeNumbersMethodsAsTheSkeleton() {
      List<String> names = new ArrayList<>();
      // The list is alphabetical, so index 0 is buy, the index the truncated-request test sends.
      for (Method m : TraderExample.METHODS) names.add(m.getName());
      assertEquals(Arrays.asList("buy", "getBalance", "getEJBHome", "getHandle", "getPK", "getPrimaryKey", "isIdentical", "remove", "sell", "setPrimaryKey"), names);
   }

   @Test
   public void indexOutOfRangeIsUnmarshalException() throws Exception {
      Trader trader = create();
      // With ten methods the valid indices are 0 to 9, so -1 and 10 sit just outside both ends.
      for (int index : new int[] {-1, 10}) {
         try {
            skel.invoke(index, request(new byte[0]), new OutboundResponse(new ByteArrayOutputStream()), trader);
            fail();
         } catch (UnmarshalException expected) {
         }
         try {
            // The same range check is expected from the overload that takes already unmarshalled
            // arguments.
            skel.invoke(index, new Object[0], trader);
            fail();
         } catch (UnmarshalException expected) {
         }
      }
   }

   @Test
   public void requestCutShortFailsBeforeTheBean() throws Exception {
      Trader trader = create();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Writes only the trader name and symbol; buy also needs an amount, so this stream ends one
      // argument short.
      ObjectMsgOutput out = new ObjectMsgOutput(bytes);
      out.writeObject("ada");
      out.writeObject("ACME");
      out.flush();
      for (byte[] cut : new byte[][] {bytes.toByteArray(), new byte[0]}) {
         try {
            skel.invoke(0, request(cut), new OutboundResponse(new ByteArrayOutputStream()), trader);
            fail();
         } catch (UnmarshalException expected) {
         }
      }
      // A balance still at 0.0 shows that neither cut request reached buy on the bean.
      assertEquals(0.0, trader.getBalance(), 0);
   }

   private static InboundRequest request(byte[] bytes) {
      return new InboundRequest(new ByteArrayInputStream(bytes));
   }
}
