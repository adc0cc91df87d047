/*
 * Command-line client that builds the service from the WSDL location in its first argument, asks
 * for the temperature at one zip code and prints it.
 */
package examples.webservices.wsdl2service.client;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class TemperatureClient {

    public TemperatureClient() {
    }

    public static void main(String[] args) throws ServiceException, RemoteException {
        // args[0] is the WSDL URI; running with no arguments throws
        // ArrayIndexOutOfBoundsException.
        TemperatureService service = new TemperatureService_Impl(args[0]);
        TemperaturePortType port = service.getTemperaturePort();

        float res = port.getTemp("98374");
        System.out.println("Got resut: " + res);
    }
}
