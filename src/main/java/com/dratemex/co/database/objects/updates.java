/*
 * Holds one update notice as nine String fields, covering expiry and access flags, blocked content
 * type, id, message, priority, release date and version data. It is filled either by the no-arg
 * constructor with setters or by one of two constructors. The shorter constructor leaves both
 * version fields null.
 */
package com.dratemex.co.database.objects;

public class updates {

    /**
     * Declared with a capital E, so the constructors and setExpired assign it without this: the
     * lowercase parameter expired is a different name in Java.
     */
    private String Expired;
    private String accessPermission;
    private String blockedContentType;
    private String id;
    private String message;
    private String priority;
    private String relaseDate;
    private String versionCode;
    private String version;

    public updates(){}

    /**
     * Sets seven fields; versionCode and version stay null.
     */
    public updates(String expired, String accessPermission, String blockedContentType, String id, String message, String priority, String relaseDate) {
        Expired = expired;
        this.accessPermission = accessPermission;
        this.blockedContentType = blockedContentType;
        this.id = id;
        this.message = message;
        this.priority = priority;
        this.relaseDate = relaseDate;
    }

    /**
     * Adds versionCode and version after relaseDate, setting all nine fields.
     */
    public updates(String expired, String accessPermission, String blockedContentType, String id, String message, String priority, String relaseDate, String versionCode, String version) {
        Expired = expired;
        this.accessPermission = accessPermission;
        this.blockedContentType = blockedContentType;
        this.id = id;
        this.message = message;
        this.priority = priority;
        this.relaseDate = relaseDate;
        this.versionCode = versionCode;
        this.version = version;
    }

    //GET & SET
    public String getExpired() {
        return Expired;
    }

    public void setExpired(String expired) {
        Expired = expired;
    }

    public String getAccessPermission() {
        return accessPermission;
    }

    public void setAccessPermission(String accessPermission) {
        this.accessPermission = accessPermission;
    }

    public String getBlockedContentType() {
        return blockedContentType;
    }

    public void setBlockedContentType(String blockedContentType) {
        this.blockedContentType = blockedContentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getRelaseDate() {
        return relaseDate;
    }

    public void setRelaseDate(String relaseDate) {
        this.relaseDate = relaseDate;
    }

    /**
     * Null for objects built with the seven-argument constructor until setVersionCode is called;
     * stored as text, so any numeric comparison must parse it first.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Returned unchanged; no relation between version and versionCode is checked here.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
