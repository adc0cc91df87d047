package examples.cluster.ejb.statefulSession;

/**
 * The Trader bean's methods as its home and EJB object call them.
 */
public interface statefulSession_ayvyhk_Intf {
   public void ejbCreate();

   public TradeResult buy(String customerName, String stockSymbol, int shares);

   public TradeResult sell(String customerName, String stockSymbol, int shares);

   public double getBalance();
}
