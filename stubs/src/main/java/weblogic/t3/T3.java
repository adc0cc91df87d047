// Stand-in for the vendor's t3 wire format: requests and results are Java-serialized; an object
// that is java.rmi.Remote or not Serializable travels by reference, as a Ref to an entry in the
// server's table of exported objects, and the client gets a proxy with its interfaces.
package weblogic.t3;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class T3 {

  /** The server's objects sent by reference, by id. */
  private static final Map<Long, Object> exported = new ConcurrentHashMap<>();
  private static final Map<Object, Long> ids = new IdentityHashMap<>();

  /** A reference to an exported server object, with the names of its interfaces. */
  static final class Ref implements Serializable {
    private static final long serialVersionUID = 1L;
    final long id;
    final String[] interfaces;

    Ref(long id, String[] interfaces) {
      this.id = id;
      this.interfaces = interfaces;
    }
  }

  static synchronized Ref export(Object o) {
    Long id = ids.get(o);
    if (id == null) {
      id = (long) ids.size() + 1;
      ids.put(o, id);
      exported.put(id, o);
    }
    List<String> names = new ArrayList<>();
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        if (!names.contains(i.getName())) names.add(i.getName());
      }
    }
    return new Ref(id, names.toArray(new String[0]));
  }

  /** Writes what the other side reads: server objects by reference, client proxies as their Ref. */
  static final class Out extends ObjectOutputStream {
    private final boolean server;

    Out(OutputStream out, boolean server) throws IOException {
      super(out);
      this.server = server;
      enableReplaceObject(true);
    }

    protected Object replaceObject(Object o) {
      if (o instanceof Proxy && Proxy.getInvocationHandler(o) instanceof T3Client.Invoker) {
        return new Ref(((T3Client.Invoker) Proxy.getInvocationHandler(o)).id, null);
      }
      if (server && !(o instanceof Ref)
          && (o instanceof java.rmi.Remote || !(o instanceof Serializable)) && !o.getClass().isArray()) {
        return export(o);
      }
      return o;
    }
  }

  /** Reads Refs back: on the server as the exported object, on a client as a proxy to it. */
  static final class In extends ObjectInputStream {
    private final URL client;

    In(InputStream in, URL client) throws IOException {
      super(in);
      this.client = client;
      enableResolveObject(true);
    }

    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
      try {
        return Class.forName(desc.getName(), false, Thread.currentThread().getContextClassLoader());
      } catch (ClassNotFoundException e) {
        return super.resolveClass(desc);
      }
    }

    protected Object resolveObject(Object o) throws IOException {
      if (!(o instanceof Ref)) return o;
      Ref ref = (Ref) o;
      if (client == null) {
        Object target = exported.get(ref.id);
        if (target == null) throw new java.rmi.NoSuchObjectException("No exported object " + ref.id);
        return target;
      }
      return T3Client.proxy(client, ref);
    }
  }
}
