package examples.cluster.ejb.statefulSession;

import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import weblogic.ejb.container.interfaces.StatefulEJBObjectIntf;
import weblogic.ejb.container.internal.BaseEJBObject;

/**
 * The EJB object of a Trader session. The container answers the EJBObject calls; each business
 * call goes to this object's bean.
 */
public final class statefulSession_ayvyhk_EOImpl extends BaseEJBObject implements Trader, StatefulEJBObjectIntf {
   public TradeResult buy(String customerName, String stockSymbol, int shares) throws RemoteException {
      return bean().buy(customerName, stockSymbol, shares);
   }

   public TradeResult sell(String customerName, String stockSymbol, int shares) throws RemoteException {
      return bean().sell(customerName, stockSymbol, shares);
   }

   public double getBalance() throws RemoteException {
      return bean().getBalance();
   }

   private statefulSession_ayvyhk_Intf bean() throws NoSuchObjectException {
      return (statefulSession_ayvyhk_Intf)getBean();
   }
}
