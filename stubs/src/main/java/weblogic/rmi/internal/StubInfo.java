// Stand-in for the vendor's RMI runtime: what a generated stub is built from. Here the server
// object lives in the same JVM: the reference calls it directly with the stub's Method.
package weblogic.rmi.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.util.concurrent.atomic.AtomicInteger;

import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;

public final class StubInfo {
  private static final AtomicInteger ids = new AtomicInteger();
  private final Object target;
  private final int objectID = ids.incrementAndGet();
  private final RemoteReference ref = new RemoteReference() {
    public int getObjectID() {
      return objectID;
    }

    public Object invoke(Remote stub, RuntimeMethodDescriptor descriptor, Object[] args, Method method) throws Throwable {
      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }
  };

  /** A stub built on this info calls serverObject, through the remote interfaces its class implements. */
  public StubInfo(Object serverObject) {
    this.target = serverObject;
  }

  public RemoteReference getRemoteRef() {
    return ref;
  }

  public Class[] getInterfaces() {
    return target.getClass().getInterfaces();
  }

  public int getTimeOut(Method method) {
    return 0;
  }
}
