/*
 * Shows quiz winners in a RecyclerView, each row with a thumbnail and a name taken from a voting
 * record. Rows whose name contains "None" show a placeholder and have no click action. Other rows
 * load the thumbnail through Glide. On tap they call SendingData to open MyTransformation with the
 * record's video URL, then show a toast.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dratemex.co.MyTransformation;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.voting;

import java.util.ArrayList;

public class QuizWinnerAdapter extends RecyclerView.Adapter<QuizWinnerAdapter.holder> {

    private Context context;
    /**
     * Winner records in display order. getItemCount and binding both index directly into this
     * list.
     */
    private ArrayList<voting> Data;

    public QuizWinnerAdapter(Context context, ArrayList<voting> data) {
        this.context = context;
        Data = data;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_screen_quiz_winner_single_item, parent, false);

        return new QuizWinnerAdapter.holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

        // This uses contains, not equality, so any name that includes "None" gets the placeholder
        // and the text "None". This branch clears the click listener a recycled holder may carry.
        if(Data.get(position).getName().contains("None")){
            holder.layout.setOnClickListener(null);
            holder.textView.setText("None");
            holder.imageView.setImageResource(R.drawable.nullphoto);

        }else{
            Glide.with(context).load(Data.get(position).getThumbnail()).into(holder.imageView);
            holder.textView.setText(Data.get(position).getName());

            // Setting a fresh listener on every bind overrides the null set in the placeholder
            // branch, as well as any older listener, when a holder is reused.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendingData(context, Data.get(position).getVideoUrl());
                    Toast.makeText(context, "Playing Video", Toast.LENGTH_LONG).show();
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        return Data.size();
    }

    /**
     * The holder caches the image, name and clickable container views, so binding does not repeat
     * findViewById.
     */
    public class holder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;
        private LinearLayout layout;

        public holder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.quiz_winner_profile_image_home);
            textView = itemView.findViewById(R.id.quiz_winner_profile_name_home);
            layout = itemView.findViewById(R.id.quiz_winner_single_home);

        }
    }

    /**
     * Builds the launch intent with the video URL, PlayState false and TransType "VIDEOPLAY" as
     * extras, and starts it from the adapter's context.
     */
    private void SendingData(Context context, String url){
        Intent intent = new Intent(context, MyTransformation.class);
        intent.putExtra("VideoURL", url);
        intent.putExtra("PlayState", false);
        intent.putExtra("TransType", "VIDEOPLAY");
        context.startActivity(intent);

    }
}
