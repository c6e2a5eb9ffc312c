/*
 * Lists recently uploaded featured items with image and title, and on tap looks up the item's full
 * record before opening the details screen. Binding shows a Glide image, or for the URL "None" a
 * placeholder plus a short toast. A click reads the whole "movie" node once and finds the child
 * whose key equals the item's content id. It pulls that child's url, description_long and actors,
 * and passes them with the item's title, image URL and id to SendingData, which starts
 * MyTransformation with TransType "DETAILS".
 */
package com.dratemex.co.HomeScreen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dratemex.co.MyTransformation;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.featured;

import java.util.ArrayList;

public class RecentUploadedAdapter extends RecyclerView.Adapter<RecentUploadedAdapter.myViewHolder> {

    private Context context;
    private ArrayList<featured> Recent;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Reference to the "movie" node. Each click reads it afresh, so the extras reflect the
     * database at tap time rather than at bind time.
     */
    private DatabaseReference movie = database.getReference("movie");
    private DatabaseReference Series = database.getReference("series");

    public RecentUploadedAdapter(Context context, ArrayList<featured> recent) {
        this.context = context;
        Recent = recent;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_screen_latest_show_single_item, parent, false);

        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        if(Recent.get(position).getUrl().contentEquals("None")){
            holder.image.setImageResource(R.drawable.nullphoto);
            holder.textView.setText(Recent.get(position).getTitle());
            // This toast fires on every bind of such a row, including each time the row scrolls
            // back into view.
            Toast.makeText(context, "No image Found", Toast.LENGTH_SHORT).show();
        }else{
            Glide.with(context).load(Recent.get(position).getUrl()).into(holder.image);
            holder.textView.setText(Recent.get(position).getTitle());
        }

        holder.Liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addListenerForSingleValueEvent delivers one snapshot and then detaches. Repeated
                // taps each trigger their own read instead of stacking live listeners.
                movie.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Only the child whose key matches the content id launches anything. If no
                        // key matches, the tap does nothing. Keys are unique under one node, so at
                        // most one launch happens per read.
                        for(DataSnapshot dataSnapshot : snapshot.getChildren()){

                            if(dataSnapshot.getKey().contentEquals(Recent.get(position).getContent_id())){
                                // The fields are read through the parent snapshot by content id,
                                // which reaches the same child as dataSnapshot. toString on a
                                // missing field's null value would throw, so the record needs url,
                                // description_long and actors.
                                SendingData(context, snapshot.child(Recent.get(position).getContent_id()).child("url").getValue().toString(), Recent.get(position).getTitle(), Recent.get(position).getUrl(),Recent.get(position).getContent_id(), snapshot.child(Recent.get(position).getContent_id()).child("description_long").getValue().toString(),snapshot.child(Recent.get(position).getContent_id()).child("actors").getValue().toString());
                                Log.i("Videourl", "" + snapshot.child(Recent.get(position).getContent_id()).child("url").getValue().toString());
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return Recent.size();
    }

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

    /**
     * Packs the looked-up fields into extras for MyTransformation. PlayState false and TransType
     * "DETAILS" go with every launch from this adapter.
     */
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
