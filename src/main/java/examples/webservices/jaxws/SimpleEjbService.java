/*
 * JAX-WS client for the SimpleEjbService. A static initializer resolves the WSDL location once,
 * relative to this class's package directory on the classpath. The no-argument constructor
 * combines that URL with the fixed service QName. getSimpleEJBPort asks the base Service for a
 * Simple proxy bound to the SimpleEJBPort port. SimpleClientJwsImpl receives an instance of this
 * class by injection.
 */
package examples.webservices.jaxws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SimpleEjbService", targetNamespace = "http://www.bea.com/wls/samples", wsdlLocation = "SimpleEjbService.wsdl")
public class SimpleEjbService extends Service {

	/**
	 * Set once when the class loads; it stays null if the URL could not be built.
	 */
	private final static URL SIMPLEEJBSERVICE_WSDL_LOCATION;
	private final static Logger logger = Logger
			.getLogger(examples.webservices.jaxws.SimpleEjbService.class
					.getName());

	static {
		URL url = null;
		try {
			URL baseUrl;
			// getResource(".") returns the directory URL of this class's package, for example
			// .../examples/webservices/jaxws/, to which the file name is resolved as
			// .../examples/webservices/jaxws/SimpleEjbService.wsdl.
			baseUrl = examples.webservices.jaxws.SimpleEjbService.class
					.getResource(".");
			url = new URL(baseUrl, "SimpleEjbService.wsdl");
		} catch (MalformedURLException e) {
			// On failure the cause is logged and url remains null.
			logger.warning("Failed to create URL for the wsdl Location: 'SimpleEjbService.wsdl', retrying as a local file");
			logger.warning(e.getMessage());
		}
		SIMPLEEJBSERVICE_WSDL_LOCATION = url;
	}

	/**
	 * Lets callers supply their own WSDL location and service name instead of the class defaults.
	 */
	public SimpleEjbService( URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public SimpleEjbService() {
		super(SIMPLEEJBSERVICE_WSDL_LOCATION, new QName(
				"http://www.bea.com/wls/samples", "SimpleEjbService"));
	}

	/**
	 * 
	 * @return returns Simple
	 */
	@WebEndpoint(name = "SimpleEJBPort")
	public Simple getSimpleEJBPort() {
		// The port QName must match a port in the WSDL; each call returns a new proxy.
		return super.getPort(new QName("http://www.bea.com/wls/samples",
				"SimpleEJBPort"), Simple.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the <code>features
	 *            </code> parameter will have their default values.
	 * @return returns Simple
	 */
	@WebEndpoint(name = "SimpleEJBPort")
	public Simple getSimpleEJBPort( WebServiceFeature... features) {
		// Supported features that are not passed here keep their default values on the proxy.
		return super.getPort(new QName("http://www.bea.com/wls/samples",
				"SimpleEJBPort"), Simple.class, features);
	}

}
