/*
 * Stand-in for FirebaseUI Auth (stubs/). Sign-in screens are not rebuilt here: the sign-in intent
 * names the providers, logo and theme asked for and reaches no screen; sign-out signs the
 * Firebase Authentication stand-in out.
 */
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /**
     * Signs out of Firebase Authentication only and returns a task that is already complete,
     * whereas FirebaseUI also signs out of identity providers such as Google.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class EmailBuilder {
            public IdpConfig build() { return new IdpConfig("password"); }
        }

        public static class GoogleBuilder {
            public IdpConfig build() { return new IdpConfig("google.com"); }
        }

        public static class PhoneBuilder {
            public IdpConfig build() { return new IdpConfig("phone"); }
        }
    }

    public static class SignInIntentBuilder {

        private final ArrayList<String> providers = new ArrayList<>();
        private int logo;
        private int theme;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> configs) {
            providers.clear();
            for (IdpConfig config : configs) providers.add(config.providerId);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * The intent carries an action and extras and names no activity, unlike FirebaseUI's,
         * which opens its sign-in screen.
         */
        public Intent build() {
            return new Intent(ACTION_SIGN_IN)
                    .putStringArrayListExtra("providers", providers)
                    .putExtra("logo", logo)
                    .putExtra("theme", theme);
        }
    }
}
