/*
 * RecyclerView adapter for social apps, inflated from the social_row layout. It passes itself to
 * each SocialHolder and forwards item updates to an onItemClickListener given by the owner. It
 * keeps the caller's list by reference.
 */
package com.alvedor.videocall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.models.SocialApp;
import com.alvedor.videocall.views.SocialHolder;

import java.util.List;

public class SocialAppsAdapter extends RecyclerView.Adapter<SocialHolder> {

    private List<SocialApp> apps;
    /**
     * Receives the position of every item passed to updateApp.
     */
    private final onItemClickListener onItemClick;

    /**
     * Both arguments must be non-null, since the list size is read and the listener is called
     * without checks.
     */
    public SocialAppsAdapter(List<SocialApp> data, onItemClickListener onItemClick) {
        this.apps = data;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void updateApp(SocialApp data, int position) {
        // The listener runs before the list is changed, so at that moment it still sees the old
        // item at this position.
        onItemClick.onItemClick(position);
        // Changes the caller's list in place and redraws only this row. An out-of-range position
        // throws after the listener has already been called.
        apps.set(position, data);
        notifyItemChanged(position);
    }


    public void updateList(List<SocialApp> data) {
        apps = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SocialHolder holder, int position) {
        holder.setDataToView(apps.get(position), position);
    }

    @Override
    public SocialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.social_row, parent, false);
        // Each holder gets this adapter, so it can reach updateApp and, with it, the listener.
        return new SocialHolder(view, this);
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
