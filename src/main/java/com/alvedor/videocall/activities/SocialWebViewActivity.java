/*
 * Web screen that loads a URL from the launch intent into an AdvancedWebView and shows the
 * intent's title in the action bar. The activity is the web view's listener, so page start, finish
 * and error callbacks drive the swipe-refresh spinner, and pulling to refresh reloads the original
 * URL. Back first walks the web history. When none is left, the close-screen flag decides between
 * opening CloseActivity and a normal back. Pause, resume and activity results are passed on to the
 * web view.
 */
package com.alvedor.videocall.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity;
import com.alvedor.videocall.utils.AdvancedWebView;

public class SocialWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.web_view)
    AdvancedWebView webView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private static final String APP_URL = "social-app-url";
    private static final String TITLE = "title";

    private static final String CLOSE_SCREEN = "close-screen";

    /**
     * Set from the intent in onCreate; it stays false when the extra is missing.
     */
    boolean showCloseScreen = false;

    /**
     * All three extras are read later: url in onCreate, title in setActionBarTitle, and
     * closeScreen by both back paths.
     */
    public static Intent createInstance (Context context, String url, String title, boolean closeScreen) {
        Intent intent = new Intent(context, SocialWebViewActivity.class);
        intent.putExtra(APP_URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(CLOSE_SCREEN, closeScreen);
        return intent;
    }

    private void loadAds () {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Registers this activity as the listener, so the onPage callbacks below receive the web
        // view's events.
        webView.setListener(this, this);
        webView.clearPermittedHostnames();
        webView.requestFocus(View.FOCUS_DOWN);
        // Resizing the window for the soft keyboard keeps focused page inputs visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WebSettings webSettings = webView.getSettings();

        //Desktop Mode Disabled

        webView.setDesktopMode(false);

        webSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits pages to the screen width when they load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also passed on to the web view after the base activity has handled it.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
        loadAds();
        String url = getIntent().getStringExtra(APP_URL);
        showCloseScreen = getIntent().getBooleanExtra(CLOSE_SCREEN, false);
        webView.loadUrl(url);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the launch URL, not the page the user navigated to, because
                // url is captured once in onCreate.
                webView.loadUrl(url);
            }
        });

    }

    @Override
    protected String setActionBarTitle() {
        return getIntent().getStringExtra(TITLE);
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected int getLayoutResourceID() {
        return R.layout.fragment_social_web_view;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The close-screen flag matters only when the web view has no history left.
            if (showCloseScreen) {
                startActivity(CloseActivity.createInstance(this));
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow skips the web history and leaves directly, unlike the hardware
        // back key. It then still falls through to the base handler.
        if (item.getItemId() == android.R.id.home) {
            if (showCloseScreen) {
                startActivity(CloseActivity.createInstance(this));
                finish();
            } else {
                super.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The spinner shows for every page start, including loads started by pulling to refresh.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(String url) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Errors also stop the spinner, so a failed load does not leave it running.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view together with the activity; onResume restarts it the same way.
        webView.onPause();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

}
