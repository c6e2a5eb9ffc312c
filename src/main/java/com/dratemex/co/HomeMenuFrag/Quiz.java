/*
 * Shows quiz winners as nested lists: an outer vertical RecyclerView has one row per date, and
 * each row holds an inner horizontal RecyclerView of that date's winners. onCreateView builds the
 * data from fixed values, one date with five winner entries, and hands it to quizadapter.
 * quizadapter creates a quizsingle adapter for each row it binds. A banner text view is also set
 * to a fixed message.
 */
package com.dratemex.co.HomeMenuFrag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.Common.WinnerData;
import com.dratemex.co.Common.quizdate;
import com.dratemex.co.R;

import java.util.ArrayList;

public class Quiz extends Fragment {
    /**
     * Rows of the outer list, one per date; each row carries its own list of winners.
     */
    private ArrayList<quizdate> Categoty;
    /**
     * Winner entries attached to the single date row built in onCreateView.
     */
    private ArrayList<WinnerData> WinnerList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quiz_all_in_one, container,false);
        RecyclerView catrecy = view.findViewById(R.id.quiz_winner_date_profile);

        TextView ban = view.findViewById(R.id.commingSoonBan);
        // Replaces the layout's text with a fixed string written as Unicode escapes.
        ban.setText("\u09a6\u09b0\u09cd\u09b6\u0995\u09a6\u09c7\u09b0 \u09ae\u09a7\u09cd\u09af\u09c7 \u09a5\u09c7\u0995\u09c7 \u09ac\u09bf\u099c\u09df\u09c0\u09a6\u09c7\u09b0 \u099b\u09ac\u09bf \u0993 \u09aa\u09c1\u09b0\u09b8\u09cd\u0995\u09be\u09b0\u09c7\u09b0 \u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u098f\u0996\u09be\u09a8\u09c7 \u09aa\u09cd\u09b0\u0995\u09be\u09b6 \u0995\u09b0\u09be \u09b9\u09ac\u09c7");


    // Both lists are created anew each time the view is built, so a rebuilt view shows the same
    // entries instead of appending duplicates.
    Categoty = new ArrayList<>();
        WinnerList = new ArrayList<>();

        WinnerList.add(new WinnerData("Alex","None"));
        WinnerList.add(new WinnerData("Blake","None"));
        WinnerList.add(new WinnerData("Casey","None"));
        WinnerList.add(new WinnerData("Drew","None"));
        // The same name is added twice, which gives five entries and two identical cells in the
        // inner list.
        WinnerList.add(new WinnerData("Drew","None"));
        Categoty.add(new quizdate("12-12-19",WinnerList));
        catrecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        catrecy.setAdapter(new quizadapter(getContext(),Categoty));
    return view;
    }

    /**
     * Inner adapter that makes one cell per WinnerData, showing its name and a fixed image.
     */
    class quizsingle extends RecyclerView.Adapter<quizsingle.SingleWin>{
        private Context context;
        private ArrayList<WinnerData> Singlewin;

        public quizsingle(Context context, ArrayList<WinnerData> singlewin) {
            this.context = context;
            Singlewin = singlewin;
        }

        @NonNull
        @Override
        public SingleWin onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_screen_quiz_winner_single_item,parent,false);
            return new SingleWin(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleWin holder, int position) {

            holder.Name.setText(Singlewin.get(position).getName());
            // Every cell gets the same drawable, so the image does not depend on the winner.
            holder.profileImage.setImageResource(R.drawable.nullphoto);

        }

        @Override
        public int getItemCount() {
            return Singlewin.size();
        }

        public class SingleWin extends RecyclerView.ViewHolder {
            private LinearLayout SingleLin;
            private TextView Name;
            private ImageView profileImage;
            public SingleWin(View view) {
                super(view);

                Name = view.findViewById(R.id.quiz_winner_profile_name_home);
                profileImage = view.findViewById(R.id.quiz_winner_profile_image_home);
            }
        }
    }

    /**
     * Outer adapter that binds each quizdate to a row with its date text and an inner list of
     * winners.
     */
    class quizadapter extends RecyclerView.Adapter<quizadapter.MyHolder>{

        private Context context;
        private ArrayList<quizdate> Dateof;

        public quizadapter(Context context, ArrayList<quizdate> dateof) {
            this.context = context;
            Dateof = dateof;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.single_quiz_winner_date_and_profile,parent,false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            RecyclerView recy = holder.Single;
            holder.Dateof.setText(Dateof.get(position).getDate());
            // A new layout manager and inner adapter are made on every bind, so a recycled row
            // drops the previous date's winners and shows the current ones; getActivity here needs
            // the fragment to be attached when the row is bound.
            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());

            quizsingle adapter = new quizsingle(context,Dateof.get(position).getWinner());
            // LinearLayout.HORIZONTAL and RecyclerView's HORIZONTAL share the value 0, so this
            // makes the inner list scroll sideways.
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            recy.setLayoutManager(linearLayout);
            recy.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return Dateof.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private TextView Dateof;
            private RecyclerView Single;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                Dateof = itemView.findViewById(R.id.quiz_winner_date_textview);
                Single = itemView.findViewById(R.id.quiz_winner_single_profile_view);
            }
        }
    }
}
