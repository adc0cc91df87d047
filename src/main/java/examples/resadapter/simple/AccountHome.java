package examples.resadapter.simple;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**  
 * Represents all <code>Account</code> beans. 
 * This class contains methods that instantiate, find, and query all 
 * <code>Account</code> beans.
 */
public interface AccountHome extends EJBHome { 

    /** 
     * Gets the bank account matching the specified primary key. 
     * @param id Primary key of the bank account.
     */
    public Account findByPrimaryKey(String id) 
    	throws FinderException, RemoteException; 


    /** 
     * Gets the accounts with balances above a value.
     * @param low The low balance of the account.
     */
    public Collection findBigAccounts(double low)
        throws FinderException, 	java.rmi.RemoteException;


    /** 
     * Creates a new bank account with a balance.
     * @param id The ID of the account to be created.
     * @param balance The starting balance of the account.
     */
    public Account create(String id, double balance) 
        throws CreateException, java.rmi.RemoteException;
}
