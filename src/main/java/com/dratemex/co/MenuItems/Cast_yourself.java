/*
 * Collects an audition form, lets the user pick one image and one video through the system content
 * chooser, then uploads both to Firebase Storage one after the other and writes a record under the
 * "auditions" database node. The pick labels record TYPE, and onActivityResult stores the returned
 * URI and shows a generated file name in the matching label, which submit later checks as
 * non-empty. Submit gathers the Data list and calls uploadFile; when the image upload succeeds,
 * its download URL is passed into UploadVideoAndSave. That method's success callback pushes a new
 * key, writes the audition object and clears the form. Each upload shows its own progress dialog
 * fed by byte counts.
 */
package com.dratemex.co.MenuItems;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.dratemex.co.Common.SpinnerAdapter;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.audition;

import java.util.ArrayList;

public class Cast_yourself extends Fragment {
    private EditText FullName, Race, Nationality, CountyRec, DateOfBirth, Height, Address, ContactNo,Email;
    private Button SubmitData;
    private RadioGroup Gender;
   private Spinner StateSelect;
   private ArrayList <String> Data;
   private ArrayList <String> ImageUrl;
    private TextView UploadVideo,UpoadImage;
    /**
     * Set from the picker's returned URI in onActivityResult and null until a file is picked;
     * uploadFile does nothing while the image URI is still null.
     */
    private Uri VideoUri = null;
    private Uri ImageUri = null;
    /**
     * Holds "image" or "video". It is set just before a picker opens and read in onActivityResult
     * to decide which field receives the picked file; the saved state keeps it while the picker is
     * open.
     */
    private String TYPE;

    private FirebaseDatabase Datbase = FirebaseDatabase.getInstance();
    /**
     * Each submission becomes one child of this node under a key generated by push().
     */
    private DatabaseReference mData = Datbase.getReference("auditions");
    private String TAG = "UploadTest ";
    /**
     * Both hold the storage root; the first is used for the image path and the second for the
     * video path.
     */
    private StorageReference storageReference,storageReference2;


