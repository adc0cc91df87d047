/*
 * Runs a bank-account walkthrough against the `AccountHome` bean and writes each step to the
 * response as HTML. `service` finds or creates one fixed account, deposits into it, then tries to
 * withdraw more than the balance. It then creates five temporary accounts, lists accounts above a
 * threshold, and removes the temporary ones. Every line of output goes through `printElement`, and
 * the `finally` block always writes the footer and closes the writer.
 */
package examples.resadapter.simple;

import examples.common.utils.ExampleUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConnectorServlet extends HttpServlet {

	
    /**
     * Static, so every request uses the same account: a first request creates it at 3000 and
     * deposits to 3100, and the next finds it and deposits to 3200.
     */
    static String accountId = "10020";
    
    
    /**
	 * Runs the account example and writes the results as HTML.
     */
	public void service(HttpServletRequest request, HttpServletResponse response)
    	throws IOException 
    {		
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println(ExampleUtils.returnHtmlHeader("ConnectorServlet - EJBean Bean-managed Servlet"));
        // An empty message writes only a `<br>`, so it is used throughout as a blank-line spacer.
        printElement("", out);
		
        String user = request.getParameter("user");
        String password = request.getParameter("password");
		
        // Credentials are echoed only when both parameters are present, and each is passed through
        // `ExampleUtils.encodeXSS` before it is written.
        if (user != null && password != null) {
            printElement("Using user <b>"+ExampleUtils.encodeXSS(user)+"</b> and password <b> "+ExampleUtils.encodeXSS(password)+"</b>", out);
            printElement("", out);
        }
        else {
            printElement("No user and password credentials", out);
            printElement("", out);
        }		
		
        double depositAmount = 100.0f;
        // balance is the opening balance, used only if the account has to be created.
        double balance = 3000.00f;
        Vector vAccounts = new Vector();
		try {
			// The JNDI name matches the one `Client` looks up. The result is cast directly here,
			// while `Client` narrows it with `PortableRemoteObject`.
			AccountHome accountHome = 
				(AccountHome)getInitialContext().lookup("resadapter.AccountHome");
            Account account = null;
			
            // Try to find an account with the specified id
            try {
            	printElement("Looking up account "+accountId+"...", out);
                account = accountHome.findByPrimaryKey(accountId);
            }
            catch (Exception e) {
            	printElement("Did not find "+accountId, out);
            }
			
            // If an account with the specified id was not found, create one
            if (account == null) {
            	printElement("Account "+accountId+" being created; opening balance is $"+balance, out);
                account = accountHome.create(accountId, balance);
            }
            else {
            	printElement("Account "+accountId+" found; balance is $"+account.balance(), out);
            }
            
            printElement("", out);
            printElement("Part A: Depositing $"+depositAmount, out);
            double d = account.deposit(depositAmount);
            printElement("Current balance is $"+d, out);

            printElement("", out);
            // Asks for 10 more than the post-deposit balance, for example 3110 when the balance is
            // 3100, so that `withdraw` raises `ProcessingErrorException`.
            double moreThanInTheAccount = d + 10.00f;
            try {
            	printElement("Withdrawing amount greater than current balance. Expecting an exception...", out);
                account.withdraw(moreThanInTheAccount);
                printElement("Error: expected an exception.", out);
            }
            catch (ProcessingErrorException e) {
            	printElement("Received expected Processing Error:<br>"+e, out);
            }
            
            printElement("", out);
            int NUM_ACCOUNTS = 5;
            printElement("Part B: Creating "+NUM_ACCOUNTS+" new accounts...", out);
            
			// Taken once so that the keys built here and at removal match; with a timestamp of 123
			// the keys would be 1230 to 1234.
			long timeStamp = System.currentTimeMillis();

            for (int index=0; index<NUM_ACCOUNTS; index++) {
                String key = "" + timeStamp + index;
                // Balances are 0, 100, 200, 300 and 400, so none of these new accounts exceeds the
                // 5000 threshold queried below.
                double balance2 = index*100;
                vAccounts.addElement(accountHome.create(key, balance2));
  				printElement("Created account: "+key+"; balance is $"+balance2, out);
            }

            printElement("", out);
            if (vAccounts.size() == NUM_ACCOUNTS) {
            	printElement(""+NUM_ACCOUNTS+" accounts successfully created", out);
            }
            else {
            	printElement("Error: Only "+vAccounts.size()+" accounts were created successfully", out);
            }
            
            printElement("", out);
            double low = 5000.00f;
            printElement("Querying for accounts with a balance greater than "+low+"...", out);
			
			Collection smartAccounts = accountHome.findBigAccounts(low);
			if (!smartAccounts.isEmpty()) {
				Iterator i = smartAccounts.iterator(); 				   
				while(i.hasNext()) {
					account = (Account) i.next();
					printAccount(account, out);
                    // Pauses one second for each account listed, so the response takes longer as
                    // more large accounts exist. An interrupt surfaces through the generic catch.
                    Thread.sleep(1000);
				}
			}				
			
			printElement("", out);
            printElement("Removing accounts just created...", out);
			
            // Removes the accounts in creation order; the key is rebuilt only for the message.
            for (int index=0; index<NUM_ACCOUNTS; index++) {
                String key = "" + timeStamp + index;
                account = (Account)vAccounts.elementAt(index);
                account.remove();
				printElement("Removed account: "+key, out);
            }
			
            printElement("", out);
            
		} catch (ProcessingErrorException e) {
			printElement("Unexpected Processing Error: "+e, out);
		} catch (Exception e) {
			printElement(ExampleUtils.getExceptionString(e), out);
		} finally {
            printElement("End resadapter.ConnectorServlet...", out);    
            out.println(ExampleUtils.returnHtmlFooter());
            out.close();
		}
    }
	
    
    /**
     * Returns descriptive information about <code>ConnectorServlet</code>.
     * @return The information that describes this <code>ConnectorServlet</code>.
     */
    public String getServletInfo() {
        return "ConnectorServlet EJBean Servlet";
    }
	
    
    /**
     * Asks a bank account for its balance.
     * @param account The bank account to query for its current balance.
     * @param out      A print stream to write to.
     */
    private static void printAccount(Account account, PrintWriter out) 
        throws RemoteException, IOException 
    {
        printElement("Account "+account.getPrimaryKey()+"; balance is $"+account.balance(), out);
    }
	
    
    /**
     * Prints an element on the <code>out</code> client stream.
     * @param message The string that is passed to the client stream.
     * @param out      A print stream to write to.
     */
    private static void printElement(String message, PrintWriter out) {
        out.println("<br>");
        out.println(message);
    }

	
	
    /**
     * Gets an initial context for the JNDI name service. 
     */
    public static Context getInitialContext()
    	throws Exception 
    {
        // Only the factory class is set, with no provider URL, unlike `Client`, which sets both.
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, 
				"weblogic.jndi.WLInitialContextFactory");
        return new InitialContext(env);
    } 
	
}
