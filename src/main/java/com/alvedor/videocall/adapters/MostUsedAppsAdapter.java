/*
 * RecyclerView adapter for the most-used apps, inflated from its own most_used_row layout. It
 * hands itself to each MostUsedAppHolder, so holders can reach updateApp and updateList on this
 * adapter.
 */
package com.alvedor.videocall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.views.MostUsedAppHolder;

import java.util.List;

public class MostUsedAppsAdapter extends RecyclerView.Adapter<MostUsedAppHolder> {

    private List<App> apps;

    /**
     * Expects a non-null list, because getItemCount reads its size directly.
     */
    public MostUsedAppsAdapter(List<App> data) {
        this.apps = data;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Replaces the item in the caller's list itself and redraws just that row. A bad position
     * throws from List.set.
     */
    public void updateApp(App data, int position) {
        apps.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void updateList(List<App> data) {
        apps = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MostUsedAppHolder holder, int position) {
        holder.setDataToView(apps.get(position), position);
    }

    @Override
    public MostUsedAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.most_used_row, parent, false);
        // The holder keeps a reference to this adapter.
        return new MostUsedAppHolder(view, this);
    }


}
