// Stand-in for the vendor's RMI runtime: the message stream that writes objects and primitives.
// A remote object travels by reference: it is written as a number that ObjectMsgInput in the same
// JVM turns back into the object.
package weblogic.rmi.internal;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.rmi.Remote;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import weblogic.rmi.spi.MsgOutput;

public class ObjectMsgOutput extends ObjectOutputStream implements MsgOutput {
  static final Map<Integer, Object> exported = new ConcurrentHashMap<>();
  private static final AtomicInteger ids = new AtomicInteger();

  record ExportedRef(int id) implements Serializable {}

  public ObjectMsgOutput(OutputStream out) throws IOException {
    super(out);
    enableReplaceObject(true);
  }

  public void writeObject(Object o, Class type) throws IOException {
    writeObject(o);
  }

  protected Object replaceObject(Object o) {
    if (!(o instanceof Remote)) return o;
    ExportedRef ref = new ExportedRef(ids.incrementAndGet());
    exported.put(ref.id(), o);
    return ref;
  }
}
