// Stand-in for the vendor's JNDI environment helper: builds the t3 initial context for a
// provider URL (default t3://localhost:7001) and a user and password.
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Environment {

  private final Hashtable<String, Object> env = new Hashtable<>();

  public Environment() {
    env.put(Context.INITIAL_CONTEXT_FACTORY, WLInitialContextFactory.class.getName());
    env.put(Context.PROVIDER_URL, "t3://localhost:7001");
  }

  public void setProviderUrl(String url) { env.put(Context.PROVIDER_URL, url); }
  public void setSecurityPrincipal(String user) { env.put(Context.SECURITY_PRINCIPAL, user); }
  public void setSecurityCredentials(Object password) { env.put(Context.SECURITY_CREDENTIALS, password); }

  public Context getInitialContext() throws NamingException {
    return new InitialContext(env);
  }
}
