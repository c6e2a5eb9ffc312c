/*
 * Robolectric tests of the account flow on the Profile menu screen: registering from a signed-out
 * profile, loading and editing a signed-in profile, and saving it to Firestore with and without a
 * picked photo. Each test opens the screen through MenuTabsTest.openMenu, drives it by typing and
 * clicking, then checks stored data through helpers inherited from AppTestBase such as node,
 * document and signIn. Work that completes on other threads, such as the completion ring, is
 * awaited by polling with idle.
 */
package com.dratemex.co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratemex.co.HomeScreen.HomeScreen;
import com.dratemex.co.database.objects.UserData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J10 register from the profile screen, J9 the signed-in profile. */
public class AccountTest extends AppTestBase {

    private static Activity registerScreen() {
        Activity profile = MenuTabsTest.openMenu("Profile");
        // While signed out, the profile hides logout and shows the register button; clicking that
        // button starts another activity, whose result follow returns as the register screen.
        assertEquals(View.GONE, profile.findViewById(R.id.profile_logout_btn).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_LoginRegister_btn).getVisibility());
        click(profile.findViewById(R.id.profile_LoginRegister_btn));
        return follow(profile);
    }

    @Test
    public void registerCreatesTheAccountWritesTheUserAndOpensHome() {
        Activity register = registerScreen();
        View root = register.getWindow().getDecorView();
        type(root, R.id.fullName_signup, "Ana Rahman");
        // The surrounding spaces test trimming: the email stored under user/<uid> must come
        // without them.
        type(root, R.id.email_signup_txt, " ana@example.com ");
        type(root, R.id.password_input_field_signup, "secret1");
        click(register.findViewById(R.id.btn_signUp));

        // Registration must also sign the new account in, or getCurrentUser would be null here.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot user = node("user/" + uid);
        assertEquals("ana@example.com", user.child("email").getValue());
        assertEquals("Ana Rahman", user.child("name").getValue());
        // The user record also stores the sign-in kind, email, and repeats the uid under user_id.
        assertEquals("email", user.child("type").getValue());
        assertEquals(uid, user.child("user_id").getValue());
        assertEquals(HomeScreen.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The register screen finishes after starting HomeScreen, so going back does not return to
        // it.
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerStopsAtTheFirstEmptyField() {
        Activity register = registerScreen();
        View root = register.getWindow().getDecorView();
        type(root, R.id.email_signup_txt, "ana@example.com");
        // Only the email is filled, so the name field gets the error first; filling the name then
        // moves the error to the password, which shows the fields are checked in order and one at
        // a time.
        click(register.findViewById(R.id.btn_signUp));
        assertEquals("Con't be empty", ((TextView) register.findViewById(R.id.fullName_signup)).getError().toString());

        type(root, R.id.fullName_signup, "Ana Rahman");
        click(register.findViewById(R.id.btn_signUp));
        assertEquals("Con't be empty", ((TextView) register.findViewById(R.id.password_input_field_signup)).getError().toString());
        // An empty field leaves no account behind and starts no next screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** Waits for the completion ring, which counts up on its own thread. */
    private static String ring(Activity profile, String expected) throws InterruptedException {
        TextView shown = profile.findViewById(R.id.percentage_inThe_center);
        // Polls up to 100 times, 30 ms apart, which is about three seconds, and runs pending
        // main-thread work each time; it then returns whatever is shown, so on a timeout the
        // caller's assert reports the last value.
        for (int i = 0; i < 100 && !shown.getText().toString().equals(expected); i++) {
            Thread.sleep(30);
            idle();
        }
        return shown.getText().toString();
    }

    @Test
    public void signedInProfileLoadsTheDocumentPicksADateAndSignsOut() throws Exception {
        String uid = signIn();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new UserData(uid, "Ana", "0171234567", "ana@example.com", "Dhaka", "01/01/1990", "", "then", 32));
        Activity profile = MenuTabsTest.openMenu("Profile");
        View root = profile.getWindow().getDecorView();
        assertEquals("Ana", text(root, R.id.user_profile_name));
        assertEquals("0171234567", text(root, R.id.user_profile_name_phone));
        assertEquals("Dhaka", text(root, R.id.user_profile_address));
        assertEquals("32%", ring(profile, "32%"));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_LoginRegister_btn).getVisibility());

        click(profile.findViewById(R.id.user_profile_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, and the field shows day/month/year
        // as 05/03/1990.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05/03/1990", text(root, R.id.user_profile_date));

        click(profile.findViewById(R.id.profile_logout_btn));
        // Logout both signs the user out of FirebaseAuth and finishes the profile screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(profile.isFinishing());
    }

    private static void fill(Activity profile) {
        View root = profile.getWindow().getDecorView();
        type(root, R.id.user_profile_name, "Ana");
        type(root, R.id.user_profile_name_phone, "0171234567");
        type(root, R.id.user_profile_name_email, "ana@example.com");
        type(root, R.id.user_profile_address, "Dhaka");
        type(root, R.id.user_profile_date, "05/03/1990");
    }

    @Test
    public void missingProfileShowsZeroAndTheFirstSaveMakesIt() throws Exception {
        String uid = signIn();
        Activity profile = MenuTabsTest.openMenu("Profile");
        // With no users/<uid> document the ring shows 0%; the first save creates the document, and
        // without a picked image it stores percentage 80.
        assertEquals("0%", ring(profile, "0%"));
        fill(profile);
        click(profile.findViewById(R.id.userProfile_info_save_btn));
        assertEquals("Ana", document("users", uid).getString("name"));
        assertEquals(80, document("users", uid).toObject(UserData.class).getPercentage());
    }

    @Test
    public void signedOutSaveAsksToLogIn() {
        Activity profile = MenuTabsTest.openMenu("Profile");
        fill(profile);
        click(profile.findViewById(R.id.userProfile_info_save_btn));
        assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
    }

    private static Activity filledProfile(String uid) {
        // Stores a complete profile with percentage 0 and an empty image before opening the
        // screen, so each save test starts from known values.
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(new UserData(uid, "Ana", "0171234567", "ana@example.com", "Dhaka", "05/03/1990", "", "then", 0));
        return MenuTabsTest.openMenu("Profile");
    }

    @Test
    public void saveIsBlockedByAnEmptyField() {
        String uid = signIn();
        Activity profile = filledProfile(uid);
        // A single space counts as empty: the save is refused with a toast and a field error, and
        // the stored address stays "Dhaka".
        type(profile.getWindow().getDecorView(), R.id.user_profile_address, " ");
        click(profile.findViewById(R.id.userProfile_info_save_btn));

        assertEquals("can't save", ShadowToast.getTextOfLatestToast());
        assertEquals("Can't be empty", ((EditText) profile.findViewById(R.id.user_profile_address)).getError().toString());
        assertEquals("Dhaka", document("users", uid).getString("address"));
    }

    @Test
    public void saveWithoutImageUpdatesAndWithImageUploadsThenSets() throws Exception {
        String uid = signIn();
        Activity profile = filledProfile(uid);
        type(profile.getWindow().getDecorView(), R.id.user_profile_name, "Ana R");
        // With no image picked, saving updates the document in place and sets percentage to 80;
        // later in this test, the same button with a picked photo uploads it and stores 100.
        click(profile.findViewById(R.id.userProfile_info_save_btn));
        DocumentSnapshot updated = document("users", uid);
        assertEquals("Ana R", updated.getString("name"));
        assertEquals(80, updated.toObject(UserData.class).getPercentage());

        byte[] photo = {1, 2, 3, 4, 5};
        pickPhoto(profile, photo);
        click(profile.findViewById(R.id.userProfile_info_save_btn));

        UserData saved = document("users", uid).toObject(UserData.class);
        assertEquals(100, saved.getPercentage());
        File stored = new File(Uri.parse(saved.getImage()).getPath());
        // The stored path holds DrateMex/users/<uid>/ followed by the name just saved and a space,
        // so the upload name comes from the current name field, not the stored one.
        assertTrue(stored.getPath(), stored.getPath().contains("DrateMex/users/" + uid + "/Ana R "));
        // The uploaded file must hold exactly the picked bytes.
        assertArrayEquals(photo, Files.readAllBytes(stored.toPath()));
    }

    /** Taps the image field and answers the picker with a file of those bytes. */
    private static Uri pickPhoto(Activity profile, byte[] bytes) throws Exception {
        click(profile.findViewById(R.id.profile_upload_profile_image));
        // The screen starts a chooser; the GET_CONTENT request itself is the intent wrapped in the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = pickable("me.png", bytes);
        // Answers the chooser with a result whose data is the photo uri, as a picker would.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        return photo;
    }

    @Test
    public void failedImageUploadClosesItsDialogAndSaysSo() throws Exception {
        Activity profile = filledProfile(signIn());
        // Deleting the picked file before saving makes the upload fail, which must show the
        // failure toast and close the progress dialog.
        new File(pickPhoto(profile, new byte[]{1}).getPath()).delete();
        click(profile.findViewById(R.id.userProfile_info_save_btn));
        assertEquals("Image Upload Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheProfileWhileItUploadsDoesNotCrash() throws Exception {
        Activity profile = filledProfile(signIn());
        pickPhoto(profile, new byte[]{1});
        // performClick without idling leaves the upload pending while the screen is stopped and
        // destroyed; the final idle then runs the upload's callbacks against the destroyed screen,
        // and the test passes only if none of them throws.
        profile.findViewById(R.id.userProfile_info_save_btn).performClick();
        lastScreen.pause().stop().destroy();
        idle();
    }
}
