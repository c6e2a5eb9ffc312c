package com.dratemex.co.database;

public class ConstantsDb {

    /**
     * Both paths share the "DrateMex" prefix and use '/' as separator.
     */
    public static final String USER_PROFILE_FILE = "DrateMex/users";
    public static final String STORAGE_PATH_UPLOADS_AUD = "DrateMex/";
    public static final String VOTE_PARTICIPANT = "";

}
