// Stand-in for the vendor server's EJB container: an EJB object. It answers the EJBObject calls
// and holds its bean; once removed, every call fails with NoSuchObjectException. Generated EJB
// object classes extend it; for other beans it backs a proxy of the remote interface and hands
// the business calls to the bean.
package weblogic.ejb.container.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Objects;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.SessionBean;

public class BaseEJBObject implements EJBObject, InvocationHandler {
  BaseEJBHome home;
  EJBObject self = this;
  Object key;
  Object bean;
  private boolean removed;

  protected Object getBean() throws NoSuchObjectException {
    if (removed) throw new NoSuchObjectException("EJB object " + key + " has been removed");
    return bean;
  }

  public EJBHome getEJBHome() throws RemoteException {
    getBean();
    return home.self;
  }

  public Handle getHandle() throws RemoteException {
    getBean();
    return new BaseEJBHome.ObjectHandle(self);
  }

  public Object getPrimaryKey() throws RemoteException {
    getBean();
    return key;
  }

  public Object getPK() throws RemoteException {
    return getPrimaryKey();
  }

  public void setPrimaryKey(Object key) throws RemoteException {
    getBean();
    this.key = key;
  }

  /** Keys are unique in this container, so equal keys mean the same object. */
  public boolean isIdentical(EJBObject other) throws RemoteException {
    getBean();
    return other != null && Objects.equals(key, other.getPrimaryKey());
  }

  public void remove() throws RemoteException {
    if (getBean() instanceof SessionBean) ((SessionBean) bean).ejbRemove();
    removed = true;
    home.live.remove(this);
  }

  /** The proxy's calls: EJBObject's go to this object, the others to the bean. */
  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    Object target = m.getDeclaringClass().isInstance(this) ? this : getBean();
    try {
      return target.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
