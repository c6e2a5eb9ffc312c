/*
 * Holds one movie record as thirteen String fields, with no logic beyond getting and setting them.
 * A no-arg constructor and matching get/set pairs let the object be created empty and filled field
 * by field. Three other constructors fill different subsets. Numbers such as rating and year are
 * kept as text and are never parsed or checked here, so whatever format the caller passes comes
 * back unchanged.
 */
package com.dratemex.co.database.objects;

public class movie {

    private String actors;
    private String description_long;
    private String description_short;
    private String featured;
    private String genre_id;
    private String kids_restriction;
    private String rating;
    private String title;
    private String trailer_url;
    private String url;
    private String thumbnail_url;
    private String year;
    private String id;

    /**
     * Leaves every field null; values arrive through the setters.
     */
    public movie() {}

    /**
     * Sets eleven fields; thumbnail_url and id stay null, so getThumbnail_url() returns null for
     * an object built this way.
     */
    public movie(String actors, String description_long, String description_short, String featured, String genre_id, String kids_restriction, String rating, String title, String trailer_url, String url, String year) {
        this.actors = actors;
        this.description_long = description_long;
        this.description_short = description_short;
        this.featured = featured;
        this.genre_id = genre_id;
        this.kids_restriction = kids_restriction;
        this.rating = rating;
        this.title = title;
        this.trailer_url = trailer_url;
        this.url = url;
        this.year = year;
    }

    /**
     * Same order as the eleven-argument form with thumbnail_url inserted between url and year;
     * only id stays null.
     */
    public movie(String actors, String description_long, String description_short, String featured, String genre_id, String kids_restriction, String rating, String title, String trailer_url, String url, String thumbnail_url, String year) {
        this.actors = actors;
        this.description_long = description_long;
        this.description_short = description_short;
        this.featured = featured;
        this.genre_id = genre_id;
        this.kids_restriction = kids_restriction;
        this.rating = rating;
        this.title = title;
        this.trailer_url = trailer_url;
        this.url = url;
        this.thumbnail_url = thumbnail_url;
        this.year = year;
    }

    /**
     * Takes a different order from the other two: id first, title after description_long and
     * trailer_url last. Only seven fields are set, while description_short, featured, genre_id,
     * kids_restriction, rating and year stay null. For example, an object built here returns null
     * from getYear() until setYear is called.
     */
    public movie(String id, String actors, String description_long,  String title, String url, String thumbnail_url, String trailer_url) {
        this.id = id;
        this.actors = actors;
        this.description_long = description_long;
        this.title = title;
        this.url = url;
        this.thumbnail_url = thumbnail_url;
        this.trailer_url = trailer_url;
    }

    //GET & SET
    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getDescription_long() {
        return description_long;
    }

    public void setDescription_long(String description_long) {
        this.description_long = description_long;
    }

    public String getDescription_short() {
        return description_short;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id;
    }

    public String getKids_restriction() {
        return kids_restriction;
    }

    public void setKids_restriction(String kids_restriction) {
        this.kids_restriction = kids_restriction;
    }

    /**
     * Returns the stored text; no numeric conversion happens in this class.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrailer_url() {
        return trailer_url;
    }

    public void setTrailer_url(String trailer_url) {
        this.trailer_url = trailer_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null unless the twelve-argument constructor, the seven-argument one or setThumbnail_url
     * filled it.
     */
    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Only the seven-argument constructor and setId fill id; objects from the other constructors
     * return null here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
