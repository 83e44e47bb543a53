/*
 * RecyclerView adapter for games that starts with no data and is filled later through updateList.
 * Each row is inflated from app_row and bound by a GameHolder.
 */
package com.alvedor.videocall.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.models.GameResponse;
import com.alvedor.videocall.views.GameHolder;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameHolder> {

    private List<GameResponse.Game> games;

    /**
     * No list is held yet, so getItemCount reports 0 until updateList is called.
     */
    public GameAdapter() {
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so an unfilled adapter shows nothing instead of failing.
        if (games != null) {
            return games.size();
        }
        return 0;
    }

    public void updateList(List<GameResponse.Game> data) {
        // Passing null clears the display, because the count then falls back to 0.
        games = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        holder.setDataToViews(games.get(position));
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.app_row, parent, false);
        return new GameHolder(view);
    }
}
