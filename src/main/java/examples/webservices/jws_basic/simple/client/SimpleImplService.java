package examples.webservices.jws_basic.simple.client;

import weblogic.wsee.context.ContextNotFoundException;
import weblogic.wsee.context.WebServiceContext;

/**
 * Client view of the service. Callers obtain the Simple port here rather than constructing a stub.
 */
public interface SimpleImplService extends javax.xml.rpc.Service {
	public WebServiceContext context();

	public WebServiceContext joinContext()
    throws ContextNotFoundException;

	/**
	 * Uses whatever transport settings the service already holds. The overloads set credentials
	 * before calling it.
	 */
	public Simple getSimpleSoapPort() throws javax.xml.rpc.ServiceException;

	// version of port method that takes username/password
	public Simple getSimpleSoapPort(java.lang.String username, java.lang.String password) throws javax.xml.rpc.ServiceException;

	// version of port method that takes username/password
	public Simple getSimpleSoapPort(byte[] username, byte[] password) throws javax.xml.rpc.ServiceException;
	 
}
