/*
 * Shows talk shows as thumbnail-and-title rows in a RecyclerView, each row backed by a movie
 * object that already holds the full record. Rows with a real thumbnail load it through Glide. On
 * tap they open MyTransformation in "DETAILS" mode with the URL, title, thumbnail, long
 * description, actors and id taken straight from that object, with no database read. The view
 * holder reuses the latest-upload layout ids, so the talk-show item layout must define those same
 * ids.
 */
package com.dratemex.co.HomeScreen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dratemex.co.MyTransformation;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.movie;

import java.util.ArrayList;

public class TalkShowAdapter extends RecyclerView.Adapter<TalkShowAdapter.myViewHolder> {

    private Context context;
    private ArrayList<movie> TalkShows;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference movie = database.getReference("movie");

    public TalkShowAdapter(Context context, ArrayList<movie> talkShows) {
        this.context = context;
        TalkShows = talkShows;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_screen_talk_show_single_item, parent, false);

        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // The exact thumbnail "None" shows the placeholder, and this branch clears the click
        // listener a recycled holder may carry, so only items with a thumbnail open details.
        if(TalkShows.get(position).getThumbnail_url().contentEquals("None")){
            holder.Liner.setOnClickListener(null);
            holder.image.setImageResource(R.drawable.nullphoto);
            holder.textView.setText(TalkShows.get(position).getTitle());
        }else{
            Glide.with(context).load(TalkShows.get(position).getThumbnail_url()).into(holder.image);
            holder.textView.setText(TalkShows.get(position).getTitle());

            // The listener is set afresh on each bind. It replaces a listener left from an earlier
            // position or the null set for a placeholder row.
            holder.Liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras use the same keys and the same "DETAILS" type as
                    // RecentUploadedAdapter's launch. Here the values come from the bound object
                    // instead of a Firebase lookup.
                    Intent intent = new Intent(v.getContext(), MyTransformation.class);
                    intent.putExtra("VideoURL", TalkShows.get(position).getUrl());
                    intent.putExtra("Title", TalkShows.get(position).getTitle());
                    intent.putExtra("Image", TalkShows.get(position).getThumbnail_url());
                    intent.putExtra("Desc", TalkShows.get(position).getDescription_long());
                    intent.putExtra("Actor", TalkShows.get(position).getActors());
                    intent.putExtra("VideoID", TalkShows.get(position).getId());
                    intent.putExtra("PlayState", false);
                    intent.putExtra("TransType", "DETAILS");
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return TalkShows.size();
    }

    /**
     * The holder resolves the image, title and clickable container once per inflated row.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView textView;
        private LinearLayout Liner;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.home_screen_latest_upload_image);
            textView = itemView.findViewById(R.id.home_screen_latest_upload_title);
            Liner = itemView.findViewById(R.id.home_screen_latest_upload_single_item);
        }
    }

    private void SendingData(Context context, String videoUrl, String title, String image, String videoId, String desc, String actors){
        Intent intent = new Intent(context, MyTransformation.class);
        intent.putExtra("VideoURL", videoUrl);
        intent.putExtra("Title", title);
        intent.putExtra("Image", image);
        intent.putExtra("VideoID", videoId);
        intent.putExtra("Desc", desc);
        intent.putExtra("Actor", actors);
        intent.putExtra("PlayState", false);
        intent.putExtra("TransType", "DETAILS");
        context.startActivity(intent);

    }
}
