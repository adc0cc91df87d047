/*
 * Remote port interface: sayHello waits for the reply, while sayHelloAsync takes a pre-call
 * context and returns nothing.
 */
package examples.webservices.jws_basic.simple.client;

import weblogic.wsee.async.AsyncPreCallContext;

public interface Simple extends java.rmi.Remote {

	public java.lang.String sayHello(java.lang.String arg0)
			throws java.rmi.RemoteException;

	public void sayHelloAsync(AsyncPreCallContext context, java.lang.String arg0)
			throws java.rmi.RemoteException;
}
