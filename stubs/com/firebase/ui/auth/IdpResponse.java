/* Stand-in for FirebaseUI Auth's IdpResponse (stubs/): present when a sign-in screen returned data. */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return resultIntent == null ? null : new IdpResponse();
    }
}
