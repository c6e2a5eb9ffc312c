/*
 * Builds a two-level catalogue screen from a fixed in-memory list: a horizontal strip of five
 * titles and, below it, a vertical list of four category rows. Each category row holds its own
 * nested vertical list of the same five titles. onCreateView creates the data and wires three
 * adapters: NewlyUploaded for the strip, myadpter for the categories, and myshows, which myadpter
 * creates anew for a row on every bind. The strip and every category share one MovieListData list
 * object, so a change to it shows up in all of them. Tapping a title's play button in either list
 * opens MyTransformation with that title's details.
 */
package com.dratemex.co.HomeMenuFrag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.Common.DataModel;
import com.dratemex.co.Common.MovieListData;
import com.dratemex.co.MyTransformation;
import com.dratemex.co.R;

import java.util.ArrayList;

public class Show extends Fragment {
    /**
     * Category rows fed to myadpter; rebuilt on each onCreateView.
     */
    private ArrayList<DataModel> MovieList;
    /**
     * Titles shown in the strip; this same instance is also the movie list of every category in
     * MovieList.
     */
    private ArrayList<MovieListData> Newly;

    private RecyclerView NewlyUp,MovieListRe;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public Show(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shows_all_in_one,container,false);
         NewlyUp = view.findViewById(R.id.ShowHolder_newlyUploaded_recycler);
         MovieListRe = view.findViewById(R.id.ShowHolder_recycler);

        // A drawable resource id turned into text and passed as the first argument of every title;
        // the poster views do not use it and always show nullphoto.
        String Id = String.valueOf(R.drawable.ic_mm_live_logo);

        Newly = new ArrayList<>();

        Newly.add(new MovieListData(Id,"Acumen",""));
        Newly.add(new MovieListData(Id,"I have","")); Newly.add(new MovieListData(Id,"Check","")); Newly.add(new MovieListData(Id,"FSR",""));
        Newly.add(new MovieListData(Id,"iRobot",""));

        MovieList = new ArrayList<>();
        // All four categories receive the Newly reference itself, so each category row lists the
        // same five titles in the same order.
        MovieList.add(new DataModel("Movie",Newly));
        MovieList.add(new DataModel("Drama",Newly));
        MovieList.add(new DataModel("Live",Newly));
        MovieList.add(new DataModel("Talk Show",Newly));

