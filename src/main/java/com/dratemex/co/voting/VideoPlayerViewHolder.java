/*
 * Shows one contestant in a list row (name, location, image, thumbnail and stored vote count) and
 * runs the paid-vote flow when the count is tapped. A tap with no signed-in user opens FirebaseUI
 * sign-in. Otherwise every votingControl document is read, and for each one whose vote field is
 * "on" the in-app purchases are checked. A purchase whose SKU equals the contestant's purchase
 * code leads to giveaVote; a non-matching one leads to BillingOne, which opens the purchase
 * screen. giveaVote consumes the purchase, then raises the count and records the voter in one
 * Firestore transaction. The billing client is rebuilt on every bind and shared by the tap path,
 * consumeProduct and BillingOne.
 */
package com.dratemex.co.voting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.VotingControl;
import com.dratemex.co.database.objects.VotingWithPurchase;
import com.dratemex.co.database.objects.savevoterinfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerViewHolder extends RecyclerView.ViewHolder implements PurchasesUpdatedListener {

    private static final String TAG = "VideoPlayerHolder";

    RequestManager requestManager;
    private FirebaseDatabase database=FirebaseDatabase.getInstance();
    private DatabaseReference voteref=database.getReference("voting/vocal_roundVote/");
    private DatabaseReference votingref=database.getReference("voting/participation/vocal_round/");
    private DatabaseReference votingrefnew=database.getReference("voting/vocal_roundCount/");
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Read in full on every tap; a document's vote field must be "on" for voting to go ahead.
     */
    private CollectionReference voteControl=db.collection("votingControl");
    FirebaseUser user= FirebaseAuth.getInstance().getCurrentUser();

    private int vote=1;

    /**
     * Replaced by a new client on each onBind, so every billing call uses whichever client the
     * latest bind built.
     */
    private BillingClient billingClient;

    /**
     * Passed to startActivityForResult, so the sign-in result reaches the hosting activity with
     * this request code.
     */
    private  int RC_SIGN_IN=421;

    View parent;
    FrameLayout media_container;
    ImageView thumbnail, volumeControl;
    ProgressBar progressBar;
    TextView title;
    private TextView Vote;
    private TextView FullName;
    private TextView Location;
    private ImageView ContentantImage;

    public VideoPlayerViewHolder(View v) {
        super(v);
        // The tag lets code that holds only the row view get back to this holder.
        v.setTag(this);
        parent = v;
        media_container = v.findViewById(R.id.media_container);
        thumbnail = v.findViewById(R.id.thumbnail);
        title = v.findViewById(R.id.title);
        progressBar = v.findViewById(R.id.progressBar);
        volumeControl = v.findViewById(R.id.volume_control);



        // Contestant vote count and details
        Vote=v.findViewById(R.id.vote_contestant_vote);
        FullName=v.findViewById(R.id.vote_contestant_name);
        Location=v.findViewById(R.id.vote_contestant_location);
        ContentantImage=v.findViewById(R.id.vote_contestant_image);

    }


    @SuppressLint("SetTextI18n")
    public void onBind(VotingWithPurchase mediaObject, RequestManager requestManager) {
        this.requestManager = requestManager;
        parent.setTag(this);


        // The connection completes asynchronously; a tap before setup finishes finds the client
        // not ready and does nothing.
        initBilling(parent.getContext());


        title.setText(mediaObject.getTitle());
        FullName.setText(mediaObject.getName());
        Location.setText(mediaObject.getLocation());
        // Loads asynchronously; until it returns, the row shows whatever text the vote view
        // already holds.
        countVote(mediaObject.getId());
        Glide.with(parent.getContext()).load(mediaObject.getImageUrl()).apply(RequestOptions.circleCropTransform()).into(ContentantImage);
        Glide.with(parent.getContext()).load(mediaObject.getThumbnail()).into(thumbnail);


        // Vote for the contestant
        Vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the shown count, e.g. " 12" trims to 12. countVote and giveaVote write a
                // leading space, which trim removes; text that is not a number throws here.
                int VoteCount=Integer.parseInt(Vote.getText().toString().trim());
                // Read at tap time rather than from the field, so a sign-in that happens after
                // binding is seen.
                FirebaseUser user=FirebaseAuth.getInstance().getCurrentUser();
                if (user != null){

                    voteControl.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                // With several control documents, the purchase check and its
                                // toasts run once for each document.
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    VotingControl votingControl = document.toObject(VotingControl.class);

                                    if (votingControl.getVote().trim().equals("on")){
                                        String CurrentUname;
                                        // Phone or email accounts may have no display name; the
                                        // fallback is stored with the vote.
                                        if(user.getDisplayName()!=null){
                                            CurrentUname=user.getDisplayName();
                                        }
                                        else {
                                            CurrentUname="No Name";
                                        }
                                        // If the client is not connected, the tap ends silently
                                        // with no message.
                                        if (billingClient.isReady()){
                                            // Synchronous lookup of the in-app purchases the
                                            // billing library already knows about for this user.
                                            Purchase.PurchasesResult purchases= billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                                            if (purchases.getPurchasesList().size() > 0){
                                                for (int i = 0; i < purchases.getPurchasesList().size(); i++){
                                                    // Only a purchase of this contestant's own product
                                                    // allows a vote; its token is passed on so it can be
                                                    // consumed.
                                                    if (purchases.getPurchasesList().get(i).getSku().equals(mediaObject.getPurchaseCode())){
                                                        // User can vote here

                                                        giveaVote(VoteCount,mediaObject.getId(),CurrentUname,user.getUid(),purchases.getPurchasesList().get(i).getPurchaseToken());
                                                    }
                                                    else {
                                                        // User does not have permission
                                                        BillingOne(mediaObject.getPurchaseCode());
                                                    }
                                                }
                                            }
                                            else {
                                                // User does not have permission
                                                BillingOne(mediaObject.getPurchaseCode());
                                            }



                                        }

                                    }
                                    else {
                                        // Shown for each control document whose vote field is
                                        // anything other than "on".
                                        Toast.makeText(parent.getContext(), "Vote is currently disable \n Try later", Toast.LENGTH_SHORT).show();
                                    }

                                    Log.d("VoteDataGet", document.getId() + " => " + votingControl.getVote());
                                }
                            } else {
                                Log.d("", "Error getting documents: ", task.getException());
                            }
                        }
                    });

                } else {
                    // Choose authentication providers
                    List<AuthUI.IdpConfig> providers = Arrays.asList(
                            new AuthUI.IdpConfig.EmailBuilder().build(),
                            new AuthUI.IdpConfig.GoogleBuilder().build(),
                            new AuthUI.IdpConfig.PhoneBuilder().build());

                    // Create and launch sign-in intent
                    Intent signInIntent = AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(providers)
                            .setAvailableProviders(providers)
                            .setLogo(R.drawable.ic_mm_live_logo)
                            .setTheme(R.style.AppThemeModify)
                            .build();
                    ((Activity)parent.getContext()).startActivityForResult(signInIntent, RC_SIGN_IN);
                    // Nothing retries the vote after sign-in, so the user has to tap again once
                    // signed in.
                    Toast.makeText(v.getContext(), "Login to Vote", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The voter document voters/third/{partiId}/{uid} marks a user as having voted for that
     * contestant. The count lives as a string field "vote" in Voting/count/third/{partiId}.
     */
    private void giveaVote(int voteCount, String partiId, String CurrentUname, String currentUID, String token) {
        db.collection("Voting/count/third").document().get();
        db.collection("voters").document("third").collection(partiId).document(currentUID).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()){
                    DocumentSnapshot documentSnapshot=task.getResult();

                    // An existing voter document ends the flow before the purchase is consumed.
                    if (documentSnapshot.exists()){
                        Toast.makeText(parent.getContext(), "You have already voted!", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Consuming lets the same product be bought again for a later vote; its
                        // result arrives separately in consumeProduct's listener.
                        consumeProduct(token);
                        // Save vote data to db
                        Map<String, Object> voteData = new HashMap<String, Object>();
                        DocumentReference count = db.collection("Voting/count/third").document(partiId);
                        DocumentReference voter = db.collection("voters").document("third").collection(partiId).document(currentUID);
                        // User informtions
                        Date currentTime = Calendar.getInstance().getTime();
                        // The time is stored as Date.toString text, not as a timestamp.
                        savevoterinfo savevoterinfo=new savevoterinfo(String.valueOf(currentTime),CurrentUname,currentUID);
                        // The stored count is raised and the voter saved in one transaction, so a
                        // vote made meanwhile is kept and a second tap by this voter counts nothing.
                        db.runTransaction(new Transaction.Function<Boolean>() {
                            @Override
                            public Boolean apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                                // Returning false writes nothing; the listener below then reports
                                // an earlier vote.
                                if (transaction.get(voter).exists()) return false;
                                String stored = transaction.get(count).getString("vote");
                                // A stored " 7" trims to 7 and becomes "8"; a missing field gives
                                // "1". Firestore may rerun this function, and each run overwrites
                                // voteData, so the shown value matches the committed one.
                                voteData.put("vote", String.valueOf((stored == null ? 0 : Integer.parseInt(stored.trim())) + 1));
                                // Merge keeps any other fields already in the count document.
                                transaction.set(count, voteData, SetOptions.merge());
                                transaction.set(voter, savevoterinfo);
                                return true;
                            }
                        }).addOnCompleteListener(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull Task<Boolean> voted) {
                                // Covers every failed transaction, including a stored count that
                                // is not a number.
                                if (!voted.isSuccessful()) {
                                    Toast.makeText(parent.getContext(), "Connect to internet", Toast.LENGTH_SHORT).show();
                                } else if (!voted.getResult()) {
                                    Toast.makeText(parent.getContext(), "You have already voted!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Show the updated count
                                    Vote.setText(" "+voteData.get("vote").toString());
                                    Toast.makeText(parent.getContext(), "You can vote", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }

                }
                else {
                    // Shown for any failed voter lookup, not only network errors.
                    Toast.makeText(parent.getContext(), "Connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //Count of vote
    public void countVote (String key) {
        // A count that arrives after this row was bound to another contestant is not shown.
        Vote.setTag(key);
        // Same document that giveaVote increments inside its transaction.
        db.collection("Voting/count/third")
                .document(key)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful() && key.equals(Vote.getTag())) {
                            DocumentSnapshot document = task.getResult();

                            // A contestant with no count yet has 0 votes.
                            String votes = document.getString("vote") == null ? "0" : document.getString("vote").trim();
                            // The leading space matches giveaVote's format; the tap handler trims
                            // it before parsing.
                            Vote.setText(" ".concat(votes));
                            Log.i("FirestoreVote", "" + document.getId());
                            Log.i("FirestoreVote", "" + document.getString("vote"));
                        }
                    }
                });

    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }
    //init billing
    private void initBilling(Context context){
        // The builder of this billing client requires enablePendingPurchases; without a listener
        // the client cannot be built.
        billingClient=BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only success is logged; after a failed setup the client stays not ready and taps
                // do nothing.
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    Log.i("Getting","Connected");
                    Log.i("Getting","Connected ");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted; the client stays not ready until the next onBind
                // builds a new one.
                Log.i("Getting","Not Connected");
            }
        });

    }
    // billing client consume
    private void consumeProduct(String purchaseToken){
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken) // the token of the purchase to consume
                .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                // Reports only the consume step; the vote transaction's outcome is reported
                // separately.
                if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
                    Toast.makeText(parent.getContext(), "Product used buy again", Toast.LENGTH_LONG).show();

                }
                else {
                    Toast.makeText(parent.getContext(), "Can't use this product", Toast.LENGTH_LONG).show();
                }
            }
        };
        // Runs asynchronously, so this toast can appear before or after the vote result toast.
        billingClient.consumeAsync(consumeParams,listener);
    }
    /**
     * Looks up the product details for code and opens the purchase screen for the matching entry.
     */
    private void BillingOne(String code){
        List<String> skuList=new ArrayList<>();
        skuList.add(code);
        SkuDetailsParams.Builder params=SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The row's context must be an Activity, because launchBillingFlow needs one.
        Activity activity = (Activity) this.parent.getContext();
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                for (SkuDetails skuDetails:list){
                    if (skuDetails.getSku().equals(code)){
                        BillingFlowParams billingFlowParams=BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        // The launch result code is only logged; the purchase outcome itself goes
                        // to onPurchasesUpdated.
                        int billingCode=billingClient.launchBillingFlow(activity,billingFlowParams).getResponseCode();
                        if(billingCode==BillingClient.BillingResponseCode.OK){
                            Log.i("Billing","billing debug : "+billingResult.getDebugMessage() +"Billing res code"+ BillingClient.BillingResponseCode.OK);
                        }
                        else {
                            Log.i("Billing","billing debug : "+billingResult.getDebugMessage() +"Billing res code"+ BillingClient.BillingResponseCode.OK);
                        }
                        // The only log line that carries the launch result code; the two above log
                        // the lookup's debug message.
                        Log.i("Billing","billing res code qq : " +billingCode +"Billing res code"+ BillingClient.BillingResponseCode.OK);
                    }
                }
            }
        });

    }
}
