// Stand-in for the vendor's RMI runtime: a stub's reference to its server object; invoke carries
// one call there and returns its result or throws its exception.
package weblogic.rmi.extensions.server;

import java.lang.reflect.Method;
import java.rmi.Remote;

public interface RemoteReference {
  int getObjectID();

  Object invoke(Remote stub, RuntimeMethodDescriptor descriptor, Object[] args, Method method) throws Throwable;
}
