// Stand-in for the vendor's EJB container, for entity beans with bean-managed persistence:
// deploys each bean that a META-INF/ejb-deployments.properties names (JNDI name = home
// interface and bean class), and gives the home and the EJB objects as proxies that run the
// bean's ejbCreate/ejbPostCreate, ejbFind, ejbLoad/ejbStore and ejbRemove around each call.
package weblogic.ejb.container.entity;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

import weblogic.Server;

public class EntityContainer implements InvocationHandler {

  private final Class<?> beanClass;
  private final Class<?> remoteType;
  private final EJBHome home;

  EntityContainer(Class<?> homeType, Class<?> beanClass) {
    this.beanClass = beanClass;
    Class<?> remote = null;
    for (Method m : homeType.getMethods()) {
      if (m.getName().equals("findByPrimaryKey")) remote = m.getReturnType();
    }
    this.remoteType = remote;
    this.home = (EJBHome) Proxy.newProxyInstance(homeType.getClassLoader(), new Class<?>[] {homeType}, this);
  }

  /** Deploys the entity beans named by every META-INF/ejb-deployments.properties into the server's tree. */
  public static void deployAll(Server server) throws Exception {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Enumeration<URL> descriptors = loader.getResources("META-INF/ejb-deployments.properties");
    while (descriptors.hasMoreElements()) {
      Properties beans = new Properties();
      try (InputStream in = descriptors.nextElement().openStream()) {
        beans.load(in);
      }
      for (String name : beans.stringPropertyNames()) {
        String[] classes = beans.getProperty(name).trim().split("\\s+");
        server.bind(name, new EntityContainer(loader.loadClass(classes[0]), loader.loadClass(classes[1])).home);
      }
    }
  }

  /** The home's calls: createX runs ejbCreateX and ejbPostCreateX, findX runs ejbFindX. */
  public synchronized Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
    if (m.getDeclaringClass() == Object.class) return identity(proxy, m, args);
    String name = m.getName();
    EntityBean bean = bean(null);
    if (name.startsWith("create")) {
      Object key = call(bean, "ejbC" + name.substring(1), m, args);
      call(bean, "ejbPostC" + name.substring(1), m, args);
      return object(key);
    }
    if (name.startsWith("find")) {
      Object found = call(bean, "ejbF" + name.substring(1), m, args);
      if (!(found instanceof Collection)) return object(found);
      List<Object> objects = new ArrayList<>();
      for (Object key : (Collection<?>) found) objects.add(object(key));
      return objects;
    }
    // Every other home call ends here with UnsupportedOperationException, including EJBHome's
    // remove, getEJBMetaData and getHomeHandle and any EJB 2.0 home method, all of which an EJB
    // container serves.
    throw new UnsupportedOperationException(name);
  }

  /**
   * Each call gets a fresh instance that is given its context and used once. ejbActivate,
   * ejbPassivate and unsetEntityContext are never called, and the context answers only
   * getPrimaryKey and getEJBObject, unlike an EJB container, which pools instances and offers the
   * whole EntityContext.
   */
  private EntityBean bean(Object key) throws Exception {
    EntityBean bean = (EntityBean) beanClass.getDeclaredConstructor().newInstance();
    bean.setEntityContext((EntityContext) Proxy.newProxyInstance(EntityContext.class.getClassLoader(),
        new Class<?>[] {EntityContext.class}, (p, m, a) -> {
          if (m.getName().equals("getPrimaryKey")) return key;
          if (m.getName().equals("getEJBObject")) return object(key);
          if (m.getDeclaringClass() == Object.class) return identity(p, m, a);
          throw new IllegalStateException(m.getName() + " is not offered by this container");
        }));
    return bean;
  }

  private static Object call(Object bean, String name, Method like, Object[] args) throws Throwable {
    try {
      return bean.getClass().getMethod(name, like.getParameterTypes()).invoke(bean, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  private static Object identity(Object proxy, Method m, Object[] args) {
    switch (m.getName()) {
      case "equals": return proxy == args[0];
      case "hashCode": return System.identityHashCode(proxy);
      default: return proxy.getClass().getInterfaces()[0].getName() + "@" + System.identityHashCode(proxy);
    }
  }

  /** The EJB object of the entity with this key. */
  private Object object(Object key) {
    return Proxy.newProxyInstance(remoteType.getClassLoader(), new Class<?>[] {remoteType}, (proxy, m, args) -> {
      if (m.getDeclaringClass() == Object.class) {
        return m.getName().equals("toString") ? remoteType.getName() + ":" + key : identity(proxy, m, args);
      }
      switch (m.getName()) {
        case "getPrimaryKey": return key;
        case "getEJBHome": return home;
        case "isIdentical": return args[0] != null && remoteType.isInstance(args[0])
            && key.equals(((javax.ejb.EJBObject) args[0]).getPrimaryKey());
        default:
          synchronized (this) {
            EntityBean bean = bean(key);
            bean.ejbLoad();
            if (m.getName().equals("remove")) {
              bean.ejbRemove();
              return null;
            }
            Object result = call(bean, m.getName(), m, args);
            bean.ejbStore();
            return result;
          }
      }
    });
  }
}
