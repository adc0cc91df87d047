// Stand-in for the vendor's RMI runtime: the message stream that reads what ObjectMsgOutput wrote,
// remote objects by reference.
package weblogic.rmi.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import weblogic.rmi.spi.MsgInput;

public class ObjectMsgInput extends ObjectInputStream implements MsgInput {
  public ObjectMsgInput(InputStream in) throws IOException {
    super(in);
    enableResolveObject(true);
  }

  public Object readObject(Class type) throws IOException, ClassNotFoundException {
    return readObject();
  }

  protected Object resolveObject(Object o) {
    return o instanceof ObjectMsgOutput.ExportedRef ref ? ObjectMsgOutput.exported.get(ref.id()) : o;
  }
}
