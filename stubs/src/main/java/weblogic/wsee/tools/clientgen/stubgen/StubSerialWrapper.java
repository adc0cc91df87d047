// Stand-in for the vendor's serial form of a generated JAX-RPC stub: the service's interface name,
// the port's name and the stub's user properties.
package weblogic.wsee.tools.clientgen.stubgen;

import java.io.Serializable;
import java.util.Map;

public class StubSerialWrapper implements Serializable {

  private final String serviceName;
  private final String portName;
  private final Map<String, Object> properties;

  public StubSerialWrapper(String serviceName, String portName, Map<String, Object> properties) {
    this.serviceName = serviceName;
    this.portName = portName;
    this.properties = properties;
  }
}
