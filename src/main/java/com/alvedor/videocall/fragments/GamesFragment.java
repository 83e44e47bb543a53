/*
 * Lists games fetched from a remote client in a three-column grid, with a banner ad and
 * pull-to-refresh to fetch again. fetchGames turns the spinner on, and both callback paths turn it
 * off. Only a non-null response with at least one game replaces the list; otherwise a toast
 * appears and the grid keeps its old contents. onViewCreated must create the adapter before the
 * first fetch, because the success callback pushes the new list into it.
 */
package com.alvedor.videocall.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;
import com.alvedor.videocall.adapters.GameAdapter;
import com.alvedor.videocall.fragments.base.BaseFragment;
import com.alvedor.videocall.models.GameResponse;
import com.alvedor.videocall.network.games.GameClient;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class GamesFragment extends BaseFragment {
    /**
     * Sent as the first argument of every getGames request.
     */
    private static final String APP_ID = "YOUR_GAMES_APP_ID";
    @BindView(R.id.banner_container)
    ViewGroup bannerContainer;
    private GameAdapter gameAdapter;
    /**
     * Replaced as a whole on each successful fetch, not merged with the previous list.
     */
    private List<GameResponse.Game> games = new ArrayList<>();
    @BindView(R.id.rv_games)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_games;
    }

    public static GamesFragment createFragment() {
        return new GamesFragment();
    }

    private void fetchGames() {
        // Set before the request, so the spinner also shows for the first automatic load and not
        // only for user pulls.
        this.refreshLayout.setRefreshing(true);
        GameClient.getClient().getGames(APP_ID, true).enqueue(new GameClient.Callback<GameResponse>() {
            @Override
            public void failure(Error error) {
                GamesFragment.this.refreshLayout.setRefreshing(false);
                // Uses the application context rather than the fragment's, so the toast does not
                // need the fragment to still be attached.
                Toast.makeText(VideoCallApp.getAppContext(), "Please Retry !", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(GameResponse gameResponse) {
                GamesFragment.this.refreshLayout.setRefreshing(false);
                // Null and empty responses are handled the same way: a toast is shown and the
                // current grid is left as it is.
                if (gameResponse == null || gameResponse.getGames().isEmpty()) {
                    Toast.makeText(VideoCallApp.getAppContext(), "No Data Received!", Toast.LENGTH_LONG).show();
                    return;
                }
                GamesFragment.this.games = gameResponse.getGames();
                GamesFragment.this.gameAdapter.updateList(GamesFragment.this.games);
            }
        });
    }

    private void setUpRecyclerView() {
        this.gameAdapter = new GameAdapter();
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(this.gameAdapter);
    }

    private void setUpRefreshLayout() {
        // Each pull starts a new request, and fetchGames turns the spinner on again itself.
        this.refreshLayout.setOnRefreshListener(() -> fetchGames());
    }

    private void showBannerAd() {
        AdView adView = new AdView(getActivity(), getString(R.string.fb_banner_games), AdSize.BANNER_HEIGHT_50);
        this.bannerContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setUpRecyclerView();
        setUpRefreshLayout();
        fetchGames();
        showBannerAd();
    }
}
