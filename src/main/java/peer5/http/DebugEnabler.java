package peer5.http;

import android.webkit.WebView;

/**
 * Runnable so it can be posted to the UI thread.
 */
public final class DebugEnabler implements Runnable {

  public final static DebugEnabler instance;

  /**
   * Whether the SDK's provider process runs at all: Peer5Provider does no work when it is false.
   * Always true, like HttpDefaults.enabled for the main process.
   */
  public final static boolean enabled;

  static {
    instance = new DebugEnabler();
    enabled = true;
  }

  @Override
  public final void run() {
    // This static setting affects every WebView in the process.
    WebView.setWebContentsDebuggingEnabled(true);
  }
}
