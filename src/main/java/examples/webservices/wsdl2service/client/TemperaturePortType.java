/*
 * Remote contract for the temperature port: a blocking call returning a float, plus an
 * asynchronous variant that returns nothing.
 */
package examples.webservices.wsdl2service.client;

import weblogic.wsee.async.AsyncPreCallContext;

public interface TemperaturePortType extends java.rmi.Remote {
    public float getTemp(java.lang.String zipcode) throws java.rmi.RemoteException;

    //Async
    public void getTempAsync(
            AsyncPreCallContext aContext,
            java.lang.String zipcode) throws java.rmi.RemoteException;
}
