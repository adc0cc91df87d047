// Stand-in for the vendor server's naming context: one flat tree of string names, the running
// server's own (no PROVIDER_URL) or a remote server's, reached over t3 (PROVIDER_URL t3://host:port).
package weblogic.jndi.internal;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import weblogic.Server;
import weblogic.t3.T3Client;

public class FlatContext implements Context {

  private final Hashtable<Object, Object> env;
  private final URL server;

  public FlatContext(Hashtable<?, ?> environment) throws NamingException {
    env = environment == null ? new Hashtable<>() : new Hashtable<>(environment);
    String url = (String) env.get(PROVIDER_URL);
    if (url == null) {
      server = null;
      if (Server.getServer() == null) throw new NamingException("No examples server runs in this JVM and no PROVIDER_URL is set");
      return;
    }
    try {
      server = new URL(url.replaceFirst("^t3s?:", "http:"));
    } catch (MalformedURLException e) {
      NamingException ne = new NamingException("Bad provider URL " + url);
      ne.setRootCause(e);
      throw ne;
    }
  }

  public Object lookup(String name) throws NamingException {
    Object o;
    if (server == null) {
      o = Server.getServer().lookup(name);
    } else {
      try {
        o = T3Client.lookup(server, name);
      } catch (NamingException e) {
        throw e;
      } catch (Exception e) {
        CommunicationException ce = new CommunicationException("Cannot reach " + server + " for " + name);
        ce.setRootCause(e);
        throw ce;
      }
    }
    if (o == null) throw new NameNotFoundException(name);
    return o;
  }

  public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }

  public void bind(String name, Object obj) throws NamingException { local().bind(name, obj); }
  public void bind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }
  public void rebind(String name, Object obj) throws NamingException { bind(name, obj); }
  public void rebind(Name name, Object obj) throws NamingException { bind(name.toString(), obj); }

  private Server local() throws NamingException {
    if (server != null) throw new OperationNotSupportedException("bind over t3");
    return Server.getServer();
  }

  public void close() {}
  public Hashtable<?, ?> getEnvironment() { return env; }
  public Object addToEnvironment(String name, Object value) { return env.put(name, value); }
  public Object removeFromEnvironment(String name) { return env.remove(name); }
  public String getNameInNamespace() { return ""; }

  /**
   * Listing, unbinding, renaming, subcontexts, name parsing and name composing all throw
   * OperationNotSupportedException in this stub, whereas a full JNDI Context serves each of them.
   */
  private static NamingException unsupported() { return new OperationNotSupportedException("flat examples tree"); }
  public void unbind(String name) throws NamingException { throw unsupported(); }
  public void unbind(Name name) throws NamingException { throw unsupported(); }
  public void rename(String o, String n) throws NamingException { throw unsupported(); }
  public void rename(Name o, Name n) throws NamingException { throw unsupported(); }
  public NamingEnumeration<NameClassPair> list(String name) throws NamingException { throw unsupported(); }
  public NamingEnumeration<NameClassPair> list(Name name) throws NamingException { throw unsupported(); }
  public NamingEnumeration<Binding> listBindings(String name) throws NamingException { throw unsupported(); }
  public NamingEnumeration<Binding> listBindings(Name name) throws NamingException { throw unsupported(); }
  public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
  public void destroySubcontext(Name name) throws NamingException { throw unsupported(); }
  public Context createSubcontext(String name) throws NamingException { throw unsupported(); }
  public Context createSubcontext(Name name) throws NamingException { throw unsupported(); }
  public Object lookupLink(String name) throws NamingException { return lookup(name); }
  public Object lookupLink(Name name) throws NamingException { return lookup(name); }
  public NameParser getNameParser(String name) throws NamingException { throw unsupported(); }
  public NameParser getNameParser(Name name) throws NamingException { throw unsupported(); }
  public Name composeName(Name name, Name prefix) throws NamingException { throw unsupported(); }
  public String composeName(String name, String prefix) throws NamingException { throw unsupported(); }
}
