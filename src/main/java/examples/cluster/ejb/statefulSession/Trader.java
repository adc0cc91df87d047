package examples.cluster.ejb.statefulSession;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote view of a Trader session: buys and sells shares for a customer and keeps a balance of the
 * shares traded.
 */
public interface Trader extends EJBObject {
   public TradeResult buy(String customerName, String stockSymbol, int shares) throws RemoteException;

   public TradeResult sell(String customerName, String stockSymbol, int shares) throws RemoteException;

   public double getBalance() throws RemoteException;
}
