/*
 * Web service endpoint that forwards each message to the EJB-backed Simple service through an
 * injected client. SOAP handlers come from handler-chain.xml. invokeTransaction accepts only
 * callers with a named principal before it calls sayHello. invokeNoTransaction calls
 * sayHelloNoTrans without any check.
 */
package examples.webservices.jaxws;

import java.security.Principal;

import javax.annotation.Resource;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceRef;

@WebService(serviceName = "SimpleClientService", portName = "SimpleClientPort")
@HandlerChain(file = "handler-chain.xml")
public class SimpleClientJwsImpl {

	/**
	 * The container injects a client that is built from the given WSDL.
	 */
	@WebServiceRef(wsdlLocation = "SimpleEjbService.wsdl")
	SimpleEjbService service;
	@Resource
	private WebServiceContext context;

	@WebMethod
	public String invokeTransaction( String message)
			throws SystemException_Exception {
		// The principal is read from the current request's context, so it reflects the caller of
		// this endpoint.
		Principal principal = context.getUserPrincipal();
		System.out.println("principal = " + principal);
		// A missing principal, or one without a name, is reported as a service fault that carries
		// no fault bean.
		if (principal == null || principal.getName() == null) {
			throw new SystemException_Exception("Unexpected principal", null);
		}
		// A new port proxy is obtained on each call, and any fault from the remote operation
		// propagates to this endpoint's caller.
		return service.getSimpleEJBPort().sayHello(message);
	}

	@WebMethod
	public String invokeNoTransaction( String message)
			throws SystemException_Exception {
		return service.getSimpleEJBPort().sayHelloNoTrans(message);
	}
}