    /**
     * Shared request code for image and video picks, so TYPE and not this code tells the two
     * results apart.
     */
    private static final int PICK_PHOTO_FOR_AVATAR = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cast_yourself, container, false);
        if (savedInstanceState != null) TYPE = savedInstanceState.getString("TYPE");

        FullName = view.findViewById(R.id.Audition_fullName_txt);
        Nationality = view.findViewById(R.id.Audition_Nationality_txt);
        CountyRec = view.findViewById(R.id.Audition_CountryOf_txt);
        DateOfBirth = view.findViewById(R.id.Audition_dateOf_birth);
        Gender = view.findViewById(R.id.Audition_Gender_Radio);
        StateSelect = view.findViewById(R.id.Audition_State_Spinner);
        ContactNo = view.findViewById(R.id.Audition_Contact_no_txt);
        Email = view.findViewById(R.id.Audition_email_txt);
        UpoadImage = view.findViewById(R.id.Audition_Upload_Image_txt);
        UploadVideo = view.findViewById(R.id.Audition_Upload_videoTxt);
        SubmitData = view.findViewById(R.id.Audition_submit_btn);

        String[] list = getResources().getStringArray(R.array.state_arrays);
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(),R.layout.single_spinner_item,list);
        // Entries come from the state_arrays resource, and the selected entry's text becomes the
        // sixth Data value.
        StateSelect.setAdapter(adapter);

        storageReference = FirebaseStorage.getInstance().getReference();
        storageReference2 = FirebaseStorage.getInstance().getReference();




        UpoadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name is required before picking because the label built in onActivityResult
                // starts with the full name.
                if (ValidateF(FullName.getText().toString())) {
                    TYPE = "image";
                    pickFile(TYPE);
                } else {
                    Toast.makeText(getContext(), "Please Enter Full Name", Toast.LENGTH_SHORT).show();
                }
            }
        });

        UploadVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                if (ValidateF(FullName.getText().toString())) {
                    TYPE = "video";
                    pickFile(TYPE);
                } else {
                    Toast.makeText(getContext(), "Please Enter Full Name", Toast.LENGTH_SHORT).show();
                }
            }
        });


        SubmitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The two upload labels are checked as text: they are non-empty only after
                // onActivityResult wrote a generated name, so this is how a picked image and video
                // are required. Nationality, date of birth and email are not checked.
                if (ValidateF(FullName.getText().toString()) && ValidateF(CountyRec.getText().toString()) && ValidateF(ContactNo.getText().toString()) && ValidateF(UpoadImage.getText().toString()) && ValidateF(UploadVideo.getText().toString()))
                {
                    // Order matters: UploadVideoAndSave reads these by index 0 to 7 into the
                    // audition constructor, so inserting or reordering entries shifts every later
                    // field.
                    Data = new ArrayList<>();

                    int selectedId = Gender.getCheckedRadioButtonId();
                    // The checked radio button is looked up in the inflated view by its id, and
                    // its label text is stored as the gender.
                    RadioButton radioGender = view.findViewById(selectedId);

                    Data.add(FullName.getText().toString());
                    // Optional fields pass through DefultText, so an empty entry is stored as "No
                    // Info"; the required fields and the email are added exactly as typed.
                    Data.add(DefultText(Nationality.getText().toString()));
                    Data.add(CountyRec.getText().toString());
                    Data.add(DefultText(DateOfBirth.getText().toString()));
                    Data.add(radioGender.getText().toString());
                    Data.add(DefultText(StateSelect.getSelectedItem().toString()));
                    Data.add(ContactNo.getText().toString());
                    Data.add(Email.getText().toString());


                    // Starts the chain with the image upload, and the video upload follows only
                    // from its success callback; "image" becomes the storage folder name.
                    uploadFile(ImageUri,VideoUri,"image",Data);
                }
                else
                {
                    Toast.makeText(getContext(),"Please Input ( * ) Fields",Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", TYPE);
    }

    private void pickFile(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type+"/*");
        startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_PHOTO_FOR_AVATAR);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code leaves both URIs and both labels unchanged.
        if (requestCode == PICK_PHOTO_FOR_AVATAR && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                if (TYPE.contentEquals("video")) {
                    VideoUri = data.getData();
                    // For example, the name "Ann Lee", a picked mp4 and a clock value of 1234 show
                    // the label "Ann Lee 1234.mp4". The label is only displayed and checked,
                    // because the upload builds its own path later with a new timestamp.
                    String name = FullName.getText().toString().concat(" ") + System.currentTimeMillis() + "." + getFileExtension(VideoUri);
                    UploadVideo.setText(name);

                } else if (TYPE.contentEquals("image")) {
                    ImageUri = data.getData();
                    String name = FullName.getText().toString().concat(" ") + System.currentTimeMillis() + "." + getFileExtension(ImageUri);
                    UpoadImage.setText(name);

                } else {
                    Toast.makeText(getContext(), "Sorry No Type Selected", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Any exception is only printed, so the URI and label keep whatever was set before
                // the failure.
                e.printStackTrace();
            }
        }
    }

    private String getFileExtension(Uri uri) {
        ContentResolver cr = getActivity().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Asks the content resolver for the URI's MIME type, such as "video/mp4", and maps it to
        // an extension such as "mp4" through the platform table.
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Returns false only for the exact empty string, so whitespace such as " " counts as filled
     * in.
     */
    private boolean ValidateF(String str) {
        boolean Validate = true;
        if (str.contentEquals("")) {
            Validate = false;
        }
        return Validate;
    }

    private String DefultText(String str) {
        // Only an exact empty string is replaced, and any other text is returned unchanged.
        if (str.contentEquals("")) {
            str = "No Info";
        }
        return str;
    }


    /**
     * Does nothing when imageUri is null. Type names the storage folder, giving paths like
     * "DrateMex/image/A B 1234.jpg".
     */
    private void uploadFile(Uri imageUri,Uri VideoPath,String Type,ArrayList<String> Data) {

        if (imageUri != null) {

            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Image Uploading");
            progressDialog.show();
            Log.i("Path",""+imageUri);

            // A fresh timestamp is taken here, so the stored name differs from the label shown in
            // the form and from earlier uploads made under the same full name.
            final  String myfilepath = "DrateMex/".concat(Type).concat("/") + FullName.getText().toString().concat(" ") + System.currentTimeMillis() + "." + getFileExtension(imageUri);
            final StorageReference sRef = storageReference.child(myfilepath);

            sRef.putFile(imageUri).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    // Percent of bytes sent over total: for example, 512 of 2048 bytes gives 25.0,
                    // which the int cast shows as "Uploaded 25%...", with any fraction truncated.
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    progressDialog.setMessage("Uploaded " + (int) progress + "%...");
                }
            }).continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    // Rethrowing makes the chained task fail, so the failure listener runs and no
                    // download URL is requested.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    // If there are no failures above, get the download URL
                    // for the uploaded item
                    return sRef.getDownloadUrl();
                }
            })
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uriSuc) {
                            progressDialog.dismiss();
                            // A form that was left meanwhile starts no video upload.
                            if (!isAdded()) return;
                            // The remote download URL, not the local image URI, is handed on so
                            // that the saved record can point at the stored file.
                            UploadVideoAndSave(uriSuc, VideoPath,"video",Data);
                            Log.d(TAG, "uploadFromUri: getDownloadUri success" +uriSuc);
                            Toast.makeText(getContext(), "Image Successfully Uploaded ", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The video upload is not started.
                            progressDialog.dismiss();
                            Log.w(TAG, "uploadFromUri:onFailure", e);
                            if (isAdded()) Toast.makeText(getContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }

    private void Permission(Uri file)
    {
        getContext().getContentResolver().takePersistableUriPermission(file,Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }


    /**
     * Uploads the video, and the database write happens only in its success callback. ImageUrI
     * here is already the image's download URL.
     */
    private void UploadVideoAndSave(Uri ImageUrI,Uri videoUri, String Type,ArrayList<String> Data) {

        if (ImageUrI != null) {

            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Video Uploading");
            progressDialog.show();

            // Same naming scheme as the image path, but under the "video" folder and with the
            // video URI's own extension and a new timestamp.
            final  String myfilepath = "DrateMex/".concat(Type).concat("/") + FullName.getText().toString().concat(" ") + System.currentTimeMillis() + "." + getFileExtension(videoUri);
            final StorageReference sRef2 = storageReference2.child(myfilepath);

                    sRef2.putFile(videoUri).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    progressDialog.setMessage("Uploaded " + (int) progress + "%...");
                }
            })
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            // If there are no failures above, get the download URL
                            // for the uploaded item
                            Log.d(TAG, "uploadFromUri: upload success");
                            return sRef2.getDownloadUrl();
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uriSuc) {


                            // push() creates a new unique child key without contacting the server,
                            // and that key is used both as the child name and as the first
                            // constructor argument.
                            String Key = mData.push().getKey();

                            Log.d(TAG, "uploadFromUri: getDownloadUri success" +ImageUrI + " getDownloadUri :" +uriSuc );


                            // Data indices 0 to 7 fill the form fields, with only the full name
                            // trimmed; the last two arguments are the image and video download
                            // URLs as strings.
                            audition AuItem = new audition(Key,Data.get(0).trim(),Data.get(1),Data.get(2),Data.get(3),Data.get(4),Data.get(5),Data.get(6),Data.get(7),ImageUrI.toString(),uriSuc.toString());

                            // The result of the write is not observed here, and the form is
                            // cleared right after the write is issued.
                            mData.child(Key).setValue(AuItem);

                            progressDialog.dismiss();

                            // Clears the text fields and both upload labels, so a new submit
                            // requires new picks. The stored URIs, the gender choice and the
                            // spinner selection keep their values.
                            FullName.getText().clear();
                            CountyRec.getText().clear();
                            DateOfBirth.getText().clear();
                            ContactNo.getText().clear();
                            Nationality.getText().clear();
                            Email.getText().clear();
                            UpoadImage.setText("");
                            UploadVideo.setText("");

                            if (isAdded()) Toast.makeText(getContext(), "Video Successfully Uploaded ", Toast.LENGTH_LONG).show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            progressDialog.dismiss();
                            Log.w(TAG, "uploadFromUri:onFailure", e);
                            if (isAdded()) Toast.makeText(getContext(), "Video Upload Failed", Toast.LENGTH_SHORT).show();
                        }
                    });

        }


    }

}
