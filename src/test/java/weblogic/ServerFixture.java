package weblogic;

/** Starts one examples server per test JVM, on free ports. */
public final class ServerFixture {

  public static Server server() throws Exception {
    return server("0", "0");
  }

  /** Starts the server, if none runs yet, on these HTTP and HTTPS ports ("0": a free port). */
  public static synchronized Server server(String http, String https) throws Exception {
    if (Server.getServer() == null) {
      System.setProperty("weblogic.ListenPort", http);
      System.setProperty("weblogic.SSL.ListenPort", https);
      System.setProperty("weblogic.jms.ListenPort", "0");
      Server.start();
    }
    return Server.getServer();
  }

  public static String url(String path) throws Exception {
    return "http://localhost:" + server().getListenPort() + "/examplesWebApp" + path;
  }

  /** The body of a GET, or of a POST of the form when one is given. */
  public static String fetch(String path, String form) throws Exception {
    java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL(url(path)).openConnection();
    if (form != null) {
      con.setDoOutput(true);
      con.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    try (java.io.InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
      return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
  }
}
