/*
 * RecyclerView adapter that shows a list of App items. Each item is inflated from the app_row
 * layout and filled by an AppHolder. It keeps the caller's list by reference.
 */
package com.alvedor.videocall.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.views.AppHolder;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter<AppHolder> {

    private List<App> apps;

    /**
     * Expects a non-null list, since getItemCount reads its size directly.
     */
    public AppsAdapter(List<App> data) {
        this.apps = data;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Replaces one item in place, so the caller's list changes too, and redraws only that row. A
     * position outside 0 to size-1 throws from List.set.
     */
    public void updateApp(App data, int position) {
        apps.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Swaps in a new list and rebinds every visible row.
     */
    public void updateAppsList(List<App> data) {
        apps = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        holder.setDataToView(apps.get(position), position);
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.app_row, parent, false);
        return new AppHolder(view);
    }
}
