/*
 * Feeds a RecyclerView from a list of VotingWithPurchase. Each row is inflated from
 * single_vote_layout into a VideoPlayerViewHolder, and binding passes that holder the item at its
 * position together with the shared Glide RequestManager. The adapter keeps the caller's list
 * itself, so later changes show only after the adapter is notified.
 */
package com.dratemex.co.voting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.VotingWithPurchase;

import java.util.ArrayList;

public class AdapterRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<VotingWithPurchase> Data;
    private RequestManager requestManager;
    private Context context;

    public AdapterRecycler(ArrayList<VotingWithPurchase> data, RequestManager requestManager) {
        Data = data;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView attaches it itself.
        return new VideoPlayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_vote_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoPlayerViewHolder) holder).onBind(Data.get(position), requestManager);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return Data.size();
    }

}
