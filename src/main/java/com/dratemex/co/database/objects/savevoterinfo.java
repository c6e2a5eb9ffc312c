/*
 * A voter entry saved to the database as three strings. The three-argument constructor fills every
 * field for a write, and the getters are what the mapper reads.
 */
package com.dratemex.co.database.objects;

/**
 * A voter stored under voters/third/<contestant>/<uid>: when, who, and the account.
 */
public class savevoterinfo {

    private String time;
    private String name;
    private String uid;

    /**
     * Needed to read an entry back: the mapper builds an empty object with this constructor, then
     * calls each setter whose name matches a stored key.
     */
    public savevoterinfo() {}

    public savevoterinfo(String time, String name, String uid) {
        this.time = time;
        this.name = name;
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
