/*
 * Carries one contestant row for the vote list, together with the product code needed to vote for
 * it. Firestore fills it through the empty constructor and the setters. VideoPlayerRecyclerView
 * reads getVideoUrl from the entry at a row's adapter position, so the list passed to its
 * setMediaObjects must be in the same order as the rows.
 */
package com.dratemex.co.database.objects;

/**
 * A contestant of the vote screen, with the in-app product that must be bought to vote.
 */
public class VotingWithPurchase {

    private String id;
    private String name;
    private String date;
    private String title;
    private String thumbnail;
    /**
     * Played inside the row by the vote list while this row is the one most in view.
     */
    private String videoUrl;
    private String imageUrl;
    private String location;
    private String vote;
    private String purchaseCode;

    /**
     * Required for reflection-based mapping; keep it when adding constructors.
     */
    public VotingWithPurchase() {}

    /**
     * Sets all ten properties in declaration order; every parameter is a String, so swapping two
     * arguments still compiles and stores each value in the wrong field.
     */
    public VotingWithPurchase(String id, String name, String date, String title, String thumbnail, String videoUrl, String imageUrl, String location, String vote, String purchaseCode) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.title = title;
        this.thumbnail = thumbnail;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.location = location;
        this.vote = vote;
        this.purchaseCode = purchaseCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }
}
