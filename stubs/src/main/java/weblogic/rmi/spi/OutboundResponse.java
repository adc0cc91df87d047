// Stand-in for the vendor's RMI runtime: the reply a skeleton writes a call's result into.
package weblogic.rmi.spi;

import java.io.IOException;
import java.io.OutputStream;

import weblogic.rmi.internal.ObjectMsgOutput;

public class OutboundResponse {
  private final MsgOutput msgOutput;

  public OutboundResponse(OutputStream out) throws IOException {
    this.msgOutput = new ObjectMsgOutput(out);
  }

  public MsgOutput getMsgOutput() {
    return msgOutput;
  }
}
