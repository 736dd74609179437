/*
 * Binds a list of Tshirt_modelHistory rows to tshirt_history_item views in a RecyclerView. The
 * RecyclerView asks onCreateViewHolder for a few Holders, and each Holder looks up its three
 * TextViews once. onBindViewHolder then runs for every position a holder is reused for and copies
 * that row's strings into those views. The list is kept by reference, not copied, so changes the
 * caller makes to it show up once the RecyclerView is notified.
 */
package com.zenmelio.photomaker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmelio.photomaker.R;
import com.zenmelio.photomaker.model.Tshirt_modelHistory;

import java.util.List;

/**
 * Shows each history row's description, coins and date.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
    public final List<Tshirt_modelHistory> items;

    public HistoryAdapter(List<Tshirt_modelHistory> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tshirt_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Tshirt_modelHistory item = items.get(position);
        holder.des.setText(item.getDes());
        // The coin is a String, so setText shows it as text; an int here would be read as a string
        // resource id.
        holder.coin.setText(item.getCoin());
        holder.date.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView des, coin, date;

        public Holder(View view) {
            super(view);
            des = view.findViewById(R.id.tv_des);
            coin = view.findViewById(R.id.tv_coin);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
