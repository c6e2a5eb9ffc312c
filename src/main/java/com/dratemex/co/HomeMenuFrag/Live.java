/*
 * Plays a live video described by the first document returned by a query of the Firestore "live"
 * collection, and keeps paid videos behind a Google Play in-app purchase. onCreateView fills the
 * title and two message texts from that document and connects the billing client.
 * checkPlayerToPlay runs from the play button, from onResume and after a matching purchase; it
 * re-reads the document and hands its url, payment flag and product code to billingMode.
 * billingMode either plays the video through ExoPlayer in playLiveVideo or opens the purchase flow
 * in BillingOne. Purchase results return through onPurchasesUpdated, and the lifecycle callbacks
 * release the player.
 */
package com.dratemex.co.HomeMenuFrag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.dratemex.co.LiveVideoPlayer;
import com.dratemex.co.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the billing client's purchase listener, registered in onCreateView; no
 * VideoRendererEventListener method is overridden in this class.
 */
public class Live extends Fragment implements VideoRendererEventListener, PurchasesUpdatedListener {

    /**
     * Root of the inflated layout. checkPlayerToPlay passes it to billingMode, playLiveVideo finds
     * the player view inside it, and BillingOne uses its context as the Activity that hosts the
     * purchase screen.
     */
    private View view;

    private PlayerView playerView;
    /**
     * Null until the first playLiveVideo call, which builds a new player on every call; the
     * lifecycle callbacks release whichever player this field holds.
     */
    private SimpleExoPlayer player;
    private ProgressBar progressBar;
    private TextView fullScreenOpen, fullScreenClose,title,message,message_two;

    /**
     * Set in onAttach from the context the fragment is attached to.
     */
    private Context con;
    private static final String TAG = "LiveFragment";

    // firebase firestore instance
    private CollectionReference reference = FirebaseFirestore.getInstance().collection("live");
    private boolean fullscreen = false;
    private TextView playbutton;
    private Boolean paymentStatus = true;


