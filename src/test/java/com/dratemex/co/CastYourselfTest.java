/*
 * Tests the audition form, which is opened through the menu. Text fields are filled with setText,
 * and each upload field's chooser is answered with a file written to the cache directory.
 * filledForm types the name before calling pick, because tapping an upload field while the name is
 * empty only shows a toast. After submitting, the tests read the auditions node back and compare
 * the bytes behind the stored URLs with the picked bytes. The base class empties the database
 * before each test, so a missing auditions node means nothing was written.
 */
package com.dratemex.co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import com.dratemex.co.Common.SpinnerAdapter;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** J11: the audition form uploads the picked image and video, then writes one record. */
public class CastYourselfTest extends AppTestBase {

    /** Taps an upload field and answers the picker with a file of those bytes. */
    private static void pick(Activity form, int field, String mimeType, String name, byte[] bytes) throws Exception {
        click(form.findViewById(field));
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals(mimeType, get.getType());
        // receiveResult hands the picked file URI to the form as if the user had chosen it. idle
        // then lets the form run the work it queues in response.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(pickable(name, bytes)));
        idle();
    }

    /**
     * In these tests the stored URLs are file URIs, so the path of the parsed URL is read back as
     * bytes. A value that is not a String fails the cast.
     */
    private static byte[] bytesAt(Object url) throws Exception {
        return Files.readAllBytes(new File(Uri.parse((String) url).getPath()).toPath());
    }

    @Test
    public void filledFormUploadsImageThenVideoAndWritesOneRecord() throws Exception {
        Activity form = MenuTabsTest.openMenu("Cast Yourself");
        View root = form.getWindow().getDecorView();
        Spinner states = form.findViewById(R.id.Audition_State_Spinner);
        // The state spinner uses the app's SpinnerAdapter, with one entry per item of
        // state_arrays. The spinner is never moved, so the record is expected to hold its first
        // entry.
        assertTrue(states.getAdapter() instanceof SpinnerAdapter);
        assertEquals(form.getResources().getStringArray(R.array.state_arrays).length, states.getAdapter().getCount());

        // The email is typed only here and not in filledForm, so the other tests submit without an
        // email.
        type(root, R.id.Audition_email_txt, "ana@example.com");
        byte[] photo = {1, 2, 3};
        byte[] clip = {9, 8, 7, 6};
        filledForm(form, photo, clip);
        // Each upload label is expected to start with the typed name followed by a space, the same
        // prefix that the stored URLs are checked for below.
        assertTrue(text(root, R.id.Audition_Upload_Image_txt).startsWith("Ana Rahman "));
        assertTrue(text(root, R.id.Audition_Upload_videoTxt).startsWith("Ana Rahman "));

        click(form.findViewById(R.id.Audition_submit_btn));

        DataSnapshot auditions = node("auditions");
        DataSnapshot record = auditions.getChildren().iterator().next();
        // The auditions value map has exactly one entry, which shows that the image and video
        // uploads together produced a single record.
        assertEquals(1, ((java.util.Map<?, ?>) auditions.getValue()).size());
        // The record stores its own push key under key.
        assertEquals(record.getKey(), record.child("key").getValue());
        assertEquals("Ana Rahman", record.child("fullName").getValue());
        // Nationality and date of birth are never typed, so they are stored as "No Info". Gender
        // is stored as "Male" without touching the form.
        assertEquals("No Info", record.child("nationality").getValue());
        assertEquals("Bangladesh", record.child("country").getValue());
        assertEquals("No Info", record.child("dateOfBirth").getValue());
        assertEquals("Male", record.child("gender").getValue());
        assertEquals(states.getAdapter().getItem(0), record.child("state").getValue());
        assertEquals("0171234567", record.child("contact").getValue());
        assertEquals("ana@example.com", record.child("email").getValue());
        // The image and video files sit under DrateMex/image and DrateMex/video, and each file
        // name starts with the typed name.
        assertTrue(Uri.parse((String) record.child("imageUrl").getValue()).getPath().contains("DrateMex/image/Ana Rahman "));
        assertTrue(Uri.parse((String) record.child("videoUrl").getValue()).getPath().contains("DrateMex/video/Ana Rahman "));
        // Reading back the files at the stored URLs shows that the uploaded bytes are the picked
        // bytes, not merely that some URL was written.
        assertArrayEquals(photo, bytesAt(record.child("imageUrl").getValue()));
        assertArrayEquals(clip, bytesAt(record.child("videoUrl").getValue()));

        // After a successful submit the form clears the name and both upload labels.
        assertEquals("", text(root, R.id.Audition_fullName_txt));
        assertEquals("", text(root, R.id.Audition_Upload_Image_txt));
        assertEquals("", text(root, R.id.Audition_Upload_videoTxt));
    }

