// Stand-in for the vendor's RMI runtime: an incoming call as a skeleton reads it. The stream is
// opened on first use, so a bad stream fails inside the skeleton's argument reading.
package weblogic.rmi.spi;

import java.io.IOException;
import java.io.InputStream;

import weblogic.rmi.internal.ObjectMsgInput;

public class InboundRequest {
  private final InputStream in;
  private MsgInput msgInput;

  public InboundRequest(InputStream in) {
    this.in = in;
  }

  public MsgInput getMsgInput() throws IOException {
    if (msgInput == null) msgInput = new ObjectMsgInput(in);
    return msgInput;
  }
}
