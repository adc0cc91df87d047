package examples.resadapter.simple;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Encapsulates business logic for a remote client to modify balance on bank accounts. 
 */
public interface Account extends EJBObject {

    /** 
     * Allows a remote client to query the balance in the bank account.
     */
    public double balance() throws RemoteException;

	public double deposit(double deposit) throws RemoteException;

	/**
	 * Callers expect ProcessingErrorException when the amount exceeds the current balance, and
	 * ConnectorServlet's Part A relies on it.
	 */
	public double withdraw(double withdraw) 
        	throws RemoteException, ProcessingErrorException;
}
