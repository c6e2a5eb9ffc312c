/*
 * Holds one account record as twenty-three String fields: account data, four numbered profile
 * slots and the account's user_id. Each slot userN has its own movielist, serieslist and session
 * string, giving four groups of the same shape. Three constructors fill four, seven or all
 * twenty-three fields, and the no-arg constructor leaves all of them null for filling through the
 * setters. Every value, lists included, is kept as a single String as given.
 */
package com.dratemex.co.database.objects;

public class user {

    private String email;
    private String name;
    private String password;
    private String plan_id;
    private String status;
    private String type;
    private String user1;
    private String user1_movielist;
    private String user1_serieslist;
    private String user1_session;
    private String user2;
    private String user2_movielist;
    private String user2_serieslist;
    private String user2_session;
    private String user3;
    private String user3_movielist;
    private String user3_serieslist;
    private String user3_session;
    private String user4;
    private String user4_movielist;
    private String user4_serieslist;
    private String user4_session;
    private String user_id;

    /**
     * All twenty-three fields start null.
     */
    public user() {}

    /**
     * Sets only email, name, type and user_id; password, plan_id, status and all sixteen slot
     * fields stay null.
     */
    public user(String email, String name, String type, String user_id) {
        this.email = email;
        this.name = name;
        this.type = type;
        this.user_id = user_id;
    }

    /**
     * Adds password, plan_id and status to the four-argument set; the slot fields still stay null.
     */
    public user(String email, String name, String password, String plan_id, String status, String type, String user_id) {
        this.email = email;
        this.name = name;
        this.password = password;
        this.plan_id = plan_id;
        this.status = status;
        this.type = type;
        this.user_id = user_id;
    }

    /**
     * Sets every field. Parameters follow declaration order, so slot 1's four values come right
     * after type, and user_id is last. With twenty-three String parameters, a swapped pair still
     * compiles, so argument order has to be checked by hand.
     */
    public user(String email, String name, String password, String plan_id, String status, String type, String user1, String user1_movielist, String user1_serieslist, String user1_session, String user2, String user2_movielist, String user2_serieslist, String user2_session, String user3, String user3_movielist, String user3_serieslist, String user3_session, String user4, String user4_movielist, String user4_serieslist, String user4_session, String user_id) {
        this.email = email;
        this.name = name;
        this.password = password;
        this.plan_id = plan_id;
        this.status = status;
        this.type = type;
        this.user1 = user1;
        this.user1_movielist = user1_movielist;
        this.user1_serieslist = user1_serieslist;
        this.user1_session = user1_session;
        this.user2 = user2;
        this.user2_movielist = user2_movielist;
        this.user2_serieslist = user2_serieslist;
        this.user2_session = user2_session;
        this.user3 = user3;
        this.user3_movielist = user3_movielist;
        this.user3_serieslist = user3_serieslist;
        this.user3_session = user3_session;
        this.user4 = user4;
        this.user4_movielist = user4_movielist;
        this.user4_serieslist = user4_serieslist;
        this.user4_session = user4_session;
        this.user_id = user_id;
    }


    //GET & SET

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored string unchanged; this class does no hashing or encoding.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Slot 1. Slots 2 to 4 follow with the same four-field shape, and each is read and written
     * independently.
     */
    public String getUser1() {
        return user1;
    }

    public void setUser1(String user1) {
        this.user1 = user1;
    }

    /**
     * The whole list is one String; any splitting into items happens outside this class.
     */
    public String getUser1_movielist() {
        return user1_movielist;
    }

    public void setUser1_movielist(String user1_movielist) {
        this.user1_movielist = user1_movielist;
    }

    public String getUser1_serieslist() {
        return user1_serieslist;
    }

    public void setUser1_serieslist(String user1_serieslist) {
        this.user1_serieslist = user1_serieslist;
    }

    /**
     * Null unless the full constructor or setUser1_session supplied it.
     */
    public String getUser1_session() {
        return user1_session;
    }

    public void setUser1_session(String user1_session) {
        this.user1_session = user1_session;
    }

    public String getUser2() {
        return user2;
    }

    public void setUser2(String user2) {
        this.user2 = user2;
    }

    public String getUser2_movielist() {
        return user2_movielist;
    }

    public void setUser2_movielist(String user2_movielist) {
        this.user2_movielist = user2_movielist;
    }

    public String getUser2_serieslist() {
        return user2_serieslist;
    }

    public void setUser2_serieslist(String user2_serieslist) {
        this.user2_serieslist = user2_serieslist;
    }

    public String getUser2_session() {
        return user2_session;
    }

    public void setUser2_session(String user2_session) {
        this.user2_session = user2_session;
    }

    public String getUser3() {
        return user3;
    }

    public void setUser3(String user3) {
        this.user3 = user3;
    }

    public String getUser3_movielist() {
        return user3_movielist;
    }

    public void setUser3_movielist(String user3_movielist) {
        this.user3_movielist = user3_movielist;
    }

    public String getUser3_serieslist() {
        return user3_serieslist;
    }

    public void setUser3_serieslist(String user3_serieslist) {
        this.user3_serieslist = user3_serieslist;
    }

    public String getUser3_session() {
        return user3_session;
    }

    public void setUser3_session(String user3_session) {
        this.user3_session = user3_session;
    }

    /**
     * Slot 4 is the last; there is no fifth slot field.
     */
    public String getUser4() {
        return user4;
    }

    public void setUser4(String user4) {
        this.user4 = user4;
    }

    public String getUser4_movielist() {
        return user4_movielist;
    }

    public void setUser4_movielist(String user4_movielist) {
        this.user4_movielist = user4_movielist;
    }

    public String getUser4_serieslist() {
        return user4_serieslist;
    }

    public void setUser4_serieslist(String user4_serieslist) {
        this.user4_serieslist = user4_serieslist;
    }

    public String getUser4_session() {
        return user4_session;
    }

    public void setUser4_session(String user4_session) {
        this.user4_session = user4_session;
    }

    /**
     * Set by every constructor except the no-arg one, so it is null only for objects built empty
     * or given null.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
