/*
 * Remote timer contract: schedule a timer from an expiration value, receive timeouts, and log in
 * or out.
 */
package examples.ejb.ejb21.timerService;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Timer;

public interface TimerRemote extends EJBObject {
	public void createTimerService(long expiration) throws RemoteException ;
	public void ejbTimeout(Timer timer) throws RemoteException  ;
	public void login() throws RemoteException;
	public void logout() throws RemoteException;
}
