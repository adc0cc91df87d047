// Stand-in for the vendor's t3 client side: sends lookups and calls on remote references to the
// server's /t3 path over HTTP.
package weblogic.t3;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class T3Client {

  public static Object lookup(URL server, String name) throws Exception {
    return call(server, new Object[] {"lookup", name});
  }

  private static Object call(URL server, Object[] request) throws Exception {
    HttpURLConnection con = (HttpURLConnection) new URL(server, "/t3/").openConnection();
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
    try (T3.Out out = new T3.Out(con.getOutputStream(), false)) {
      out.writeObject(request);
    }
    Object[] reply;
    try (T3.In in = new T3.In(con.getInputStream(), server)) {
      reply = (Object[]) in.readObject();
    }
    if (reply[0] != null) throw (Exception) reply[0];
    return reply[1];
  }

  static Object proxy(URL server, T3.Ref ref) throws IOException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    List<Class<?>> types = new ArrayList<>();
    for (String name : ref.interfaces) {
      try {
        Class<?> type = Class.forName(name, false, loader);
        if (java.lang.reflect.Modifier.isPublic(type.getModifiers())) types.add(type);
      } catch (ClassNotFoundException e) {
        // An interface the client does not have is left out of the proxy.
      }
    }
    return Proxy.newProxyInstance(loader, types.toArray(new Class<?>[0]), new Invoker(server, ref.id));
  }

  /** Carries each call on a proxy to the server object it stands for. */
  static final class Invoker implements InvocationHandler {
    final URL server;
    final long id;

    Invoker(URL server, long id) {
      this.server = server;
      this.id = id;
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
      if (m.getDeclaringClass() == Object.class) {
        switch (m.getName()) {
          case "equals":
            return args[0] instanceof Proxy && Proxy.getInvocationHandler(args[0]) instanceof Invoker
                && ((Invoker) Proxy.getInvocationHandler(args[0])).id == id
                && ((Invoker) Proxy.getInvocationHandler(args[0])).server.equals(server);
          case "hashCode":
            return Long.hashCode(id);
          default:
            return "t3 reference " + id + " at " + server;
        }
      }
      Class<?>[] types = m.getParameterTypes();
      String[] typeNames = new String[types.length];
      for (int i = 0; i < types.length; i++) typeNames[i] = types[i].getName();
      try {
        return call(server, new Object[] {"invoke", new T3.Ref(id, null), m.getName(), typeNames, args});
      } catch (IOException e) {
        throw new java.rmi.ConnectException("t3 call " + m.getName() + " to " + server + " failed", e);
      }
    }
  }
}
