// Stand-in for the vendor's JAX-RPC client stub base: each call goes out as Axis 1.4's dynamic Call
// made from the port's WSDL, with the stub's HTTP BASIC credentials, or one-way without waiting when
// the async property is set.
package weblogic.wsee.jaxrpc;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;
import javax.xml.rpc.soap.SOAPFaultException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;

import weblogic.wsee.connection.transport.http.HttpTransportInfo;
import weblogic.wsee.wsdl.WsdlPort;

public class StubImpl implements Stub {

  private final WsdlPort port;
  private final ServiceImpl service;
  private final Map<String, Object> properties = new HashMap<>();

  public StubImpl(WsdlPort port, Class<?> portInterface, ServiceImpl service) {
    this.port = port;
    this.service = service;
  }

  protected Object _invoke(String operation, Object[] args) throws ServiceException, RemoteException {
    Call call = (Call) service.createCall(port.getName(), operation);
    HttpTransportInfo transport = (HttpTransportInfo) properties.get("weblogic.wsee.connection.transportinfo");
    if (transport != null) {
      call.setUsername(new String(transport.getUsername()));
      call.setPassword(new String(transport.getPassword()));
    }
    if ("true".equals(properties.get("weblogic.wsee.async.invoke"))) {
      call.invokeOneWay(args);
      return null;
    }
    try {
      return call.invoke(args);
    } catch (AxisFault f) {
      throw new SOAPFaultException(f.getFaultCode(), f.getFaultString(), f.getFaultActor(), null);
    }
  }

  protected String _soapFault2String(SOAPFaultException e) {
    return e.getFaultCode() + ": " + e.getFaultString();
  }

  /**
   * Any name and value are accepted without checks, whereas javax.xml.rpc.Stub throws
   * JAXRPCException for unsupported names or mistyped values; the standard username, password and
   * endpoint address properties are only stored and never reach _invoke.
   */
  public void _setProperty(String name, Object value) { properties.put(name, value); }
  public Object _getProperty(String name) { return properties.get(name); }
  public void _removeProperty(String name) { properties.remove(name); }
  public Iterator _getPropertyNames() { return properties.keySet().iterator(); }
  public String _getPortName() { return port.getName().getLocalPart(); }
  public Map<String, Object> _getUserProperties() { return properties; }
}
