package examples.webservices.wsdl2service.client;

import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;

public interface TemperatureService extends javax.xml.rpc.Service {
    public TemperaturePortType getTemperaturePort() throws javax.xml.rpc.ServiceException;
    /**
     * Same port, with HTTP credentials attached when both are non-null.
     */
    public TemperaturePortType getTemperaturePort(String username, String password)  throws javax.xml.rpc.ServiceException;
    /**
     * Byte form of the credentials, stored without conversion.
     */
    public TemperaturePortType getTemperaturePort(byte[] username, byte[] password)  throws javax.xml.rpc.ServiceException;
    /**
     * Gets a Web Service Context associated with this service.
     * If the Web Service Context does not exists then throws
     * ContextNotFoundException.
     */
    WebServiceContext joinContext()
            throws ContextNotFoundException;

    /**
     * Gets a Web Service Context associated with this service.
     */
    WebServiceContext context();

}
