/*
 * News feed adapter that mixes articles with a native ad row after every fifth position. Adapter
 * positions 5, 10, 15 and so on are ad slots. getItemCount adds those slots to the article count,
 * getItemViewType picks the row kind, and getRealPosition turns the remaining positions back into
 * article indexes. Ad rows get an FbNativeAdViewHolder and are not bound here. Article rows get a
 * NewsHolder that reports back through the shared callback.
 */
package com.alvedor.videocall.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.models.NewsResponse;
import com.alvedor.videocall.models.RecyclerCallback;
import com.alvedor.videocall.views.FbNativeAdViewHolder;
import com.alvedor.videocall.views.NewsHolder;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerCallback callback;
    private List<NewsResponse.Article> articles;
    private static final int LIST_AD_DELTA = 5;

    public static final int ARTICLE = 0;
    public static final int AD = 1;

    public NewsAdapter(RecyclerCallback callback) {
        this.callback = callback;
    }

    // Maps an adapter position to an article index, skipping the ad slots
    private int getRealPosition(int position) {
        // For position 6 this gives 6 - 1 = 5, and for position 13 it gives 13 - 2 = 11.
        return position - (position / LIST_AD_DELTA);
    }

    @Override
    public int getItemCount() {
        // 12 articles give 12 + 11/4 = 14 rows, with ads at 5 and 10. Five or fewer articles get
        // no ad rows, and null or empty gives 0.
        if (articles != null && articles.size() > 0) {
            if (articles.size() > LIST_AD_DELTA)
                return articles.size() + (articles.size() - 1) / (LIST_AD_DELTA - 1);
            else
                return articles.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {


        // Position 0 is excluded so the list always begins with an article.
        if (position != 0 && position % LIST_AD_DELTA == 0) {
            return AD;
        }
        return ARTICLE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Ad holders are skipped, so only article rows receive data here.
        if (holder instanceof NewsHolder) {
            // For 12 articles, the last row, position 13, maps to index 11.
            NewsResponse.Article news = articles.get(getRealPosition(position));
            ((NewsHolder) holder).setDataToViews(news, getRealPosition(position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        // Any view type other than AD falls back to an article row.
        if (viewType != AD) {
            v = inflater.inflate(R.layout.news_row, parent, false);
            return new NewsHolder(v, callback);
        } else {
            v = inflater.inflate(R.layout.native_ad_layout_news, parent, false);
            return new FbNativeAdViewHolder(v);
        }
    }

    /**
     * Accepts null, which yields zero rows.
     */
    public void updateList(List<NewsResponse.Article> data) {
        articles = data;
        notifyDataSetChanged();
    }
}
