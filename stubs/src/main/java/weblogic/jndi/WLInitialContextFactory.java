// Stand-in for the vendor's JNDI initial context factory: with a t3 PROVIDER_URL, a context
// whose lookups go to that server over t3; without one, the running examples server's own tree.
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import weblogic.jndi.internal.FlatContext;

public class WLInitialContextFactory implements InitialContextFactory {

  public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
    return new FlatContext(environment);
  }
}
