// Stand-in for the vendor's RMI runtime: the stream a skeleton reads a call's arguments from.
package weblogic.rmi.spi;

import java.io.IOException;
import java.io.ObjectInput;

public interface MsgInput extends ObjectInput {
  Object readObject(Class type) throws IOException, ClassNotFoundException;
}
