/*
 * Command-line client that builds the service proxy from a WSDL address, takes its SOAP port and
 * calls sayHello once, printing the reply.
 */
package examples.webservices.jws_basic.simple;

import examples.webservices.jws_basic.simple.client.Simple;
import examples.webservices.jws_basic.simple.client.SimpleImplService;
import examples.webservices.jws_basic.simple.client.SimpleImplService_Impl;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class Client {

	public static void main(String[] args) // TODO: Catch specific exceptions.
			throws ServiceException, RemoteException {
		// args[0] must be the endpoint address, and "?WSDL" is appended to it; with no argument
		// this throws ArrayIndexOutOfBoundsException.
		SimpleImplService service = new SimpleImplService_Impl(
				args[0] + "?WSDL");
		Simple port = service.getSimpleSoapPort();

		try {
			java.lang.String _operation32__return = port.sayHello("Hi there!");
			System.out.println("Got result: " + _operation32__return);
		} catch (RemoteException e) {
			// The trace is printed and then rethrown, so main still fails.
			e.printStackTrace();
			throw e;
		}
	}
}
