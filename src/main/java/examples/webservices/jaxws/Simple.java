/*
 * Service endpoint interface for the Simple service in the samples namespace.
 * SimpleEjbService.getSimpleEJBPort returns client proxies that implement it, and SimpleEjbImpl
 * publishes the same name and namespace. Each operation is wrapped: the request and response
 * wrapper classes named in the annotations carry the parameters and the result. @XmlSeeAlso adds
 * ObjectFactory so that JAXB knows these element declarations.
 */
package examples.webservices.jaxws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://www.bea.com/wls/samples", name = "Simple")
@XmlSeeAlso({ ObjectFactory.class })
public interface Simple {

	// An empty target namespace leaves the return element unqualified, matching the unqualified
	// field in the response bean.
	@WebMethod
	@WebResult(targetNamespace = "")
	@RequestWrapper(localName = "sayHello", targetNamespace = "http://www.bea.com/wls/samples", className = "examples.webservices.jaxws.SayHello")
	@ResponseWrapper(localName = "sayHelloResponse", targetNamespace = "http://www.bea.com/wls/samples", className = "examples.webservices.jaxws.SayHelloResponse")
	public String sayHello(
			@WebParam(name = "arg0", targetNamespace = "") String arg0)
			throws SystemException_Exception;

	// Same shape as sayHello; only the wrapper element and class names differ.
	@RequestWrapper(localName = "sayHelloNoTrans", targetNamespace = "http://www.bea.com/wls/samples", className = "examples.webservices.jaxws.SayHelloNoTrans")
	@ResponseWrapper(localName = "sayHelloNoTransResponse", targetNamespace = "http://www.bea.com/wls/samples", className = "examples.webservices.jaxws.SayHelloNoTransResponse")
	@WebMethod
	@WebResult(targetNamespace = "")
	public String sayHelloNoTrans(
			@WebParam(name = "arg0", targetNamespace = "") String arg0)
			throws SystemException_Exception;

	// No @WebResult, because the operation is void and its response wrapper has no fields.
	@RequestWrapper(localName = "postConstruct", targetNamespace = "http://www.bea.com/wls/samples", className = "examples.webservices.jaxws.PostConstruct")
	@ResponseWrapper(localName = "postConstructResponse", targetNamespace = "http://www.bea.com/wls/samples", className = "examples.webservices.jaxws.PostConstructResponse")
	@WebMethod
	public void postConstruct();

}
