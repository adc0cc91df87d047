package examples.cluster.ejb.statefulSession;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateful Trader session bean. The balance starts at 0; each buy adds the shares traded and each
 * sell subtracts them.
 */
public class TraderBean implements SessionBean, statefulSession_ayvyhk_Intf {
   private double balance;

   public void ejbCreate() {
   }

   public TradeResult buy(String customerName, String stockSymbol, int shares) {
      balance += shares;
      return new TradeResult(shares, stockSymbol);
   }

   public TradeResult sell(String customerName, String stockSymbol, int shares) {
      balance -= shares;
      return new TradeResult(shares, stockSymbol);
   }

   public double getBalance() {
      return balance;
   }

   public void setSessionContext(SessionContext ctx) {
   }

   public void ejbRemove() {
   }

   public void ejbActivate() {
   }

   public void ejbPassivate() {
   }
}
