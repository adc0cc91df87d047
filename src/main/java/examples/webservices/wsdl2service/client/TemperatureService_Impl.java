/*
 * Service implementation that builds and hands out the temperature port stub. All constructors
 * chain to the three-argument form, passing the WSDL URI, the service QName, the path of an
 * internal descriptor and optional transport info to the superclass. The no-argument form uses a
 * bundled saved WSDL path. The stub is created once and cached. Each getter call copies the
 * inherited transportInfo onto it when that info is HTTP. The credential overloads store new HTTP
 * credentials in that shared field before delegating.
 */
package examples.webservices.wsdl2service.client;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import weblogic.wsee.connection.transport.TransportInfo;
import weblogic.wsee.connection.transport.http.HttpTransportInfo;

public class TemperatureService_Impl extends weblogic.wsee.jaxrpc.ServiceImpl
                                     implements TemperatureService {

    /**
     * Null until the first getTemperaturePort call; after that, every call returns this same
     * instance.
     */
    TemperaturePortType TemperaturePort;

    public TemperatureService_Impl()
        throws ServiceException {
        this("examples/webservices/wsdl2service/client/TemperatureService_saved_wsdl.wsdl", null);
    }

    public TemperatureService_Impl(String uri) throws ServiceException {
        this(uri, null);
    }


    public TemperatureService_Impl(String uri, TransportInfo transportInfo)
        throws ServiceException {
        super(uri, new QName("http://www.xmethods.net/sd/TemperatureService.wsdl", "TemperatureService"),
              "examples/webservices/wsdl2service/client/TemperatureService_internaldd.xml", transportInfo);
    }


    public TemperaturePortType getTemperaturePort()
        throws javax.xml.rpc.ServiceException {
        if (TemperaturePort == null)
            TemperaturePort =
                    new TemperaturePortType_Stub(_getPort("TemperaturePort"),
                                                 this);
        // This runs on every call, not just at creation, so credentials set later reach the cached
        // stub.
        if (transportInfo != null &&
            transportInfo instanceof HttpTransportInfo)
            ((javax.xml.rpc.Stub) TemperaturePort)._setProperty("weblogic.wsee.connection.transportinfo",
                                                                (HttpTransportInfo) transportInfo);
        return TemperaturePort;
    }

    public TemperaturePortType getTemperaturePort(String username,
                                                  String password) throws ServiceException {
        // Credentials change only if both are non-null; otherwise the earlier transportInfo stays
        // in effect.
        if ((username != null) & (password != null)) {
            HttpTransportInfo transportInfo = new HttpTransportInfo();
            // String.getBytes uses the platform default charset.
            transportInfo.setUsername(username.getBytes());
            transportInfo.setPassword(password.getBytes());
            // This replaces the service-wide transport info, so later no-argument
            // getTemperaturePort calls also send these credentials.
            this.transportInfo = transportInfo;
        }
        return getTemperaturePort();
    }

    public TemperaturePortType getTemperaturePort(byte[] username,
                                                  byte[] password) throws ServiceException {
        if ((username != null) & (password != null)) {
            HttpTransportInfo transportInfo = new HttpTransportInfo();
            transportInfo.setUsername(username);
            transportInfo.setPassword(password);
            this.transportInfo = transportInfo;
        }
        return getTemperaturePort();
    }
}
