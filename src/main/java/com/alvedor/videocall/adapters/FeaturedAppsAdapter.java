/*
 * RecyclerView adapter for AppResponse items. It reuses the same app_row layout as the plain app
 * list but binds through FeaturedAppHolder. The list is held by reference, and updates either
 * replace one slot or the whole list.
 */
package com.alvedor.videocall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.views.FeaturedAppHolder;

import java.util.List;

public class FeaturedAppsAdapter extends RecyclerView.Adapter<FeaturedAppHolder> {

    private List<AppResponse> apps;

    /**
     * The list must be non-null because its size is read without a check.
     */
    public FeaturedAppsAdapter(List<AppResponse> data) {
        this.apps = data;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Writes into the shared list, which the caller also sees, then refreshes only that row. An
     * out-of-range position throws from List.set.
     */
    public void updateApp(AppResponse data, int position) {
        apps.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Replaces the list reference and redraws all rows, rather than a per-item diff.
     */
    public void updateAppsList(List<AppResponse> data) {
        apps = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FeaturedAppHolder holder, int position) {
        holder.setDataToView(apps.get(position), position);
    }

    @Override
    public FeaturedAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.app_row, parent, false);
        return new FeaturedAppHolder(view);
    }
}
