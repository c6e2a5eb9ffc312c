/*
 * A contestant entry that the mapper fills through the empty constructor and setters, and that
 * code also builds with two constructors, each filling only part of the fields. Fields a
 * constructor skips stay null: the first leaves title, imageUrl and vote null, and the second
 * leaves id and thumbnail null. Readers must expect those nulls for the way the object was made.
 */
package com.dratemex.co.database.objects;

/**
 * A contestant: the Realtime Database and Firestore rows of the home screen, and the fixed
 * table in util.Resources (title, name, video url, image url, vote).
 */
public class voting {

    private String id;
    private String title;
    private String name;
    private String thumbnail;
    private String videoUrl;
    private String imageUrl;
    private String vote;

    /**
     * Required for reflection-based mapping; keep it when adding constructors.
     */
    public voting() {}

    public voting(String id, String name, String thumbnail, String videoUrl) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
        this.videoUrl = videoUrl;
    }

    public voting(String title, String name, String videoUrl, String imageUrl, String vote) {
        this.title = title;
        this.name = name;
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.vote = vote;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
