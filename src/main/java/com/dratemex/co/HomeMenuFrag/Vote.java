/*
 * Shows a vertical list of voting entries, loaded once from Firestore, in a video-playing
 * RecyclerView. onCreateView finds the list and calls initRecyclerView, which sets layout and
 * spacing and then queries Voting/participant/third. On success each document is copied into a
 * VotingWithPurchase, and the list goes both to the view as media objects and to a new
 * AdapterRecycler backed by a Glide request manager. onAttach stores the application context used
 * for Glide and the failure toast, and onDestroy releases the view's player. onActivityResult
 * reacts only to the sign-in request code, showing a success or failure toast.
 */
package com.dratemex.co.HomeMenuFrag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.VotingWithPurchase;
import com.dratemex.co.util.VerticalSpacingItemDecorator;
import com.dratemex.co.voting.AdapterRecycler;
import com.dratemex.co.voting.VideoPlayerRecyclerView;

import java.util.ArrayList;

public class Vote extends Fragment {
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference votingref = database.getReference("voting/participation/vocal_round/");
    /**
     * Firestore client used by the query in initRecyclerView.
     */
    private FirebaseFirestore reference = FirebaseFirestore.getInstance();
    private VideoPlayerRecyclerView mRecyclerView;
    private static final String TAG = "VoteFragment";
    /**
     * Request code matched in onActivityResult to recognise the sign-in result.
     */
    private  int RC_SIGN_IN = 421;
    AdapterRecycler adapter;
    /**
     * Application context set in onAttach; Glide and the failure toast read it, so it must be set
     * before the query completes.
     */
    Context context;

    /**
     * Public no-argument constructor lets the framework recreate the fragment.
     */
    public Vote(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.vote,container,false);
        mRecyclerView = view.findViewById(R.id.vote_preview_video_recycler);

        initRecyclerView();

        return view;
    }

    /**Initializing the recycler view**/
    private void initRecyclerView() {
        // Filled inside the completion callback, which runs after initRecyclerView has returned;
        // the view and the adapter both receive this same list object.
        ArrayList<VotingWithPurchase> VOTING_ARRAY_LIST = new ArrayList<>();//Create an arraylist to store our datasize........
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        VerticalSpacingItemDecorator itemDecorator = new VerticalSpacingItemDecorator(5);//spacing of 5 between our videos
        mRecyclerView.addItemDecoration(itemDecorator);//adding the decorator to our recycler View


      // The query runs once per onCreateView; if it fails, no adapter is set, the list stays
      // empty and a toast says so.
      reference.collection("Voting").document("participant").collection("third").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
          @Override
          public void onComplete(@NonNull Task<QuerySnapshot> task) {
              // Clearing first keeps the list to this result's documents only.
              VOTING_ARRAY_LIST.clear();
              if (task.isSuccessful()){
                  for (QueryDocumentSnapshot document : task.getResult()){
                      // Logs each document's thumbnail under the tag VotingVote.
                      Log.i("VotingVote", ""+document.toObject(VotingWithPurchase.class).getThumbnail());
                      // Each argument comes from a separate toObject conversion of the same
                      // document, so one document is converted once per field; the arguments must
                      // follow the order of the VotingWithPurchase constructor.
                      VOTING_ARRAY_LIST.add(new VotingWithPurchase(document.toObject(VotingWithPurchase.class).getId(),
                              document.toObject(VotingWithPurchase.class).getName(),
                              document.toObject(VotingWithPurchase.class).getDate(),
                              document.toObject(VotingWithPurchase.class).getTitle(),
                              document.toObject(VotingWithPurchase.class).getThumbnail(),
                              document.toObject(VotingWithPurchase.class).getVideoUrl(),
                              document.toObject(VotingWithPurchase.class).getImageUrl(),
                              document.toObject(VotingWithPurchase.class).getLocation(),
                              document.toObject(VotingWithPurchase.class).getVote(),
                              document.toObject(VotingWithPurchase.class).getPurchaseCode()
                      ));
                  }


                  // The player view and the adapter are handed the same list object.
                  mRecyclerView.setMediaObjects(VOTING_ARRAY_LIST);
                  // A new adapter is built on each successful load, and setAdapter replaces any
                  // earlier one.
                  adapter = new AdapterRecycler(VOTING_ARRAY_LIST,initGlide());
                  adapter.notifyDataSetChanged();
                  mRecyclerView.setAdapter(adapter);

              }
              else Toast.makeText(context, "Connect to internet", Toast.LENGTH_SHORT).show();
          }
      });

    }

    /**Initializing Glide**/
    private RequestManager initGlide(){
        // The same drawable serves as the placeholder while loading and as the image when loading
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.votescreen_image)
                .error(R.drawable.votescreen_image);
        // Glide.with on an application context ties requests to the application rather than to
        // this fragment's lifecycle.
        return Glide.with(context).setDefaultRequestOptions(options);
    }

    /**Handling the response from the request */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN){
            // Parses the FirebaseUI sign-in result from the returned intent.
            IdpResponse response = IdpResponse.fromResultIntent(data); //get the response of the user...

            // Only RESULT_OK counts as success; any other result code leads to the failure toast.
            if (resultCode == Activity.RESULT_OK){
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                Toast.makeText(this.getContext(),"Successfully Login", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.getContext(),"Fail to Login", Toast.LENGTH_SHORT).show();


            }

        }

    }


    /**Initializing Glide Context**/
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application context outlives the fragment, so the query callback can still reach
        // Glide and show toasts if it finishes after detach.
        this.context = context.getApplicationContext();

    }

    /**Ensuring that video is not playing when our destroy our fragment**/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mRecyclerView is null until onCreateView has run; otherwise the player is released so
        // playback stops with the fragment.
        if (mRecyclerView != null){
            mRecyclerView.releasePlayer();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
