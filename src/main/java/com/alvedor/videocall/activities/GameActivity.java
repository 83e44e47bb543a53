/*
 * Shows one game as a web page inside the app. createInstance packs the page address and game name
 * into the intent. onCreate turns on JavaScript, installs a client whose page-finished hook stops
 * the refresh spinner, and loads the address. A swipe reloads the page, and the name becomes the
 * action bar title.
 */
package com.alvedor.videocall.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity;

/**
 * Plays one game's web page. Its name is the title, and swipe-to-refresh reloads the page.
 */
public class GameActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * These extra keys are shared by createInstance and the getters below. An intent built
     * elsewhere must use the same keys, or the page address and title come out null.
     */
    private static final String GAME_URL = "game-url";
    private static final String GAME_NAME = "game-name";

    public static Intent createInstance(Context context, String url, String name) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(GAME_URL, url);
        intent.putExtra(GAME_NAME, name);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on before loadUrl, so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages and their links stay in this web view; the spinner stops when a page is loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
            }
        });
        // The spinner that a swipe starts is stopped by onPageFinished once the reload completes.
        refreshLayout.setOnRefreshListener(this);
        // Loaded after the client is installed, so the first load already goes through it.
        webView.loadUrl(getIntent().getStringExtra(GAME_URL));
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    protected String setActionBarTitle() {
        return getIntent().getStringExtra(GAME_NAME);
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
        // This layout must hold views with the web_view and refresh_layout ids bound above.
        return R.layout.fragment_social_web_view;
    }
}
