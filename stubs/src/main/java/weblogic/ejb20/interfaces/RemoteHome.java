// Stand-in for the vendor server's EJB container: the calls every generated remote home carries
// besides its own and EJBHome's.
package weblogic.ejb20.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface RemoteHome extends Remote {
  EJBObject allocateEJBObject() throws RemoteException;

  EJBObject allocateEJBObject(Object key) throws RemoteException;

  String getIsIdenticalKey() throws RemoteException;

  void undeploy() throws RemoteException;

  boolean usesBeanManagedTx() throws RemoteException;
}