    // in-app items
    private BillingClient billingClient;
    /**
     * Set by onPurchasesUpdated when a purchase is cancelled or fails. While it is true, onResume
     * skips checkPlayerToPlay, so coming back from the purchase screen does not open the purchase
     * flow again.
     */
    private boolean userCancelBuy = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.live_video_player,
                container, false);

        // progress bar
        progressBar = view.findViewById(R.id.progress_bar);
        // open full screen tag
        fullScreenOpen = view.findViewById(R.id.full_screen_open);


        //Setup message
        title = view.findViewById(R.id.title_live_fragment);
        message = view.findViewById(R.id.title_live_message_one);
        message_two = view.findViewById(R.id.title_live_message_two);

        // close full
        fullScreenClose = view.findViewById(R.id.full_screen_close);
        // Tapping this starts the Firestore read and purchase check; billingMode hides it once
        // playback starts.
        playbutton = view.findViewById(R.id.live_screen_play_button);

        // hide progress bar
        progressBar.setVisibility(View.INVISIBLE);

        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPlayerToPlay();
            }
        });

        // google billing client
        billingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // establish a connection between app and google billing
        billingClient.startConnection(new BillingClientStateListener() {
            // Setup and disconnection are only logged here; neither callback changes any state of
            // the fragment.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.i("Getting", "Connected");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i("Getting", "Not Connected");
            }
        });

        // Reads the collection once when the view is created, only to fill the header texts;
        // whether to play is decided separately by checkPlayerToPlay, which reads the collection
        // again.
        reference.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                // checking video found
                if (queryDocumentSnapshots.getDocuments().size() == 0) {
                    // An empty collection leaves the three text views with whatever the layout
                    // set.
                    Log.i(TAG, "No video Found");
                }
                // checking video found
                else {
                    Log.i(TAG, "Video Url : " +
                            queryDocumentSnapshots.getDocuments().get(0).getString("url"));
                    String title1,message1,message2;

                    // A missing field makes getString return null, which is shown as an empty
                    // string. For example, a document with only title and url shows the title and
                    // leaves both message lines empty.
                    title1 = queryDocumentSnapshots.getDocuments().get(0).getString("title") == null ?
                            "" : queryDocumentSnapshots.getDocuments().get(0).getString("title");
                    message1 = queryDocumentSnapshots.getDocuments().get(0).getString("message") == null ?
                            "" : queryDocumentSnapshots.getDocuments().get(0).getString("message");
                    // The guest field fills the second message line.
                    message2 = queryDocumentSnapshots.getDocuments().get(0).getString("guest") == null ?
                            "" : queryDocumentSnapshots.getDocuments().get(0).getString("guest");


                    title.setText(title1);
                    message.setText(message1);
                    message_two.setText(message2);
                }


            }
        });

        return view;
    }

    /**
     * Builds a fresh ExoPlayer on each call and attaches it to the player view inside the given
     * root. It then starts streaming url as a single-file progressive source, with the on-screen
     * controls hidden.
     */
    void playLiveVideo(View view, String url) {
        // ExoPlayer Code; a player from an earlier play is released before it is replaced
        if (player != null) player.release();
        player = new SimpleExoPlayer.Builder(getContext()).build();
        playerView = view.findViewById(R.id.player_view);

        Uri uri = Uri.parse(url);

        playerView.setUseController(false);
        playerView.setKeepScreenOn(true);
        playerView.setPlayer(player);

        // HTTP requests carry a user agent built from the app name string resource.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));

        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri);


        // progress bar
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The progress bar shows only while the player is buffering; the ready, ended and
                // idle states all hide it. For example, it appears during the initial load and
                // disappears once enough data is ready.
                if (playbackState == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Preparing the source and then setting play-when-ready makes playback begin as soon as
        // enough data has buffered, with no further user action.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        Log.v(TAG, "End of progress");
        // The listener is replaced on each play, so full-screen always opens the url played most
        // recently; LiveVideoPlayer receives it under the VideoUrl extra.
        fullScreenOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null) {
                    // open video in full screen mode
                    Intent intent = new Intent(getActivity(), LiveVideoPlayer.class);
                    intent.putExtra("VideoUrl", url);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Decides between playing and buying. A free video (paymentStatus false) plays at once. A paid
     * video plays when the purchases that queryPurchases reports as owned include an in-app item
     * whose SKU equals inAppCode; otherwise BillingOne starts the purchase. For example, with
     * inAppCode "live1" and one owned purchase "live1" the video plays, and with no owned
     * purchases the purchase flow opens.
     */
    private void billingMode(View view, String url, boolean paymentStatus, String inAppCode) {

        // querying google billing servers to get purchase list
        Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // checking for free or paid status

        // checking for free video
        if (!paymentStatus) {
            // The play button is hidden just before playback, so an invisible button can no longer
            // start another check while the video runs.
            playbutton.setVisibility(View.INVISIBLE);
            playLiveVideo(view, url);

        }
        // checking for paid video
        else {

            // checking whether the purchase list has any items
            if (purchaseResult.getPurchasesList().size() > 0) {

                // iterating through the purchase list
                for (int i = 0; i < purchaseResult.getPurchasesList().size(); i++) {

                    // checking for the paid product from purchase list
                    if (purchaseResult.getPurchasesList().get(i).getSku().equals(inAppCode)) {
                        // play video file because user have already bought the item
                        playbutton.setVisibility(View.INVISIBLE);
                        playLiveVideo(view, url);
                    } else {
                        // make user buy the live video
                        BillingOne(inAppCode);
                    }
                }
            }

            // buy some item
            else {
                // No in-app items are owned at all, so the purchase flow opens for inAppCode.
                BillingOne(inAppCode);
            }
        }
    }

    /**
     * Asks Google Play for the details of the single in-app product skuProduct and, once they
     * arrive, launches the purchase screen for it. The outcome of that purchase arrives later in
     * onPurchasesUpdated, not here.
     */
    private void BillingOne(String skuProduct) {
        List<String> skuList = new ArrayList<>();
        skuList.add(skuProduct);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // The purchase screen is launched on the Activity that owns the root view, so this cast
        // needs that view's context to be an Activity.
        Activity activity = (Activity) view.getContext();
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    // Only the details whose SKU matches the requested one launch the flow.
                    if (skuDetails.getSku().equals(skuProduct)) {
                        BillingFlowParams launchBilling = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();
                        // This code only tells whether the purchase screen could be launched, and
                        // it is only logged below.
                        int billingResCode = billingClient.launchBillingFlow(activity, launchBilling)
                                .getResponseCode();
                        if (billingResCode == BillingClient.BillingResponseCode.OK) {
                            Log.i("Billing", "billing debug : " + billingResult.getDebugMessage() + "Billing res code" + BillingClient.BillingResponseCode.OK);
                        } else {
                            Log.i("Billing", "billing debug : " + billingResult.getDebugMessage() + "Billing res code" + BillingClient.BillingResponseCode.OK);
                        }
                        Log.i("Billing", "billing res code qq : " + billingResCode + "Billing res code" + BillingClient.BillingResponseCode.OK);
                    }
                }
            }
        });
    }


    // on fragment attach
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        con = context;
        Log.v(TAG, "onAttach...called");
    }


    /**
     * Releases the player whenever the fragment leaves the foreground. onResume then runs
     * checkPlayerToPlay again, which builds a new player if the video may be shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.v(TAG, "onPause()...called");

        // release memory when app does not in foreground state
        if (player != null) player.release();
    }

    /**
     * Each resume re-reads Firestore and re-checks the purchase, so playback restarts after
     * returning to the app; userCancelBuy stops this after a cancelled or failed purchase.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()...called");

        if (!userCancelBuy) checkPlayerToPlay();
        else Log.v(TAG, "onResume()...buy cancel");
    }

    /**
     * onStop, onDestroy and onDetach each release the player if one exists, and each logs only
     * when no player was ever created.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (player == null) Log.v(TAG, "onStop...called");
        else player.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player == null) Log.v(TAG, "onDestroy()...called");
        else player.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (player == null) Log.v(TAG, "on detach...called");
        else player.release();
    }

    /**
     * With an OK result, a purchase of the fixed test SKU named in the condition reruns
     * checkPlayerToPlay, whose purchase query then finds it and plays the video; other SKUs are
     * only logged. A cancel, or any other response code, sets userCancelBuy.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals("dratemex_test_video"))
                    checkPlayerToPlay();
                Log.i("INAPP", purchase.getSku() + "");

            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            userCancelBuy = true;
        } else {
            Log.i("INAPP", "No purchase found");
            userCancelBuy = true;
        }
    }

    /**
     * Reads the collection again on every call, so the url, payment flag and product code come
     * from the current state of the first document returned; an empty collection is only logged.
     */
    private void checkPlayerToPlay() {
        reference.get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                if (queryDocumentSnapshots.getDocuments().size() == 0) {
                    Log.i(TAG, "No video Found");
                } else {
                    Log.i(TAG, "Video Url : " +
                            queryDocumentSnapshots.getDocuments().get(0).getString("url"));

                    // The payment field is read with getBoolean and the code field with getString,
                    // and both go to billingMode along with the url.
                    billingMode(view, queryDocumentSnapshots.getDocuments().get(0).getString("url"),
                            queryDocumentSnapshots.getDocuments().get(0).getBoolean("payment"),
                            queryDocumentSnapshots.getDocuments().get(0).getString("code"));
                }
            }
        });
    }
}
