/*
 * Holds one subscription record as ten String fields: payment data, plan and price, status, the
 * period bounds and the owning user's id. There is no logic beyond get/set pairs. Either the
 * no-arg constructor followed by setters or the ten-argument constructor fills it.
 */
package com.dratemex.co.database.objects;

public class subscription {

    private String payment_details;
    private String payment_method;
    private String payment_timestamp;
    private String plan_id;
    private String price_amount;
    private String status;
    private String subscription_id;
    private String timestamp_from;
    private String timestamp_to;
    private String user_id;

    /**
     * Leaves every field null until the setters run.
     */
    public subscription() {}

    /**
     * Sets every field in declaration order. Nothing is validated: price_amount and the timestamps
     * are kept as text, and timestamp_from is not checked to come before timestamp_to.
     */
    public subscription(String payment_details, String payment_method, String payment_timestamp, String plan_id, String price_amount, String status, String subscription_id, String timestamp_from, String timestamp_to, String user_id) {
        this.payment_details = payment_details;
        this.payment_method = payment_method;
        this.payment_timestamp = payment_timestamp;
        this.plan_id = plan_id;
        this.price_amount = price_amount;
        this.status = status;
        this.subscription_id = subscription_id;
        this.timestamp_from = timestamp_from;
        this.timestamp_to = timestamp_to;
        this.user_id = user_id;
    }

    //GET & SET
    public String getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(String payment_details) {
        this.payment_details = payment_details;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getPayment_timestamp() {
        return payment_timestamp;
    }

    public void setPayment_timestamp(String payment_timestamp) {
        this.payment_timestamp = payment_timestamp;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    /**
     * Returns the price text exactly as stored; any arithmetic needs the caller to parse it first.
     */
    public String getPrice_amount() {
        return price_amount;
    }

    public void setPrice_amount(String price_amount) {
        this.price_amount = price_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public String getTimestamp_from() {
        return timestamp_from;
    }

    public void setTimestamp_from(String timestamp_from) {
        this.timestamp_from = timestamp_from;
    }

    /**
     * Kept as a String, so comparing two of these with compareTo orders them character by
     * character rather than by time unless their format makes the two agree.
     */
    public String getTimestamp_to() {
        return timestamp_to;
    }

    public void setTimestamp_to(String timestamp_to) {
        this.timestamp_to = timestamp_to;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Stores the value as given, null included.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
