// Stand-in for the vendor's RMI runtime: the base of the generated skeletons, which serve the
// calls on a server object by method index.
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public abstract class Skeleton {
  public abstract OutboundResponse invoke(int method, InboundRequest request, OutboundResponse response, Object target) throws Exception;

  public abstract Object invoke(int method, Object[] args, Object target) throws Exception;

  /** The vendor's runtime attaches call context to the reply here; calls in one JVM carry none. */
  protected void associateResponseData(InboundRequest request, OutboundResponse response) {
  }
}
