/*
 * Holds one phrase record as three Strings (english, phrase and phrase_id). A no-arg constructor
 * allows empty creation, and a full constructor sets all three in declaration order. Plain get/set
 * pairs read and write each field with no validation.
 */
package com.dratemex.co.database.objects;

public class language {

    private String english;
    private String phrase;
    private String phrase_id;

    public language(){}

    public language(String english, String phrase, String phrase_id) {
        this.english = english;
        this.phrase = phrase;
        this.phrase_id = phrase_id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public String getPhrase_id() {
        return phrase_id;
    }

    public void setPhrase_id(String phrase_id) {
        this.phrase_id = phrase_id;
    }
}
