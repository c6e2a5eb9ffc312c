/*
 * Builds the home screen: one layout holding an image slider with indicator dots and six
 * horizontal lists, each filled from a database source. Five sources are live Realtime Database
 * listeners. The slider and the recent list both read "featured", the quiz and vocal lists read
 * different children of "voting/participation/", and the talk shows read "movie". Two lists come
 * from one-time Firestore fetches. Each callback rebuilds its list field and passes it to a setup
 * method that attaches a new horizontal layout manager and adapter.
 */
package com.dratemex.co.HomeMenuFrag;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.dratemex.co.HomeScreen.ImageSliderAdapter;
import com.dratemex.co.HomeScreen.QuizWinnerAdapter;
import com.dratemex.co.HomeScreen.RecentUploadedAdapter;
import com.dratemex.co.HomeScreen.TalkShowAdapter;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.DatabaseCallBack;
import com.dratemex.co.database.objects.featured;
import com.dratemex.co.database.objects.movie;
import com.dratemex.co.database.objects.voting;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Home extends Fragment {

    private ViewPager viewPager;
    /**
     * Both are rewritten by every settingUp_Dot call, and the page listeners read these fields
     * when a page is selected, so they mark the newest dots.
     */
    private ImageView[] dots;
    private int dotscount;
    /**
     * Only one slider timer is kept: settingUp_Dot cancels the previous one before storing a new
     * one, and onDestroyView cancels the last.
     */
    private Timer timer;
    /**
     * Kept so onDestroyView can detach exactly the five listeners that onCreateView registered.
     */
    private ValueEventListener sliderListener, recentListener, talkShowListener, quizListener, vocalListener;
    private DatabaseCallBack.MyCallback myCallback;
    private ArrayList<featured> RecentVid;
    private ArrayList<voting> QuizWinner;
    private ArrayList<voting> VocalRound;
    private RecyclerView quizrec,vocal,talkrec,recentRe, interview, studio;
    private ArrayList<movie> TalkShowList;
    /**
     * Written by ReadMovieUrl: the matching movie's url, or "No" when the last child it checked
     * did not match.
     */
    public String MovieUrl;
    private ArrayList<voting> studioRound;

    private ArrayList<voting> interviews;

    LinearLayout sliderDotspanel;
    private ArrayList<featured> ImageSlider;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Both references point at "featured"; the slider and the recent list read the same children
     * but build featured objects with different constructors.
     */
    private DatabaseReference sliderref = database.getReference("featured");
    private DatabaseReference recentref = database.getReference("featured");
    /**
     * Both references point at the same node; the quiz list reads its "userKey" child and the
     * vocal list reads its "vocal_round" child.
     */
    private DatabaseReference quizref = database.getReference("voting/participation/");
    private DatabaseReference vocalref = database.getReference("voting/participation/");
    /**
     * The talk show list and ReadMovieUrl both read this movie node.
     */
    private DatabaseReference TalkSHowref = database.getReference("movie");
    private FirebaseFirestore reffFirestore=FirebaseFirestore.getInstance();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.home_screen_home_content,container,false);
        recentRe = view.findViewById(R.id.home_content_today_show_recycler);
        quizrec = view.findViewById(R.id.home_content_quiz_winner_recycler);
        talkrec = view.findViewById(R.id.home_content_talk_show_recycler);
        viewPager = view.findViewById(R.id.home_content_slider_viewpager);
        vocal = view.findViewById(R.id.home_content_vocalRound_recycler);
        interview = view.findViewById(R.id.home_content_interview_recycler);
        studio = view.findViewById(R.id.home_content_studio_recycler);
        sliderDotspanel = view.findViewById(R.id.SliderDots);

        ImageSlider = new ArrayList<>();

        sliderListener = sliderref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()){

                    // Each child is read as a featured object and copied into a new one built from
                    // content id, content type, url and title.
                    ImageSlider.clear();
                    for (DataSnapshot item : snapshot.getChildren()){
                        ImageSlider.add(new featured(
                                item.getValue(featured.class).getContent_id(),
                                item.getValue(featured.class).getContent_type(),
                                item.getValue(featured.class).getUrl(),
                                item.getValue(featured.class).getTitle()));
                    }

                    // Runs on every data change; each call builds a new adapter and replaces the
                    // dot views and the timer.
                    settingUp_Dot(getContext(),ImageSlider,viewPager,sliderDotspanel);

                }else{
                    // An absent node gives a one-item list of "None" placeholders, so the slider
                    // still gets one page and settingUp_Dot has a dots[0] to mark active.
                    ImageSlider = new ArrayList<>();
                    ImageSlider.add(new featured("None","None","None","None"));
                    settingUp_Dot(getContext(),ImageSlider,viewPager,sliderDotspanel);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        RecentVid = new ArrayList<>();

        recentListener = recentref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){

                    RecentVid.clear();
                    for (DataSnapshot item : snapshot.getChildren()){

                        // Uses the three-argument featured constructor with id, title and url; the
                        // slider above also passes the content type.
                        RecentVid.add(new featured(
                                item.getValue(featured.class).getContent_id(),
                                item.getValue(featured.class).getTitle(),
                                item.getValue(featured.class).getUrl()
                                ));
                    }

                    SetupRecentUpdate(RecentVid);
                }else{
                    // Same placeholder rule as the slider: a single "None" entry keeps the list
                    // from being empty.
                    RecentVid = new ArrayList<>();
                    RecentVid.add(new featured("None","None","None"));
                    SetupRecentUpdate(RecentVid);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        TalkShowList = new ArrayList<>();

        talkShowListener = TalkSHowref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){

                    TalkShowList.clear();

                    for (DataSnapshot item : snapshot.getChildren()){

                        // The child key is used as the movie id, not a field of the stored value.
                        TalkShowList.add(new movie(item.getKey(),
                                item.getValue(movie.class).getActors(),
                                item.getValue(movie.class).getDescription_long(),
                                item.getValue(movie.class).getTitle(),
                                item.getValue(movie.class).getUrl(),
                                item.getValue(movie.class).getThumbnail_url(),
                                item.getValue(movie.class).getTrailer_url()

                        ));
                    }

                    SetupTalkShow(TalkShowList);

                }else{
                    TalkShowList = new ArrayList<>();
                    TalkShowList.add(new movie("None","None","None","None","None","None","None"));
                    SetupTalkShow(TalkShowList);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        QuizWinner = new ArrayList<>();

        quizListener = quizref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Only the "userKey" child of the participation node feeds this list; when that
                // child is missing, the list gets one placeholder entry and a log line.
                if (snapshot.child("userKey").exists() ){
                    QuizWinner.clear();
                    for (DataSnapshot item : snapshot.child("userKey").getChildren()){

                        QuizWinner.add(new voting(
                                item.getValue(voting.class).getId(),
                                item.getValue(voting.class).getName(),
                                item.getValue(voting.class).getThumbnail(),
                                item.getValue(voting.class).getVideoUrl()
                        ));

                    }

                    setupquizwinner(QuizWinner);

                }else {
                    QuizWinner = new ArrayList<>();
                    QuizWinner.add(new voting("None","None","None","None"));
                    setupquizwinner(QuizWinner);
                    Log.i("key","No key");
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        VocalRound = new ArrayList<>();
        vocalListener = vocalref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Same node as the quiz list, read through its "vocal_round" child, with the same
                // placeholder fallback.
                if (snapshot.child("vocal_round").exists() ){
                    VocalRound.clear();
                    for (DataSnapshot item : snapshot.child("vocal_round").getChildren()){

                        VocalRound.add(new voting(
                                item.getValue(voting.class).getId(),
                                item.getValue(voting.class).getName(),
                                item.getValue(voting.class).getThumbnail(),
                                item.getValue(voting.class).getVideoUrl()
                        ));

                    }

                    setupVocalRound(VocalRound);

                }else {
                    VocalRound = new ArrayList<>();
                    VocalRound.add(new voting("None","None","None","None"));
                    setupVocalRound(VocalRound);
                    Log.i("key","No key");
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        interviews= new ArrayList<>();
        // A single get, not a live listener, so later changes show only after the view is rebuilt,
        // and onDestroyView has nothing to remove for it.
        reffFirestore.collection("interviews")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // Cleared before the success check, so a failed fetch leaves the list
                        // empty, sets no adapter and is logged.
                        interviews.clear();
                        if (task.isSuccessful())
                        {
                            for (QueryDocumentSnapshot queryDocumentSnapshot : task.getResult())
                            {
                                Log.i("DataHome",""+queryDocumentSnapshot.toObject(voting.class).getThumbnail());
                                interviews.add(new voting(
                                        queryDocumentSnapshot.toObject(voting.class).getId(),
                                        queryDocumentSnapshot.toObject(voting.class).getName(),
                                        queryDocumentSnapshot.toObject(voting.class).getThumbnail(),
                                        queryDocumentSnapshot.toObject(voting.class).getVideoUrl()));
                            }
                            setupInterviews(interviews);
                        }
                        else Log.w("DataHome", "interviews not fetched", task.getException());
                    }
                });

        studioRound = new ArrayList<>();
        // One-time fetch of a nested collection path, following the same clear, fill and
        // set-adapter steps as the interviews fetch.
        reffFirestore.collection("Voting/participant/third").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        studioRound.clear();
                        if (task.isSuccessful()){
                            for (QueryDocumentSnapshot item : task.getResult()){
                                Log.i("DataHome",""+item.toObject(voting.class).getThumbnail());
                                studioRound.add(new voting(
                                        item.toObject(voting.class).getId(),
                                        item.toObject(voting.class).getName(),
                                        item.toObject(voting.class).getThumbnail(),
                                        item.toObject(voting.class).getVideoUrl()));
                            }
                            setupStudioRound(studioRound);
                        }
                        else Log.w("DataHome", "studio round not fetched", task.getException());
                    }
                });

        return view;
    }

    /**
     * Shows vocal entries with QuizWinnerAdapter, the same adapter used by the quiz, interview and
     * studio lists; each call replaces both the layout manager and the adapter.
     */
    private void setupVocalRound(ArrayList<voting> votings) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        QuizWinnerAdapter adapter = new QuizWinnerAdapter(getContext(), votings);

        vocal.setLayoutManager(layoutManager);
        vocal.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    /**
     * The live listeners and the slider timer belong to this view; onCreateView starts them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sliderref.removeEventListener(sliderListener);
        recentref.removeEventListener(recentListener);
        TalkSHowref.removeEventListener(talkShowListener);
        quizref.removeEventListener(quizListener);
        vocalref.removeEventListener(vocalListener);
        // The timer is null until slider data first arrives, because only settingUp_Dot creates
        // it.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swaps in a new empty list; the slider listener clears and fills whatever list the field
        // holds when the next update arrives.
        ImageSlider = new ArrayList<>();
    }

    /**
     * Binds the slider to a new adapter and rebuilds one dot per item in panel sl, with the first
     * dot active; for example, three items give three dots and dot 0 active. It then registers a
     * page listener and restarts the auto-advance timer. The list must hold at least one item,
     * because dots[0] is set without a size check.
     */
    private void settingUp_Dot(Context con,ArrayList<featured> image, ViewPager vi,LinearLayout sl){


        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(getContext(),image);

        vi.setAdapter(sliderAdapter);

        dotscount = image.size();

        dots = new ImageView[dotscount];
        // Old dots are removed first, so repeated calls do not stack rows of indicators.
        sl.removeAllViews();

        for (int i=0; i<dotscount; i++)
        {
            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(con,R.drawable.inactive_indecator));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(8,0,8,0);

            sl.addView(dots[i], params);

        }

        // Dot 0 starts active on each rebuild, matching the first page that a newly set adapter
        // shows.
        dots[0].setImageDrawable(ContextCompat.getDrawable(con,R.drawable.active_indecator));

        // On page selection, every dot is set inactive and then the dot at the selected position
        // is set active.
        vi.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i=0; i<dotscount; i++) {

                    dots[i].setImageDrawable(ContextCompat.getDrawable(con, R.drawable.inactive_indecator));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(con, R.drawable.active_indecator));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (timer != null) timer.cancel();
        timer = new Timer();

        // The first tick comes after 3000 ms and later ticks every 5000 ms, on the timer's own
        // background thread.
        timer.scheduleAtFixedRate(new AutoSliderImageTask(),3000,5000);

    }

    /**
     * Steps the slider one page per tick and wraps to the first page. Trace with three pages:
     * ticks move page 0 to 1 and 1 to 2. At 2 it asks for page 3, which ViewPager clamps to 2, and
     * nextpage becomes 3. The next tick sees 2 ≠ 3 and returns to 0, so the last page stays for
     * two periods. A manual swipe also makes the current item differ from nextpage, which sends
     * the slider back to 0.
     */
    public class AutoSliderImageTask extends TimerTask{

        int pagecount = 0, nextpage = 0;

        @Override
        public void run() {

            // The task runs off the main thread, so the page change is posted to the UI thread,
            // and only while the fragment is visible.
            if (isVisible()){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        pagecount = viewPager.getAdapter().getCount();

                        if (viewPager.getCurrentItem() == nextpage){

                            viewPager.setCurrentItem(nextpage+1);

                            nextpage++;

                        }else{
                            viewPager.setCurrentItem(0);

                            nextpage = 0;
                        }

                    }
                });
            }


        }

    }


    /**
     * Same pattern as the other setup methods: a new horizontal layout manager and adapter are
     * attached on every data change of the quiz node.
     */
    private void setupquizwinner(ArrayList<voting> win){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        QuizWinnerAdapter adapter = new QuizWinnerAdapter(getContext(), win);

        quizrec.setLayoutManager(layoutManager);
        quizrec.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    /**
     * The adapter is built before the orientation is set; both are in place before talkrec
     * receives them.
     */
    private void SetupTalkShow(ArrayList<movie> talk){

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        TalkShowAdapter adapter = new TalkShowAdapter(getContext(),talk);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        talkrec.setLayoutManager(layoutManager);
        talkrec.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Fed by the recent listener with three-field featured items, or one placeholder item when
     * "featured" is absent.
     */
    private void SetupRecentUpdate(ArrayList<featured> recent){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecentUploadedAdapter adapter = new RecentUploadedAdapter(getContext(), recent);
        recentRe.setLayoutManager(layoutManager);
        recentRe.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Registers a live listener on the movie node and scans its children for movie_Id. Trace with
     * keys a, b, c and id b: a sets MovieUrl to "No", then b sets it to b's url and stops the
     * loop. With an id that is not present, the last child leaves "No"; with no children, MovieUrl
     * keeps its previous value.
     */
    private void ReadMovieUrl(String movie_Id){
        TalkSHowref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot items : snapshot.getChildren()){
                    if (items.getKey().contentEquals(movie_Id)){
                        MovieUrl = snapshot.child(movie_Id).child("url").getValue().toString();
                        break;
                    }else{
                        MovieUrl = "No";
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    /**
     * Called only after a successful Firestore fetch, with the list already cleared and refilled
     * in that callback.
     */
    private void setupInterviews(ArrayList<voting> list)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        QuizWinnerAdapter adapter = new QuizWinnerAdapter(getContext(), list);

        interview.setLayoutManager(layoutManager);
        interview.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    /**
     * Same steps as setupInterviews, for the studio list built from the "Voting/participant/third"
     * collection.
     */
    private void setupStudioRound(ArrayList<voting> list)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        QuizWinnerAdapter adapter = new QuizWinnerAdapter(getContext(), list);

        studio.setLayoutManager(layoutManager);
        studio.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }
}
