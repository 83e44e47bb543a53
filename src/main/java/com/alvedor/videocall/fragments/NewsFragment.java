/*
 * Shows a pull-to-refresh list of news articles and a banner ad. Each load requests articles
 * through NewsClient. A good response is shown and cached in SharedPrefs; a failed or faulty one
 * falls back to the cached copy, with a toast when there is nothing to show. The articles field
 * mirrors the list last given to the adapter, so a tap at a position opens that article's URL and
 * title in SocialWebViewActivity.
 */
package com.alvedor.videocall.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.alvedor.videocall.adapters.NewsAdapter;
import com.alvedor.videocall.fragments.base.BaseFragment;
import com.alvedor.videocall.models.NewsResponse;
import com.alvedor.videocall.models.RecyclerCallback;
import com.alvedor.videocall.network.news.NewsClient;
import com.alvedor.videocall.utils.SharedPrefs;
import com.alvedor.videocall.utils.Utils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements RecyclerCallback {

    private NewsAdapter adapter;

    /**
     * Replaced on each successful load or cache fallback; onClick indexes into it, so it must
     * match what the adapter shows.
     */
    private List<NewsResponse.Article> articles = new ArrayList<>();
    @BindView(R.id.rv_news)
    RecyclerView newsRecycler;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.banner_container)
    ViewGroup bannerContainer;
    private AdView adView;

    public NewsFragment() {

    }

    public static NewsFragment createFragment() {
        return new NewsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news;
    }

    private void fetchNews() {
        // The spinner is turned on here and turned off in every callback path.
        refreshLayout.setRefreshing(true);
        NewsClient.getClient().getNews("IN", Utils.getApiKey()).enqueue(new NewsClient.Callback<NewsResponse>() {
            @Override
            public void failure(Error error) {
                refreshLayout.setRefreshing(false);
                NewsResponse savedNewsResponse = SharedPrefs.getNews();
                // Uses the cached response if it has articles; otherwise asks the user to retry.
                if (savedNewsResponse == null||savedNewsResponse.getArticles().isEmpty()) {
                    Toast.makeText(VideoCallApp.getAppContext(), "Please Retry !", Toast.LENGTH_LONG).show();
                }else {
                    articles = savedNewsResponse.getArticles();
                    adapter.updateList(articles);
                }
                Log.d("VideoCall", "ERROR" + error.getMessage());
            }

            @Override
            public void success(NewsResponse response) {
                refreshLayout.setRefreshing(false);
                // Any exception while handling the response, such as a null article list making
                // isEmpty throw, falls back to the cache like a failure, but shows no toast.
                try {
                    if (response==null||response.getArticles().isEmpty()) {
                        Toast.makeText(VideoCallApp.getAppContext(), "No Data Received !", Toast.LENGTH_LONG).show();
                    } else {
                        articles = response.getArticles();
                        adapter.updateList(articles);
                        // Only responses with at least one article are cached.
                        SharedPrefs.setNews(response);
                    }
                }catch (Exception ignore){
                    refreshLayout.setRefreshing(false);
                    NewsResponse savedNewsResponse = SharedPrefs.getNews();
                    if (savedNewsResponse!=null&&!savedNewsResponse.getArticles().isEmpty()){
                        articles = savedNewsResponse.getArticles();
                        adapter.updateList(articles);
                    }
                }
            }
        });
    }

    private void setNewsRecycler() {
        adapter = new NewsAdapter(this);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        newsRecycler.setAdapter(adapter);
    }

    private void setUpRefreshLayout() {
        // A swipe runs the same fetch as the first load.
        refreshLayout.setOnRefreshListener(this::fetchNews);
    }

    private void showBannerAd() {
        adView = new AdView(getActivity(), getString(R.string.fb_banner_news), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onClick(int position) {
        startActivity(SocialWebViewActivity.createInstance(getContext(), articles.get(position).getUrl(), articles.get(position).getTitle(), false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNewsRecycler();
        setUpRefreshLayout();
        // fetchNews needs the adapter from setNewsRecycler, which therefore runs first.
        fetchNews();
        showBannerAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adView is assigned only in showBannerAd, so this relies on onViewCreated having run.
        adView.destroy();
    }
}
