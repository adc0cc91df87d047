// Stand-in for the vendor's JAX-RPC client service base: the WSDL at the given location, read by
// Axis 1.4 when the first call needs it (so a wrong location fails that call).
package weblogic.wsee.jaxrpc;

import java.net.URL;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;
import weblogic.wsee.wsdl.WsdlPort;

public class ServiceImpl implements javax.xml.rpc.Service {

  protected TransportInfo transportInfo;
  private final String wsdlLocation;
  private final QName serviceName;
  private org.apache.axis.client.Service axis;
  private WebServiceContext context;

  public ServiceImpl(String wsdlLocation, QName serviceName, String internalDD, TransportInfo transportInfo) {
    this.wsdlLocation = wsdlLocation;
    this.serviceName = serviceName;
    this.transportInfo = transportInfo;
  }

  /** The port of this service with the given name; its WSDL is read by the first call. */
  protected WsdlPort _getPort(String name) {
    QName port = new QName(serviceName.getNamespaceURI(), name);
    return () -> port;
  }

  synchronized org.apache.axis.client.Service axis() throws ServiceException {
    if (axis == null) axis = new org.apache.axis.client.Service(wsdlLocation, serviceName);
    return axis;
  }

  public synchronized WebServiceContext context() {
    if (context == null) context = new WebServiceContext() {};
    return context;
  }

  public synchronized WebServiceContext joinContext() throws ContextNotFoundException {
    if (context == null) throw new ContextNotFoundException();
    return context;
  }

  public java.rmi.Remote getPort(QName portName, Class intf) throws ServiceException { return axis().getPort(portName, intf); }
  public java.rmi.Remote getPort(Class intf) throws ServiceException { return axis().getPort(intf); }
  public Call[] getCalls(QName portName) throws ServiceException { return axis().getCalls(portName); }
  public Call createCall(QName portName) throws ServiceException { return axis().createCall(portName); }
  public Call createCall(QName portName, QName operation) throws ServiceException { return axis().createCall(portName, operation); }
  public Call createCall(QName portName, String operation) throws ServiceException { return axis().createCall(portName, operation); }
  public Call createCall() throws ServiceException { return axis().createCall(); }
  public QName getServiceName() { return serviceName; }
  public Iterator getPorts() throws ServiceException { return axis().getPorts(); }
  /**
   * Gives null until some other call has built the Axis service, although the WSDL location is
   * known from the constructor; the javax.xml.rpc Service contract returns that location.
   */
  public URL getWSDLDocumentLocation() { return axis == null ? null : axis.getWSDLDocumentLocation(); }

  public TypeMappingRegistry getTypeMappingRegistry() {
    try {
      return axis().getTypeMappingRegistry();
    } catch (ServiceException e) {
      throw new JAXRPCException(e);
    }
  }

  public HandlerRegistry getHandlerRegistry() {
    try {
      return axis().getHandlerRegistry();
    } catch (ServiceException e) {
      throw new JAXRPCException(e);
    }
  }
}
