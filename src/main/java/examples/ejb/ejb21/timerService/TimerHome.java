/*
 * Remote home contract whose create call produces a TimerRemote or fails remotely.
 */
package examples.ejb.ejb21.timerService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TimerHome extends EJBHome {
	public TimerRemote create() throws CreateException, RemoteException, CreateException  ;
}
