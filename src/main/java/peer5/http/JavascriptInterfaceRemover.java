/*
 * Runnable that removes a named JavaScript interface from the WebView held by a WebViewWrapper,
 * doing nothing when that WebView is null.
 */
package peer5.http;

import android.webkit.WebView;

public final class JavascriptInterfaceRemover implements Runnable {

  public final WebViewWrapper holder;
  public final String interfaceName;

  public JavascriptInterfaceRemover(final WebViewWrapper holder, final String interfaceName) {
    
    this.holder = holder;
    this.interfaceName = interfaceName;
  }

  @Override
  public final void run() {
    // Read when run, not at construction, so it sees whatever WebView the holder has then.
    WebView webView = holder.webView;
    if (webView != null) {
      webView.removeJavascriptInterface(interfaceName);
    }
  }
}
