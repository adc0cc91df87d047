// Stand-in for the vendor's RMI runtime: the descriptor a generated stub builds for each remote
// method. Calls in this runtime need nothing from it beyond the Method they come with.
package weblogic.rmi.internal;

import java.lang.reflect.Method;

import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;

public class MethodDescriptor implements RuntimeMethodDescriptor {
  public MethodDescriptor(Method method, Class remoteInterface, boolean oneway, boolean transactional,
      boolean idempotent, boolean onHome, int timeOut, int objectID) {
  }
}
