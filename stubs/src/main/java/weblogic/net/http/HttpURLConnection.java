// Stand-in for the vendor's client HTTP connection class: makes the request through the JDK's
// connection for the same URL.
package weblogic.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Request settings such as setRequestMethod or setRequestProperty stay on this object and are
 * never sent, unlike the vendor's class.
 */
public class HttpURLConnection extends java.net.HttpURLConnection {

  protected final java.net.HttpURLConnection jdk;

  public HttpURLConnection(URL url) throws IOException {
    super(url);
    jdk = (java.net.HttpURLConnection) url.openConnection();
  }

  public void connect() throws IOException {
    jdk.connect();
    connected = true;
  }

  public int getResponseCode() throws IOException { return jdk.getResponseCode(); }
  public String getResponseMessage() throws IOException { return jdk.getResponseMessage(); }
  public InputStream getInputStream() throws IOException { return jdk.getInputStream(); }
  public Object getContent() throws IOException { return jdk.getContent(); }
  public String getHeaderField(String name) { return jdk.getHeaderField(name); }
  public void disconnect() { jdk.disconnect(); }
  public boolean usingProxy() { return jdk.usingProxy(); }
}