        // HORIZONTAL with reverseLayout false lays the strip out left to right; the category list
        // below uses the default vertical orientation.
        NewlyUp.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        NewlyUp.setAdapter(new NewlyUploaded(Newly, getContext()));
        MovieListRe.setLayoutManager(new LinearLayoutManager(getContext()));
        MovieListRe.setAdapter(new myadpter(getContext(), MovieList));



        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Outer adapter with one row per DataModel, showing its title and hosting an inner
     * RecyclerView for its movies.
     */
    class myadpter extends RecyclerView.Adapter<myadpter.Myholder> {
        private ArrayList<DataModel> CategoryList;
        private Context mycon;
        public myadpter(Context con,ArrayList<DataModel> cat){
            mycon = con;
            CategoryList = cat;
        }
        public class Myholder extends RecyclerView.ViewHolder{
            private TextView Category;
            private RecyclerView Myshows;
            public Myholder(View v) {
                super(v);
                Category = v.findViewById(R.id.ShowCategoryName);
                Myshows = v.findViewById(R.id.MovieShowList);
            }
        }
        @NonNull
        @Override
        public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View main = LayoutInflater.from(mycon).inflate(R.layout.single_show_holder,parent,false);
            return new Myholder(main);
        }
        @Override
        public void onBindViewHolder(@NonNull Myholder holder, int position) {

            final RecyclerView Shows = holder.Myshows;

            holder.Category.setText(CategoryList.get(position).getTitle());

            // A fresh adapter and layout manager are made on every bind, so a recycled row holder
            // drops the list it showed before and takes this category's movies; with the data
            // built above, each bound row lists five titles.
            myshows adpter = new myshows(mycon,CategoryList.get(position).getMovies());
            Shows.setLayoutManager(new LinearLayoutManager(mycon));
            Shows.setAdapter(adpter);
        }
        @Override
        public int getItemCount() {
            return CategoryList.size();
        }
    }

     /**
      * Inner adapter for one category's titles; its list comes from the DataModel that the outer
      * row was bound to.
      */
     class myshows extends RecyclerView.Adapter<myshows.Showsholder> {
        private ArrayList<MovieListData> MovieList;
        private Context mycon;

        public myshows(Context con, ArrayList<MovieListData> movie) {
            mycon = con;
            MovieList = movie;
        }

        public class Showsholder extends RecyclerView.ViewHolder {
            private TextView MovieTitle;
            private ImageView Movie,Player_Btn;
            private LinearLayout ListPoster;

            public Showsholder(View v) {
                super(v);
                MovieTitle = v.findViewById(R.id.ShowHolder_singleShow_title);
                Movie = v.findViewById(R.id.ShowHolder_singleShow_poster);
                ListPoster = v.findViewById(R.id.ShowHolder_List_linear);
                Player_Btn = v.findViewById(R.id.Show_movie_player_btn);

            }
        }

        @NonNull
        @Override
        public Showsholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View main = LayoutInflater.from(mycon).inflate(R.layout.single_show_list_holder, parent, false);
            return new Showsholder(main);
        }

        @Override
        public void onBindViewHolder(@NonNull Showsholder holder, final int position) {
            // The poster is always the nullphoto drawable; the title's image value is only passed
            // on through the intent.
            holder.Movie.setImageResource(R.drawable.nullphoto);
            holder.MovieTitle.setText(MovieList.get(position).getTitle());

            // The listener keeps the position given at bind time and reads the item from MovieList
            // only when tapped.
            holder.Player_Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // MyTransformation receives the title's video URL, title and image, plus a
                    // fixed video id, PlayState false and TransType DETAILS; the toast appears
                    // right after startActivity returns.
                    Intent listintent = new Intent(view.getContext(), MyTransformation.class);
                    listintent.putExtra("VideoURL",MovieList.get(position).getVideoUrl());
                    listintent.putExtra("Title",MovieList.get(position).getTitle());
                    listintent.putExtra("Image",MovieList.get(position).getImageUrl());
                    listintent.putExtra("VideoID","VID12344");
                    listintent.putExtra("PlayState",false);
                    listintent.putExtra("TransType","DETAILS");

                    view.getContext().startActivity(listintent);

                    Toast.makeText(mycon,"Starting Playing Video......", Toast.LENGTH_SHORT).show();

                }
            });
        }

        @Override
        public int getItemCount() {
            return MovieList.size();
        }
    }

    /**
     * Adapter for the horizontal strip; its binding and click handling match myshows, differing
     * only in the row layout and the view ids it looks up.
     */
    class NewlyUploaded extends RecyclerView.Adapter<NewlyUploaded.newlyholder>{
        private ArrayList<MovieListData> MovieList;
        private Context mycon;

        public NewlyUploaded(ArrayList<MovieListData> MovieList, Context mycon) {
            this.MovieList = MovieList;
            this.mycon = mycon;
        }

        public class newlyholder extends RecyclerView.ViewHolder{
            private TextView MovieTitle;
            private ImageView Movie,Player_Btn;
            private LinearLayout newlyup;

            public newlyholder(@NonNull View v) {
                super(v);
                MovieTitle = v.findViewById(R.id.show_newly_uploaded_poster_title);
                Movie = v.findViewById(R.id.show_newly_uploaded_poster);
                newlyup = v.findViewById(R.id.ShowHolder_newlyUploaded_linear);
                // Same play-button id as in myshows, looked up here inside the
                // single_show_newly_holder layout.
                Player_Btn = v.findViewById(R.id.Show_movie_player_btn);
            }
        }

        @NonNull
        @Override
        public newlyholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View main = LayoutInflater.from(mycon).inflate(R.layout.single_show_newly_holder,parent,false);
            return new newlyholder(main);
        }

        @Override
        public void onBindViewHolder(@NonNull newlyholder holder, final int position) {
            holder.Movie.setImageResource(R.drawable.nullphoto);
            holder.MovieTitle.setText(MovieList.get(position).getTitle());

            holder.Player_Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent listintent = new Intent(view.getContext(), MyTransformation.class);
                    listintent.putExtra("VideoURL",MovieList.get(position).getVideoUrl());
                    listintent.putExtra("Title",MovieList.get(position).getTitle());
                    listintent.putExtra("Image",MovieList.get(position).getImageUrl());
                    listintent.putExtra("VideoID","VID12344");
                    listintent.putExtra("PlayState",false);
                    listintent.putExtra("TransType","DETAILS");

                    view.getContext().startActivity(listintent);

                    Toast.makeText(mycon,"Starting Playing Video......", Toast.LENGTH_SHORT).show();

                }
            });

        }

        @Override
        public int getItemCount() {
            return MovieList.size();
        }
    }

}
