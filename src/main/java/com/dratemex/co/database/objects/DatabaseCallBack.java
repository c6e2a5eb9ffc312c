/*
 * Declares MyCallback, a nested one-method interface through which a String value is handed back
 * to whoever implements it.
 */
package com.dratemex.co.database.objects;

public interface DatabaseCallBack {

    public interface MyCallback {
        void onCallback(String value);
    }

}
