/*
 * Declares the remote home whose one create call hands out a Trader session's remote view.
 */
package examples.cluster.ejb.statefulSession;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home for Trader sessions.
 */
public interface TraderHome extends EJBHome {
   public Trader create() throws CreateException, RemoteException;
}
