/*
 * A WebView that forwards page starts, finishes, errors, resource loads, downloads and refused
 * links to one Listener, and runs the page's file picker through a host activity. setListener must
 * be called first: it installs the clients, and each event reads the listener field, so a later
 * call changes the target. A file request waits in fileUploadCallback until onActivityResult
 * answers it. Link clicks are checked by isPermittedUrl.
 */
package com.alvedor.videocall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView that reports page events and downloads to one Listener. Links to hosts outside a
 * non-empty permitted list go to the listener instead of loading; an empty list permits all.
 */
public class AdvancedWebView extends WebView {

    /**
     * Called from the clients that setListener installs. onExternalPageRequest receives only the
     * links that isPermittedUrl refused.
     */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);

        void onLoadResource(WebView view, String url);
    }

    /**
     * Must match the request code the host activity passes to onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;
    /**
     * Sent in place of the default user agent while desktop mode is on.
     */
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * An empty list means every host is permitted; see isPermittedUrl.
     */
    private final List<String> permittedHostnames = new ArrayList<>();
    private Activity activity;
    private Listener listener;
    /**
     * The page's pending file request; null when none is waiting.
     */
    private ValueCallback<Uri[]> fileUploadCallback;

    /**
     * The two-argument form is the one used when the view is inflated from XML.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity starts the file chooser and passes its result back through onActivityResult.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AdvancedWebView.this.listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AdvancedWebView.this.listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AdvancedWebView.this.listener.onPageError(errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself. Returning true below
                // stops the load and leaves the link to the listener.
                if (isPermittedUrl(url)) {
                    return false;
                }
                AdvancedWebView.this.listener.onExternalPageRequest(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                AdvancedWebView.this.listener.onLoadResource(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An unanswered earlier request is cancelled so the page is not left waiting.
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                }
                fileUploadCallback = filePathCallback;
                // createIntent builds the chooser intent from the page's accepted types. The
                // result returns later through onActivityResult with REQUEST_CODE_FILE_PICKER.
                AdvancedWebView.this.activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                // Returning true tells the WebView that the callback will be answered later.
                return true;
            }
        });
        // guessFileName derives a name from Content-Disposition, the MIME type and the URL; for
        // example, a URL ending in report.pdf gives report.pdf.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                this.listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent));
    }

    public void clearPermittedHostnames() {
        permittedHostnames.clear();
    }

    /**
     * Desktop mode sends a desktop browser's user agent; otherwise the WebView's default is used.
     */
    public void setDesktopMode(boolean enabled) {
        // Null restores the WebView's default user agent.
        getSettings().setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
    }

    /**
     * Hands the file chooser's result to the page that asked for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE_PICKER && fileUploadCallback != null) {
            // parseResult yields null when the picker was cancelled, so the page learns that no
            // file was chosen.
            fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Cleared so that a repeated result with the same code is ignored.
            fileUploadCallback = null;
        }
    }

    private boolean isPermittedUrl(String url) {
        if (permittedHostnames.isEmpty()) {
            return true;
        }
        // getHost is null for URLs without an authority, such as mailto:, and those are allowed to
        // load.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return true;
        }
        for (String permitted : permittedHostnames) {
            // Matches the host itself or any subdomain of it. With example.com permitted,
            // example.com and m.example.com pass, while badexample.com fails because it lacks the
            // dot.
            if (host.equals(permitted) || host.endsWith("." + permitted)) {
                return true;
            }
        }
        return false;
    }
}
