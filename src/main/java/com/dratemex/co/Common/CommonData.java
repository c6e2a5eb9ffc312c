package com.dratemex.co.Common;

/**
 * A titled row of the season details list.
 */
public class CommonData {

    private String title;

    public CommonData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
