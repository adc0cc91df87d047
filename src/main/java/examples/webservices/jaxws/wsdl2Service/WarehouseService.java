/*
 * Builds a JAX-WS client for the WarehouseService service. A static block works out the WSDL
 * location once, when the class loads. The no-argument constructor passes that location and the
 * fixed service QName to Service. The port getters then ask Service for a
 * WarehouseShipmentsPortType proxy bound to the WarehouseShipmentsPort endpoint.
 */
package examples.webservices.jaxws.wsdl2Service;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WarehouseService", targetNamespace = "http://www.bea.com/samples/", wsdlLocation = "/wsdls/WarehouseService.wsdl")
public class WarehouseService
    extends Service
{

    private final static URL WAREHOUSESERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(examples.webservices.jaxws.wsdl2Service.WarehouseService.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = examples.webservices.jaxws.wsdl2Service.WarehouseService.class.getResource(".");
            // The leading slash replaces the base path, so only the scheme and authority carry
            // over; a base of file:/app/classes/examples/webservices/jaxws/wsdl2Service/ yields
            // file:/wsdls/WarehouseService.wsdl.
            url = new URL(baseUrl, "/wsdls/WarehouseService.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: '/wsdls/WarehouseService.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // If the URL could not be built, url is still null here, and the no-argument constructor
        // hands Service a null WSDL location.
        WAREHOUSESERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller use a WSDL or service name other than the annotated defaults.
     */
    public WarehouseService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public WarehouseService() {
        super(WAREHOUSESERVICE_WSDL_LOCATION, new QName("http://www.bea.com/samples/", "WarehouseService"));
    }

    /**
     * 
     * @return
     *     returns WarehouseShipmentsPortType
     */
    @WebEndpoint(name = "WarehouseShipmentsPort")
    public WarehouseShipmentsPortType getWarehouseShipmentsPort() {
        // This QName must match the port name in the WSDL, while the interface's annotations
        // define how the proxy maps calls to SOAP.
        return super.getPort(new QName("http://www.bea.com/samples/", "WarehouseShipmentsPort"), WarehouseShipmentsPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns WarehouseShipmentsPortType
     */
    @WebEndpoint(name = "WarehouseShipmentsPort")
    public WarehouseShipmentsPortType getWarehouseShipmentsPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.bea.com/samples/", "WarehouseShipmentsPort"), WarehouseShipmentsPortType.class, features);
    }

}
