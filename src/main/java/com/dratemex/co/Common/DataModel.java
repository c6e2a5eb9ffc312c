package com.dratemex.co.Common;

import java.util.ArrayList;

/**
 * A show category: its title and the movies listed under it.
 */
public class DataModel {

    private String title;
    private ArrayList<MovieListData> movies;

    public DataModel(String title, ArrayList<MovieListData> movies) {
        this.title = title;
        this.movies = movies;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<MovieListData> getMovies() {
        return movies;
    }
}
