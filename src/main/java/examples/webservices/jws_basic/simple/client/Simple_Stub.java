/*
 * Client stub that turns Simple calls into invocations of the sayHello operation through the base
 * stub's _invoke. Both methods map each failure to RemoteException. JAXRPCException keeps its
 * linked cause, SOAPFaultException gets a readable fault string, and any other Throwable is
 * wrapped. The async method sets call properties before the call and removes them in finally. On
 * serialization, the stub is replaced by a wrapper that names the service and port.
 */
package examples.webservices.jws_basic.simple.client;

import java.util.HashMap;

import weblogic.wsee.async.AsyncPreCallContext;
import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.tools.clientgen.stubgen.StubSerialWrapper;
import weblogic.wsee.wsdl.WsdlPort;

public class Simple_Stub extends weblogic.wsee.jaxrpc.StubImpl implements
		examples.webservices.jws_basic.simple.client.Simple, java.io.Serializable {

	public Simple_Stub(WsdlPort port, ServiceImpl service)
			throws javax.xml.rpc.ServiceException {
		super(port, Simple.class, service);
	}

	public java.lang.String sayHello(java.lang.String arg0)
			throws java.rmi.RemoteException {
		java.util.List _args_vec = new java.util.ArrayList();
		_args_vec.add(arg0);

		java.lang.Object _return;
		try {
			// The reply comes back as an Object and is cast to String. A reply of another type
			// causes a ClassCastException, which the Throwable handler wraps.
			_return = _invoke("sayHello", _args_vec.toArray());
			return (java.lang.String) _return;
		} catch (javax.xml.rpc.JAXRPCException e) {
			throw new java.rmi.RemoteException(e.getMessage(), e
					.getLinkedCause());
		} catch (javax.xml.rpc.soap.SOAPFaultException sfe) {
			throw new java.rmi.RemoteException(_soapFault2String(sfe), sfe);
		} catch (java.lang.Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		}
	}

	public void sayHelloAsync(AsyncPreCallContext context, java.lang.String arg0)
			throws java.rmi.RemoteException {
		java.util.List _args_vec = new java.util.ArrayList();

		// These properties put the same sayHello invocation into async mode, with the caller's
		// context and the expected return type. They are set on the stub itself, so they outlive
		// the call unless removed.
		_setProperty("weblogic.wsee.async.invoke", "true");
		_setProperty("weblogic.wsee.async.pre.call.context", context);
		_setProperty("weblogic.wsee.method.name", "sayHello");
		_setProperty("weblogic.wsee.operation.name", "sayHello");
		_setProperty("weblogic.wsee.return.type", "java.lang.String");
		_args_vec.add(arg0);
		try {
			_invoke("sayHello", _args_vec.toArray());
			return;
		} catch (javax.xml.rpc.JAXRPCException e) {
			throw new java.rmi.RemoteException(e.getMessage(), e
					.getLinkedCause());
		} catch (javax.xml.rpc.soap.SOAPFaultException sfe) {
			throw new java.rmi.RemoteException(_soapFault2String(sfe), sfe);
		} catch (java.lang.Throwable e) {
			throw new java.rmi.RemoteException(e.getMessage(), e);
		} finally {
			// Removing them in finally means a failed async call cannot leave a later synchronous
			// sayHello in async mode.
			_removeProperty("weblogic.wsee.async.invoke");
			_removeProperty("weblogic.wsee.async.pre.call.context");
			_removeProperty("weblogic.wsee.method.name");
			_removeProperty("weblogic.wsee.operation.name");
			_removeProperty("weblogic.wsee.return.type");
		}
	}

	/**
	 * Serialization writes a StubSerialWrapper instead of the stub's state. It holds the service
	 * interface name, the mapped port name and the user properties. A port name missing from the
	 * map becomes null.
	 */
	private Object writeReplace() throws java.io.ObjectStreamException {
		HashMap<String, String> portMap = new HashMap<String, String>();
		portMap.put("SimpleSoapPort", "SimpleSoapPort");
		
		return new StubSerialWrapper(
				"examples.webservices.jws_basic.simple.client.SimpleImplService",
				portMap.get(this._getPortName()), this._getUserProperties());
	}

}
