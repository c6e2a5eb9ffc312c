package com.dratemex.co.Common;

/**
 * A quiz winner: name and profile image url.
 */
public class WinnerData {

    private String name;
    private String image;

    public WinnerData(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }
}
