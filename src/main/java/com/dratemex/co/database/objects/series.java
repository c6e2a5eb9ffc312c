/*
 * Holds one series record as thirteen String fields, read and written only through get/set pairs.
 * Its layout matches movie's, but it carries episodes and series_id where movie has url and id.
 * The no-arg constructor leaves everything null for field-by-field filling. The two full
 * constructors differ only in whether thumbnail_url is set.
 */
package com.dratemex.co.database.objects;

public class series {

    private String actors;
    private String description_long;
    private String description_short;
    private String episodes;
    private String featured;
    private String genre_id;
    private String kids_restriction;
    private String rating;
    private String series_id;
    private String title;
    private String trailer_url;
    private String thumbnail_url;
    private String year;

    /**
     * All fields start null.
     */
    public series() {}

    /**
     * Sets twelve fields in declaration order; thumbnail_url is skipped and stays null.
     */
    public series(String actors, String description_long, String description_short, String episodes, String featured, String genre_id, String kids_restriction, String rating, String series_id, String title, String trailer_url, String year) {
        this.actors = actors;
        this.description_long = description_long;
        this.description_short = description_short;
        this.episodes = episodes;
        this.featured = featured;
        this.genre_id = genre_id;
        this.kids_restriction = kids_restriction;
        this.rating = rating;
        this.series_id = series_id;
        this.title = title;
        this.trailer_url = trailer_url;
        this.year = year;
    }

    /**
     * Same order as the twelve-argument form with thumbnail_url added just before year, so every
     * field is set.
     */
    public series(String actors, String description_long, String description_short, String episodes, String featured, String genre_id, String kids_restriction, String rating, String series_id, String title, String trailer_url, String thumbnail_url,String year) {
        this.actors = actors;
        this.description_long = description_long;
        this.description_short = description_short;
        this.episodes = episodes;
        this.featured = featured;
        this.genre_id = genre_id;
        this.kids_restriction = kids_restriction;
        this.rating = rating;
        this.series_id = series_id;
        this.title = title;
        this.trailer_url = trailer_url;
        this.thumbnail_url = thumbnail_url;
        this.year = year;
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

    /**
     * Stored as a String exactly as given, with no parsing or range check.
     */
    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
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

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * series_id is the only identifier field here; both full constructors set it.
     */
    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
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

    /**
     * Null when the twelve-argument constructor was used and setThumbnail_url was not called
     * afterwards.
     */
    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    /**
     * Returned as text; comparing years requires the caller to parse it.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
