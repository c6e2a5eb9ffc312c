/*
 * Feeds a RecyclerView with rows built from a list of CommonData items, inflating one
 * single_season_movie_details_view per row. The constructor fixes the context, a type string and
 * the list. onCreateViewHolder inflates a row, and ViewHolder caches its thumbnail and two text
 * views. onBindViewHolder then fills those cached views according to the type string. getItemCount
 * reports the list size, so the caller must keep the list and the adapter in step.
 */
package com.dratemex.co.MovieSeason;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.Common.CommonData;
import com.dratemex.co.R;

import java.util.ArrayList;

public class MovieDetailsAdapter extends RecyclerView.Adapter<MovieDetailsAdapter.ViewHolder> {

    private Context context;
    /**
     * Chooses the branch in onBindViewHolder: only "SEASON_A" and "SEASON_B" fill the row, while
     * "SINGLE_MOVIE" and any other value leave it as inflated or as it was last bound.
     */
    private String TYPE;

    private ArrayList<CommonData> MovieDetails;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are what
     * getItemCount and onBindViewHolder see.
     */
    public MovieDetailsAdapter(Context context, String Type, ArrayList<CommonData> MovieDetails) {
        this.context = context;
        this.TYPE = Type;
        this.MovieDetails = MovieDetails;
    }

    @Override
    public MovieDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // still passed so the layout params of the row are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.single_season_movie_details_view, parent, false);
        return new MovieDetailsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A switch on a String compares with equals, so a null TYPE throws a NullPointerException
        // on the first bind.
        switch (TYPE){
            case "SINGLE_MOVIE":
                break;
            case "SEASON_A":
                holder.MovieTitle.setText(MovieDetails.get(position).getTitle());
                // Both text views receive getTitle(), so title and short story show the same text.
                holder.MovieShortStory.setText(MovieDetails.get(position).getTitle());
                // The thumbnail is set to the nullphoto drawable on every bind and is not taken
                // from the item.
                holder.Movie_Thumbnail.setImageResource(R.drawable.nullphoto);
                break;
            // Binds exactly like SEASON_A.
            case "SEASON_B":
                holder.MovieTitle.setText(MovieDetails.get(position).getTitle());
                holder.MovieShortStory.setText(MovieDetails.get(position).getTitle());
                holder.Movie_Thumbnail.setImageResource(R.drawable.nullphoto);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A list of three items gives three rows, with positions 0 to 2 passed to
        // onBindViewHolder.
        return MovieDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView Movie_Thumbnail;
        private TextView MovieTitle;
        private TextView MovieShortStory;

        public ViewHolder(View v) {
            super(v);

            // Looked up once per inflated row so binding can reuse the fields; if an id is absent
            // from the layout, the field is null and binding throws.
            Movie_Thumbnail = v.findViewById(R.id.Movie_details_thumbnail_single);
            MovieTitle = v.findViewById(R.id.Movie_details_title_single);
            MovieShortStory = v.findViewById(R.id.Movie_details_Short_Story_single);

        }
    }

}
