package examples.resadapter.simple;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * <code>Client</code> illustrates how to use an <code>Adapter</code> that
 * has been implemented by an <em>EJB</em>.
 * <p>
 * It illustrates how to:
 * <ul>
 *   <li>Invoke a <code>Home</code> interface for your <em>EJB</em> within a Java client.<br>
 *       This is effectively an <em>EJB</em> client.
 *   </li>
 *   <li>Create an <code>Adapter</code>.</li>
 *   <li>Find and query instances of an <code>Adapter</code>.</li>
 *   <li>Remove the instances of an <code>Adapter</code>.</li>
 * </ul>
 */
public class Client {
    
	private String url;
	private AccountHome home;
    
    /**
	 * Looks up the <code>AccountHome</code> on the server at the given url.
     */
	public Client(String url) throws NamingException {
		// This must be assigned before lookupHome(), which builds the JNDI context from url and
		// prints it on failure.
		this.url = url;
		this.home = lookupHome();
	}
    
    private static void log(String s) {
        System.out.println(s);
    }
    
	
	/**
	 * Entry point.
	 */
	public static void main(String[] args) throws Exception {
		
		log("\nBeginning resadapter.Client...\n");
		// Any argument count other than exactly one keeps this default, and extra arguments are
		// ignored.
		String url = "t3://localhost:7001";
        Client client = null;

		if (args.length !=1) {
			log("Using default url: " + url);
		}
		else {
			url = args[0];
		}

		try {
			client = new Client(url);
			client.example();
		} catch (NamingException ne) {
			log("Unable to look up the beans home: " + ne.getMessage());
            // Rethrown after logging so that main still ends with the original exception.
            throw ne;
		} catch (Exception e) {
			log("There was an exception while creating and using the Accounts.");
			log("This indicates that there was a problem communicating with the server: " + e);
            throw e;
		}
		log("\nEnd resadapter.Client...\n");
	}
	
    
    /**
	 * Finds or creates a set of <code>Account</code>s, prints their balances,
	 * queries for the big accounts and then removes the <code>Account</code>s again.
     */
    public void example() throws CreateException, RemoteException, FinderException, RemoveException {
        // Ids run "ID: 0" to "ID: 19", with initial balances 0 to 19000 in steps of 1000.
        int count = 20;
        Account[] accounts = new Account[count];
        
        // Find each account, or create it if it does not exist yet.
        for (int i = 0; i < count; i++) {
             // An account that already exists keeps its stored balance, and i * 1000 applies only
             // when it is created here.
             accounts[i] = findOrCreateAccount("ID: "+i, i * 1000);
        }
        
        for (int i = 0; i < count; i++) {
            log("Account: :"+accounts[i].getPrimaryKey()+" has a balance of " 
				+ accounts[i].balance());
       }
        
        // Find and print out all accounts with a balance greater than $5000.
        findBigAccounts(5000);
        
        // Remove the instances of the accounts now
        log("Removing beans...");       
        // Every account is removed, including ones found rather than created, so the next run
        // recreates them at their initial balances.
        for (int i = 0; i < count; i++) {
            accounts[i].remove();
        }
    }
	
    /**
     * Prints each account the home's finder returns for balances above low. An empty result is
     * reported but is not treated as an error.
     */
    private void findBigAccounts(double low) 
        throws RemoteException, FinderException 
    {
        log("\nQuerying for accounts with a balance greater than "+low+"...");
        
        Collection accounts = home.findBigAccounts(low);
        
        if (accounts.isEmpty()) {
            log("No accounts were found!");
        }
        
        Iterator i = accounts.iterator();
        while (i.hasNext()) {
            // Elements of the collection are narrowed with PortableRemoteObject before the cast,
            // as RMI-IIOP references require.
            Account account = 
				(Account) PortableRemoteObject.narrow(i.next(),
											Account.class);
            log("Account "+account.getPrimaryKey()+"; balance is $"
				+ account.balance());
        }
    }
	
    /**
     * Only ObjectNotFoundException leads to creation. Any other FinderException propagates to the
     * caller.
     */
    private Account findOrCreateAccount(String id, double amount) 
	throws CreateException, RemoteException, FinderException 
	{
		Account account = null;
		try {
			log("Trying to find account with id: "+id);
			account = (Account)PortableRemoteObject.narrow(home.findByPrimaryKey(id),
							   Account.class);
		} catch (ObjectNotFoundException x) {
			account = (Account)PortableRemoteObject.narrow(home.create(id, amount),
							   Account.class);
		}
		return account;
    }
	
    private Account createAccount(String id, double balance) 
        throws CreateException, RemoteException 
    {
                log("Creating account "+id+" with a balance of "+balance+"...");
        Account account = (Account)PortableRemoteObject.narrow(home.create(id, balance), 
														   Account.class);
                log("Account "+id+" successfully created");
        return account;
    }
	
	private AccountHome lookupHome() throws NamingException {
		Context ic = getInitialContext();
		Object o;
		try {
			o = ic.lookup("resadapter.AccountHome");
		} catch (NamingException ne) {
			log("The client was unable to lookup the EJBHome.  Please make sure "
				+ "that you have deployed the ejb with the "
				+ "JNDI name resadapter.AccountHome on the WebLogic server at "
				+ url);
            throw ne;
		}
		// Narrowed rather than cast directly, because the looked-up object may be an RMI-IIOP
		// stub.
		return (AccountHome)PortableRemoteObject.narrow(o, AccountHome.class);
	}
	
	private Context getInitialContext() throws NamingException {
		try {
			Hashtable h = new Hashtable();
			h.put(Context.INITIAL_CONTEXT_FACTORY, 
				  "weblogic.jndi.WLInitialContextFactory");
			h.put(Context.PROVIDER_URL, url);
			return new InitialContext(h);
		} catch (NamingException ne) {
			log("We were unable to get a connection to the WebLogic server at "
				+ url);
			log("Please make sure that the server is running.");
            throw ne;
		}
	}
	

}
