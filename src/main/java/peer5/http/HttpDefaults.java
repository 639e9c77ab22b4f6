/*
 * Sets process-wide HTTP defaults once, at class load: an always-true enabled flag, the User-Agent
 * string, and the header names treated as hop-by-hop.
 */
package peer5.http;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class HttpDefaults {

  public final static boolean enabled;
  @NotNull
  public final static String userAgent;
  @NotNull
  public final static List<String> hopByHopHeaders;
  public final static HttpDefaults instance;

  static {
    instance = new HttpDefaults();

    enabled = true;

    String property = System.getProperty("http.agent", "Sample Android SDK (3.0.17)");
    // The null check repeats the getProperty default, so a set http.agent property always wins.
    userAgent = property != null ? property : "Sample Android SDK (3.0.17)";

    // Names are stored in lower case.
    hopByHopHeaders = CollectionsKt.listOf(new String[]{"content-encoding", "connection", "keep-alive", "transfer-encoding", "te", "trailer"});
  }

}
