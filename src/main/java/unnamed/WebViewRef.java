/*
 * Holds a WebView and its callback through weak references, together with a strong Context, so the
 * pair can be passed around without keeping the view alive. The getters return null once a
 * referent has been collected or after release. release clears both references, drops the context
 * and sets released.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef {
  private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
  public Context context;
  public WeakReference<WebView> webViewRef;
  public WeakReference<WebViewCallback> callbackRef;
  /**
   * Set only by release and stays true afterwards.
   */
  public boolean released = false;

  public WebViewRef(final Context context, final WebView webView, final WebViewCallback webViewCallback) {
    this.context = context;
    this.webViewRef = new WeakReference<>(webView);
    this.callbackRef = new WeakReference<>(webViewCallback);
  }

  public WebView getWebView() {
    long start = System.currentTimeMillis();
    // Copying the field to a local keeps a concurrent release, which nulls the field, from causing
    // a NullPointerException between the check and get.
    final WeakReference<WebView> webViewRef = this.webViewRef;
    WebView webView = null;
    if (webViewRef != null) {
      webView = webViewRef.get();
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548647L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return webView;
  }

  public WebViewCallback getCallback() {
    long start = System.currentTimeMillis();
    final WeakReference<WebViewCallback> callbackRef = this.callbackRef;
    WebViewCallback webViewCallback = null;
    if (callbackRef != null) {
      webViewCallback = callbackRef.get();
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548647L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return webViewCallback;
  }

  public void release() {
    long start = System.currentTimeMillis();
    released = true;
    // Clearing before nulling empties the WeakReference object itself, so any other holder of it
    // also sees null; from then on the getters return null because the fields are null.
    if (webViewRef != null) {
      webViewRef.clear();
      webViewRef = null;
    }
    if (callbackRef != null) {
      callbackRef.clear();
      callbackRef = null;
    }
    context = null;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1702374548647L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
}
