package peer5.http;

import android.webkit.WebView;

/**
 * Runnable so it can be posted to the UI thread.
 */
public final class DebugEnabler implements Runnable {

  public final static DebugEnabler instance;

  static {
    instance = new DebugEnabler();
  }

  @Override
  public final void run() {
    // This static setting affects every WebView in the process.
    WebView.setWebContentsDebuggingEnabled(true);
  }
}
