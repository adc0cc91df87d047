package examples.webservices.jws_basic.simple;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The service that Client calls: sayHello answers a greeting that holds the message.
 */
@WebService(name = "Simple", serviceName = "SimpleImplService", portName = "SimpleSoapPort", targetNamespace = "http://example.org")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class SimpleImpl {

	@WebMethod
	public String sayHello(String message) {
		System.out.println("sayHello:" + message);
		return "Here is the message: '" + message + "'";
	}
}
