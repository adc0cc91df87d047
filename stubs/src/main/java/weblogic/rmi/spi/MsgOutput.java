// Stand-in for the vendor's RMI runtime: the stream a skeleton writes a call's result to.
package weblogic.rmi.spi;

import java.io.IOException;
import java.io.ObjectOutput;

public interface MsgOutput extends ObjectOutput {
  void writeObject(Object o, Class type) throws IOException;
}
