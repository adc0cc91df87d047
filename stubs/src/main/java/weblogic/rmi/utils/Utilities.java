// Stand-in for the vendor's RMI runtime: the remote methods of a set of interfaces, in the order
// the generated stubs and skeletons number them.
package weblogic.rmi.utils;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.util.TreeMap;

public final class Utilities {
  /** Methods of the interfaces that extend Remote, each signature once, sorted by name, then parameter type names. */
  public static Method[] getRemoteRMIMethods(Class[] interfaces) {
    TreeMap<String, Method> sorted = new TreeMap<>();
    for (Class c : interfaces) {
      if (!Remote.class.isAssignableFrom(c)) continue;
      for (Method m : c.getMethods()) {
        StringBuilder key = new StringBuilder(m.getName());
        for (Class p : m.getParameterTypes()) key.append(' ').append(p.getName());
        sorted.putIfAbsent(key.toString(), m);
      }
    }
    return sorted.values().toArray(new Method[0]);
  }
}
