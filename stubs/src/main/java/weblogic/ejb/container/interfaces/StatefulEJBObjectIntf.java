// Stand-in for the vendor server's EJB container: the container's remote calls on the EJB object
// of a stateful session bean.
package weblogic.ejb.container.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface StatefulEJBObjectIntf extends Remote {
  Object getPK() throws RemoteException;

  void setPrimaryKey(Object key) throws RemoteException;
}
