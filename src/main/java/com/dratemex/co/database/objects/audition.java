/*
 * One audition entry as stored in the database. The empty constructor and the matching
 * getter/setter pairs let the mapper build it from a record and write it back, each property under
 * its own name. The key field repeats the record's own key under auditions, so a loaded object
 * still knows its path. imageUrl and videoUrl hold download locations of uploaded files rather
 * than the file contents.
 */
package com.dratemex.co.database.objects;

/**
 * One audition record under "auditions/<key>", with the download urls of its image and video.
 */
public class audition {

    private String key;
    private String fullName;
    private String nationality;
    private String country;
    /**
     * Kept as text, so its format is whatever the caller wrote; nothing here parses or checks it.
     */
    private String dateOfBirth;
    private String gender;
    /**
     * Country and state are separate free-text values; nothing here checks that one belongs to the
     * other.
     */
    private String state;
    private String contact;
    private String email;
    private String imageUrl;
    private String videoUrl;

    /**
     * Required for reflection-based mapping; keep it when adding constructors.
     */
    public audition() {}

    /**
     * Takes all eleven values as Strings, from key to videoUrl in field order; with one type for
     * every parameter, a swapped pair compiles silently and fills the wrong field.
     */
    public audition(String key, String fullName, String nationality, String country, String dateOfBirth, String gender, String state, String contact, String email, String imageUrl, String videoUrl) {
        this.key = key;
        this.fullName = fullName;
        this.nationality = nationality;
        this.country = country;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.state = state;
        this.contact = contact;
        this.email = email;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
