package examples.cluster.ejb.statefulSession;

import java.io.Serializable;

/**
 * The outcome of one trade: how many shares of which stock changed hands.
 */
public final class TradeResult implements Serializable {
   private final int numberTraded;
   private final String stockSymbol;

   public TradeResult(int numberTraded, String stockSymbol) {
      this.numberTraded = numberTraded;
      this.stockSymbol = stockSymbol;
   }

   public int getNumberTraded() {
      return numberTraded;
   }

   public String getStockSymbol() {
      return stockSymbol;
   }
}
