package weblogic;

/** Starts one examples server per test JVM, on free ports. */
public final class ServerFixture {

  public static synchronized Server server() throws Exception {
    if (Server.getServer() == null) {
      System.setProperty("weblogic.ListenPort", "0");
      System.setProperty("weblogic.SSL.ListenPort", "0");
      System.setProperty("weblogic.jms.ListenPort", "0");
      Server.start();
    }
    return Server.getServer();
  }

  public static String url(String path) throws Exception {
    return "http://localhost:" + server().getListenPort() + "/examplesWebApp" + path;
  }
}
