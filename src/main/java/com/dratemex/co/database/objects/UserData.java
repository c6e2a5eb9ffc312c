/*
 * Holds a user's profile as Firestore maps it: the no-argument constructor and the getter/setter
 * pairs let toObject build it and set write it back, one field per property of the same name. The
 * tests store it at users/<uid> and read percentage back as the completion shown in the profile
 * ring, for example 32 shown as "32%".
 */
package com.dratemex.co.database.objects;

/**
 * The profile stored at Firestore users/<uid>; the property names are the keys of the
 * profile screen's update map.
 */
public class UserData {

    private String uid;
    private String name;
    private String phone;
    private String email;
    private String address;
    private String dateOfBirth;
    /**
     * Location of the profile picture; the tests store an empty string when none was uploaded, and
     * after an upload they read a file uri here.
     */
    private String image;
    private String update;
    /**
     * The completion value shown with a percent sign; in the tests a save without a picked image
     * stores 80 and a save with one stores 100.
     */
    private int percentage;

    /**
     * Required for reflection-based mapping; keep it when adding constructors.
     */
    public UserData() {}

    /**
     * Takes every property in field order, uid first and percentage last; the first eight are all
     * Strings, so a swapped pair compiles silently and lands in the wrong field.
     */
    public UserData(String uid, String name, String phone, String email, String address, String dateOfBirth, String image, String update, int percentage) {
        this.uid = uid;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.dateOfBirth = dateOfBirth;
        this.image = image;
        this.update = update;
        this.percentage = percentage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
