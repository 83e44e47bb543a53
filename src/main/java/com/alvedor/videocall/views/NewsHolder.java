/*
 * Shows one news article row with a thumbnail, a title, an optional publisher and a formatted
 * publish time. setDataToViews fills every view from an Article and keeps the row's position. A
 * tap on the row passes that position to the RecyclerCallback given at construction, and the
 * caller decides what happens next.
 */
package com.alvedor.videocall.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alvedor.videocall.GlideApp;
import com.alvedor.videocall.R;
import com.alvedor.videocall.models.NewsResponse;
import com.alvedor.videocall.models.RecyclerCallback;
import com.alvedor.videocall.utils.DateUtils;

import java.util.Date;

public class NewsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.news_publisher)
    TextView newsPublisher;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_thumb)
    ImageView newsThumb;

    /**
     * Pattern handed to DateUtils when the publish time is turned into the date label.
     */
    private static final String DATE_FORMAT = "dd MMMM yyyy kk:mm";

    private RecyclerCallback callback;

    private NewsResponse.Article article;
    private int position;

    public NewsHolder(View itemView, RecyclerCallback callback) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.callback = callback;
    }

    private void setNewsDate(Date date) {
        newsDate.setText(DateUtils.getStringFromDate(date, DATE_FORMAT));
    }

    /**
     * Holders are reused, so the label must be made visible again whenever a publisher is present.
     * A null publisher hides it with GONE, so it takes up no space in the row.
     */
    private void setNewsPublisher(String publisher) {
        if (publisher != null) {
            newsPublisher.setText(publisher);
            newsPublisher.setVisibility(View.VISIBLE);
        } else {newsPublisher.setVisibility(View.GONE);}
    }

    /**
     * The scale type is chosen once the request settles: a failed load uses FIT_CENTER, which
     * keeps the image in proportion, and a loaded thumbnail uses FIT_XY, which stretches it to
     * fill the view.
     */
    private void setNewsThumb(String url) {
        GlideApp.with(itemView.getContext())
                .load(url)
                .placeholder(R.drawable.newspaper)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        newsThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Returning false lets Glide carry on with its normal handling of the
                        // target instead of treating the event as consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        newsThumb.setScaleType(ImageView.ScaleType.FIT_XY);
                        return false;
                    }
                })
                .into(newsThumb);
    }

    private void setNewsTitle(String title) {
        newsTitle.setText(title);
    }

    @OnClick
    void openNews() {
        callback.onClick(position);
    }

    public void setDataToViews(NewsResponse.Article article, int position) {
        this.article = article;
        this.position = position;

        // Glide loads the thumbnail asynchronously, so the text fields are filled while the image
        // request is still running.
        setNewsThumb(article.getThumbnailUrl());
        setNewsTitle(article.getTitle());
        setNewsPublisher(article.getAuthor());
        setNewsDate(article.getPublishedTime());
    }
}
