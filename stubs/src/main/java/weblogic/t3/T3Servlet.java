// Stand-in for the vendor server's t3 listener: answers lookups in the server's tree and calls
// on exported objects, on the server's HTTP port under /t3.
package weblogic.t3;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.naming.NameNotFoundException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.Server;

public class T3Servlet extends HttpServlet {

  protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
    Object[] reply = new Object[2];
    try (T3.In in = new T3.In(req.getInputStream(), null)) {
      Object[] request = (Object[]) in.readObject();
      if ("lookup".equals(request[0])) {
        reply[1] = Server.getServer().lookup((String) request[1]);
        if (reply[1] == null) throw new NameNotFoundException((String) request[1]);
      } else {
        reply[1] = invoke(request[1], (String) request[2], (String[]) request[3], (Object[]) request[4]);
      }
    } catch (InvocationTargetException e) {
      reply[0] = e.getCause();
    } catch (Exception e) {
      reply[0] = e;
    }
    res.setContentType("application/x-java-serialized-object");
    try (T3.Out out = new T3.Out(res.getOutputStream(), true)) {
      out.writeObject(reply);
    }
  }

  private static Object invoke(Object target, String name, String[] types, Object[] args) throws Exception {
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      for (Class<?> i : c.getInterfaces()) {
        Method m = find(i, name, types);
        if (m != null) return m.invoke(target, args);
      }
    }
    throw new NoSuchMethodException(name + Arrays.toString(types));
  }

  private static Method find(Class<?> type, String name, String[] types) {
    for (Method m : type.getMethods()) {
      if (m.getName().equals(name) && Arrays.equals(types,
          Arrays.stream(m.getParameterTypes()).map(Class::getName).toArray(String[]::new))) {
        return m;
      }
    }
    return null;
  }
}
