// Stand-in for the vendor server's EJB container: the home of a session bean. It makes the EJB
// objects and their bean instances, calls ejbCreate and gives the bean its SessionContext (with a
// TimerService), and answers the EJBHome and RemoteHome calls. deploy serves any home interface
// through a proxy; generated homes extend StatefulEJBHome.
package weblogic.ejb.container.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.TimedObject;
import javax.ejb.Timer;

import weblogic.ejb20.interfaces.RemoteHome;

public class BaseEJBHome implements EJBHome, RemoteHome, InvocationHandler {
  private static final AtomicLong keys = new AtomicLong();
  private Class beanClass;
  EJBHome self = this;
  final List<BaseEJBObject> live = new CopyOnWriteArrayList<>();
  final List<Timer> timers = new CopyOnWriteArrayList<>();

  /**
   * Deploys a session bean and returns its home, which implements homeInterface: createX(args)
   * runs the bean's ejbCreateX(args). With a null bean class the EJB objects have no bean.
   */
  public static EJBHome deploy(Class homeInterface, Class beanClass) {
    BaseEJBHome home = new BaseEJBHome();
    home.beanClass = beanClass;
    home.self = (EJBHome) Proxy.newProxyInstance(homeInterface.getClassLoader(), new Class[] {homeInterface, RemoteHome.class}, home);
    return home.self;
  }

  /** Deploys the bean class behind a generated home. */
  public void setBeanClass(Class beanClass) {
    this.beanClass = beanClass;
  }

  public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    try {
      if (m.getDeclaringClass().isInstance(this)) return m.invoke(this, args);
      return create(null, beanClass == null ? null : beanClass.getMethod("ejbC" + m.getName().substring(1), m.getParameterTypes()), args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  protected Object create(MethodDescriptor md, Method ejbCreate, Object[] args) throws Exception {
    BaseEJBObject eo = newEJBObject(keys.incrementAndGet());
    if (beanClass != null) {
      Object bean = beanClass.getDeclaredConstructor().newInstance();
      if (bean instanceof SessionBean) ((SessionBean) bean).setSessionContext(context(bean));
      try {
        ejbCreate.invoke(bean, args);
      } catch (InvocationTargetException e) {
        if (e.getCause() instanceof Error) throw (Error) e.getCause();
        throw (Exception) e.getCause();
      }
      eo.bean = bean;
    }
    live.add(eo);
    return eo.self;
  }

  /**
   * The context answers only getTimerService and throws IllegalStateException for every other
   * call, such as getEJBObject or getCallerPrincipal, which an EJB container offers a session
   * bean.
   */
  private SessionContext context(Object bean) {
    return (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(), new Class[] {SessionContext.class}, (proxy, m, args) -> {
      if (m.getName().equals("getTimerService")) return new TimerServiceImpl((TimedObject) bean, timers);
      throw new IllegalStateException(m.getName() + " is not available in this container");
    });
  }

  BaseEJBObject instantiate() throws ReflectiveOperationException {
    BaseEJBObject eo = new BaseEJBObject();
    Class remote = remoteInterface();
    eo.self = (EJBObject) Proxy.newProxyInstance(remote.getClassLoader(), new Class[] {remote}, eo);
    return eo;
  }

  private BaseEJBObject newEJBObject(Object key) throws RemoteException {
    try {
      BaseEJBObject eo = instantiate();
      eo.home = this;
      eo.key = key;
      return eo;
    } catch (ReflectiveOperationException e) {
      throw new RemoteException("Cannot make the EJB object", e);
    }
  }

  private Class homeInterface() {
    for (Class c : self.getClass().getInterfaces()) if (EJBHome.class.isAssignableFrom(c)) return c;
    return EJBHome.class;
  }

  private Class remoteInterface() {
    for (Method m : homeInterface().getMethods()) if (m.getName().startsWith("create")) return m.getReturnType();
    return EJBObject.class;
  }

  public EJBMetaData getEJBMetaData() throws RemoteException {
    return getEJBMetaData(null);
  }

  protected EJBMetaData getEJBMetaData(MethodDescriptor md) {
    return new EJBMetaData() {
      public EJBHome getEJBHome() {
        return self;
      }

      public Class getHomeInterfaceClass() {
        return homeInterface();
      }

      public Class getRemoteInterfaceClass() {
        return remoteInterface();
      }

      public Class getPrimaryKeyClass() {
        return Object.class;
      }

      public boolean isSession() {
        return true;
      }

      public boolean isStatelessSession() {
        return !(BaseEJBHome.this instanceof StatefulEJBHome);
      }
    };
  }

  public HomeHandle getHomeHandle() throws RemoteException {
    return getHomeHandle(null);
  }

  protected HomeHandle getHomeHandle(MethodDescriptor md) {
    return new HomeHandleImpl(self);
  }

  public void remove(Handle handle) throws RemoteException, RemoveException {
    remove(null, handle);
  }

  protected void remove(MethodDescriptor md, Handle handle) throws RemoteException, RemoveException {
    handle.getEJBObject().remove();
  }

  public void remove(Object key) throws RemoteException, RemoveException {
    remove(null, key);
  }

  /**
   * Removes the session object whose key matches, unlike an EJB container, which answers
   * EJBHome.remove(Object) on a session bean's home with RemoveException.
   */
  protected void remove(MethodDescriptor md, Object key) throws RemoteException, RemoveException {
    for (BaseEJBObject eo : live) {
      if (Objects.equals(eo.key, key)) {
        eo.remove();
        return;
      }
    }
    throw new RemoveException("No EJB object with the key " + key);
  }

  public EJBObject allocateEJBObject() throws RemoteException {
    return allocateEJBObject(keys.incrementAndGet());
  }

  /** An EJB object with the given key and no bean yet. */
  public EJBObject allocateEJBObject(Object key) throws RemoteException {
    BaseEJBObject eo = newEJBObject(key);
    live.add(eo);
    return eo.self;
  }

  public String getIsIdenticalKey() {
    return homeInterface().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  /** Removes every EJB object of this home and cancels its timers. */
  public void undeploy() throws RemoteException {
    for (BaseEJBObject eo : live) eo.remove();
    for (Timer t : timers) t.cancel();
  }

  public boolean usesBeanManagedTx() {
    return false;
  }

  static final class ObjectHandle implements Handle {
    private final EJBObject eo;

    ObjectHandle(EJBObject eo) {
      this.eo = eo;
    }

    public EJBObject getEJBObject() {
      return eo;
    }
  }

  static final class HomeHandleImpl implements HomeHandle {
    private final EJBHome home;

    HomeHandleImpl(EJBHome home) {
      this.home = home;
    }

    public EJBHome getEJBHome() {
      return home;
    }
  }
}
