package android.talk.ai;

import standin.BackendServer;

/** Starts the stand-in backend once per test JVM and points the app's base URLs at it. */
public final class StandIn {
  private static BackendServer server;

  private StandIn() {}

  public static synchronized BackendServer server() {
    if (server == null) {
      server = BackendServer.start(0);
      System.setProperty("aitalk.api.url", server.url());
      System.setProperty("aitalk.pay.url", server.url());
      System.setProperty("aitalk.stream.url", server.url() + "/assistant/chatapi/appstreamchat");
    }
    return server;
  }
}
