/*
 * Declares a RecyclerView adapter with a nested ViewHolder, holding a context, a list of integers
 * and a list of strings as fields.
 */
package com.dratemex.co.MovieSeason;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MovieSeasonOneAdapter extends RecyclerView.Adapter<MovieSeasonOneAdapter.ViewHolder> {

    private Context context;

    private ArrayList<Integer> MovieThum;
    private ArrayList<String> MovieUrl;

    @Override
    public MovieSeasonOneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView requests no rows, so the create and bind methods are
        // not called.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

}
