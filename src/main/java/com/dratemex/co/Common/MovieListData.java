package com.dratemex.co.Common;

/**
 * One movie of a show row: poster, title and video url.
 */
public class MovieListData {

    private String imageUrl;
    private String title;
    private String videoUrl;

    public MovieListData(String imageUrl, String title, String videoUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