    /** The form with its required fields filled and both files picked; returns the two picks. */
    private static File[] filledForm(Activity form, byte[] photo, byte[] clip) throws Exception {
        View root = form.getWindow().getDecorView();
        type(root, R.id.Audition_fullName_txt, "Ana Rahman");
        type(root, R.id.Audition_CountryOf_txt, "Bangladesh");
        type(root, R.id.Audition_Contact_no_txt, "0171234567");
        pick(form, R.id.Audition_Upload_Image_txt, "image/*", "photo.jpg", photo);
        pick(form, R.id.Audition_Upload_videoTxt, "video/*", "clip.mp4", clip);
        // pickable wrote each pick into the cache directory under its own name. These File objects
        // therefore point at the same files, and a caller can delete one to make its upload fail.
        return new File[]{new File(context().getCacheDir(), "photo.jpg"), new File(context().getCacheDir(), "clip.mp4")};
    }

    @Test
    public void failedUploadsCloseTheirDialogSaySoAndWriteNothing() throws Exception {
        Activity form = MenuTabsTest.openMenu("Cast Yourself");
        File[] picks = filledForm(form, new byte[]{1}, new byte[]{2});
        // With only the video pick deleted, the image upload succeeds and the video upload fails.
        // The failure closes the progress dialog and shows the video message.
        picks[1].delete();
        click(form.findViewById(R.id.Audition_submit_btn));
        assertEquals("Video Upload Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With both picks gone, the latest toast names the image upload, which is the one that
        // runs first.
        picks[0].delete();
        click(form.findViewById(R.id.Audition_submit_btn));
        assertEquals("Image Upload Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(node("auditions").exists());
    }

    @Test
    public void leavingTheFormWhileItUploadsDoesNotCrash() throws Exception {
        Activity form = MenuTabsTest.openMenu("Cast Yourself");
        filledForm(form, new byte[]{1}, new byte[]{2});
        // performClick without idle leaves the upload callbacks queued. The screen is destroyed
        // before they run, and running them afterwards must neither crash nor write a record.
        form.findViewById(R.id.Audition_submit_btn).performClick();
        lastScreen.pause().stop().destroy();
        idle();
        assertFalse(node("auditions").exists());
    }

    @Test
    public void missingRequiredFieldsUploadNothing() throws Exception {
        Activity form = MenuTabsTest.openMenu("Cast Yourself");
        View root = form.getWindow().getDecorView();
        type(root, R.id.Audition_fullName_txt, "Ana Rahman");
        type(root, R.id.Audition_CountryOf_txt, "Bangladesh");
        type(root, R.id.Audition_Contact_no_txt, "0171234567");
        // Only the image is picked. The missing video alone is enough to trigger the
        // required-fields toast.
        pick(form, R.id.Audition_Upload_Image_txt, "image/*", "photo.jpg", new byte[]{1});

        click(form.findViewById(R.id.Audition_submit_btn));
        assertEquals("Please Input ( * ) Fields", ShadowToast.getTextOfLatestToast());
        assertFalse(node("auditions").exists());
    }

    @Test
    public void pickingNeedsAName() {
        Activity form = MenuTabsTest.openMenu("Cast Yourself");
        // The name field is empty, so the tap is refused with a toast and no activity is started.
        click(form.findViewById(R.id.Audition_Upload_videoTxt));
        assertEquals("Please Enter Full Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
