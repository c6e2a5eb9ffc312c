/*
 * Shows and edits the signed-in user's profile. It reads users/<uid> from Firestore into five text
 * fields and an image, then animates a circular ring up to the stored completion percentage.
 * Tapping the image picks a file whose Uri is held until save. Saving checks all five fields, then
 * either uploads the image to Storage and writes a full UserData document, or merges only the text
 * fields. Both save paths recompute the percentage from the filled fields plus the image before
 * writing it, and restart the ring animation. The logout button signs out through AuthUI and
 * closes the host activity.
 */
package com.dratemex.co.LoginRegister;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.dratemex.co.MyTransformation;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.UserData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static android.app.Activity.RESULT_OK;

/**
 * Holds all profile state. Views are bound in onCreateView, and every other method assumes that
 * has already run.
 */
public class Logout extends Fragment {
    /**
     * Request code passed to startActivityForResult in pickFile and matched in onActivityResult,
     * which ignores any other request code.
     */
    private static final int PICK_FILE_FOR_PROFILE = 1;
    private static String TAG = "ProfileCheck";
    private ImageView profileImage;
    private EditText emailAddress, mobileNo;
    private TextView Upload_ProfileImage, percntangeShow;
    private ProgressBar progressBar;
    private boolean hasProfileImage = false;
    private Button saveInfo, LogoutBtn, LoginRegister;
    private TextView userName,verifiedCheckPhone,verifiedCheckEmail,userType,DateOfBirth;
    private EditText userNameEdit, address;
    /**
     * Shared by the date picker, which opens at its date and writes the chosen date back, and by
     * UpdateDate, which formats it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Read once when the fragment is created, so signing in or out later does not change it for
     * this instance.
     */
    private FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    private Handler handler = new Handler();
    /**
     * percentLower and stop are written both by the animation thread in userProfileLoad and by
     * updateProfilePercentage on the main thread, which resets them before starting a new run.
     */
    private int percentLower = 0;
    private boolean stop = false;
    private String percentage = "0";
    private int percentCount = 0,percent =0;
    /**
     * validateEditTextField appends five booleans to this list on each call, in the order name,
     * phone, email, address, date of birth, and never resets it.
     */
    private ArrayList<Boolean> fieldChecks;
    private FirebaseFirestore reference;
    /**
     * Size of the last picked file in whole kilobytes, set by getFileSize.
     */
    int filesizeCheck = 0;
    private StorageReference mStorageRef;
    private String ImageStoreName;
    /**
     * Stays null until an image is picked and is not cleared after a save, so each later save
     * uploads the same image again under a new name.
     */
    private Uri FILEURL;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up before loadProfileInfo runs, because its asynchronous callback
        // writes into them.
        View navigationProfile = inflater.inflate(R.layout.user_profile, container, false);
        reference = FirebaseFirestore.getInstance();
        userName = navigationProfile.findViewById(R.id.profile_name_text);
        LogoutBtn = navigationProfile.findViewById(R.id.profile_logout_btn);
        LoginRegister = navigationProfile.findViewById(R.id.profile_LoginRegister_btn);
        saveInfo = navigationProfile.findViewById(R.id.userProfile_info_save_btn);
        percntangeShow = navigationProfile.findViewById(R.id.percentage_inThe_center);
        progressBar = navigationProfile.findViewById(R.id.circularProgressbar);
        verifiedCheckEmail = navigationProfile.findViewById(R.id.user_profile_account_verified_email);
        verifiedCheckPhone = navigationProfile.findViewById(R.id.user_profile_account_verified_phone);
        userType = navigationProfile.findViewById(R.id.profile_userType);
        profileImage = navigationProfile.findViewById(R.id.profile_profile_image);
        DateOfBirth = navigationProfile.findViewById(R.id.user_profile_date);
        Upload_ProfileImage = navigationProfile.findViewById(R.id.profile_upload_profile_image);
        userNameEdit = navigationProfile.findViewById(R.id.user_profile_name);
        mobileNo = navigationProfile.findViewById(R.id.user_profile_name_phone);
        emailAddress = navigationProfile.findViewById(R.id.user_profile_name_email);
        address = navigationProfile.findViewById(R.id.user_profile_address);
        mStorageRef = FirebaseStorage.getInstance().getReference();
        fieldChecks = new ArrayList<>();
        // Sets the date the picker opens at until the user chooses one.
        setMyCalendar();
        loadProfileInfo();
        // Choose file for Profile Image
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choose File
                pickFile();
            }
        });

        Upload_ProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choose File
                pickFile();
            }
        });

        // Writing the picked date into myCalendar also makes the next dialog open at that date.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                UpdateDate(DateOfBirth);
            }
        };
        DateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Save Info Button
        saveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     // Appends five results to fieldChecks, and each empty field shows its own
                     // error.
                     validateEditTextField();

                        // Any false entry stops the save and empties the list so the next click
                        // starts over. The name label is set once for each true entry read before
                        // the false one.
                        for(int i =0;i<fieldChecks.size();i++) {
                            if (!fieldChecks.get(i)) {
                                Toast.makeText(getContext(),"can't save",Toast.LENGTH_SHORT).show();
                                fieldChecks.clear();
                                return;
                            } else {
                                userName.setText(userNameEdit.getText().toString().trim());
                            }
                        }
                        // Only a signed-in user has a profile to save.
                        if (user == null) {
                            Toast.makeText(getContext(),"Please Login",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getContext(),"info "+hasProfileImage,Toast.LENGTH_SHORT).show();
                        // FILEURL is null unless an image was picked, in which case SaveFile only
                        // updates the text fields.
                        SaveFile(FILEURL, userNameEdit.getText().toString().trim(), user.getUid());

            }
        });
        // Custom ToolBar
        Toolbar toolbar =  navigationProfile.findViewById(R.id.toolbar);
        // Assumes the host is an AppCompatActivity, since the cast throws ClassCastException
        // otherwise.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        toolbar.setTitle("Profile");
        activity.setSupportActionBar(toolbar);

        //Name
        if (user !=null) {
            // A signed-in user never sees the login/register button, and a signed-out user has the
            // logout button hidden.
            LoginRegister.setVisibility(View.GONE);
            String name = user.getDisplayName();
            if (name == null) {
                userName.setText("No Info");
            } else {
                userName.setText(name);
            }
        } else{
              LogoutBtn.setVisibility(View.GONE);
              LoginRegister.setVisibility(View.VISIBLE);
        }
        LoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyTransformation.class);
                intent.putExtra("TransType", "MENU");
                intent.putExtra("MenuItem", "Register");
                startActivity(intent);
            }
        });
        LogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The UI is reset only once sign-out completes, whether or not it succeeded, and
                // the host activity is then finished.
                AuthUI.getInstance()
                        .signOut(getContext())
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // user is now signed out

                                LoginRegister.setVisibility(View.VISIBLE);
                                LogoutBtn.setVisibility(View.GONE);
                                userName.setText("Please Login");
                                Toast.makeText(getContext(),"Successfully Logout",Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        });
            }
        });
        return  navigationProfile;
    }

    /**
     * Animates the ring upward from percentLower to percent on a background thread, one step every
     * 30 ms, so a target of 52 takes about 1.5 s. Each value is posted through handler to the main
     * thread. It only counts upward and stops on reaching or passing percent, which a second run
     * started by another save can cause.
     */
    private void userProfileLoad(){
        // getResources needs the fragment to be attached when this runs.
        final Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_circle_progress_status);
        final TextView centerPercentage = percntangeShow;
        final ProgressBar mProgress = progressBar;
        mProgress.setSecondaryProgress(100);
        // With a max of 100, percent maps straight onto the bar's progress.
        mProgress.setMax(100);
        mProgress.setProgressDrawable(progressDrawable);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends only through the stop flag, which this thread sets and
                // updateProfilePercentage clears before starting another thread.
                while(!stop) {
                    // On reaching the target, percentLower is set one below it for the increment
                    // below. The last value shown is therefore exactly percent, and the loop ends.
                    if (percentLower>=percent){
                        percentLower=percent-1;
                        stop = true;
                    }
                         percentLower+=1;
                    // Update the progress bar and display the current value in text view
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setProgress(percentLower);
                            centerPercentage.setText(percentLower + "%");
                        }
                    });
                    try {
                        // The 30 ms step fixes the speed: going from 0 to 84 takes 84 steps, about
                        // 2.5 s.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    private void loadProfileInfo() {
        if (user == null) {
            return;
        }
        // Reads users/<uid> once, and fills the fields only if the document exists.
        reference.collection("users").document(user.getUid())
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                // toObject maps the document onto UserData. It is called twice,
                                // once for the log line and once for the screen.
                                Log.d(TAG, "DocumentSnapshot data: " + document.toObject(UserData.class).getEmail());
                                setProfileInfo(document.toObject(UserData.class));
                            } else {
                                Log.d(TAG, "No such document");
                                // A user with no document yet gets a ring that stops at 0%.
                                percent=0;
                                userProfileLoad();
                                percntangeShow.setText(percent +"%");
                            }
                        } else {
                            // After a failed read the fields stay empty and the ring is not
                            // started.
                            Log.d(TAG, "get failed with ", task.getException());
                        }
                    }
                });
    }

    // Picking file from your phone to set profile
    private void pickFile() {
        String[] mimeTypes = {"image/*"};

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        }
        // The chooser wraps the intent, and its result arrives in onActivityResult with this
        // request code.
        startActivityForResult(Intent.createChooser(intent,"Select File"), PICK_FILE_FOR_PROFILE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes leave FILEURL as it was.
        if (requestCode == PICK_FILE_FOR_PROFILE && resultCode == RESULT_OK) {
            if (intent == null) {
                return;
            }
            try {
                FILEURL = intent.getData();
                // For example, a JPEG picked at millis 12345 is named "File 12345.jpg".
                ImageStoreName = "File".concat(" ").concat(""+System.currentTimeMillis()+"."+getFileExtension(FILEURL));
                // Called for its side effect on filesizeCheck as well as for the logged text.
                String FileSize = getFileSize(FILEURL);
                Log.i(TAG,"Image size "+FileSize);
                // The picked image is shown at once as a circle crop. Nothing is uploaded until
                // save.
                Glide.with(getContext())
                       .load(FILEURL).placeholder(R.drawable.rounded_image_background)
                        .apply(RequestOptions.circleCropTransform())
                        .into(profileImage);
                Log.i(TAG,"Image size "+FILEURL);
                Toast.makeText(getContext(),"File Has Been Selected",Toast.LENGTH_SHORT).show();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    private String getFileExtension(Uri uri) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Maps the content resolver's MIME type to an extension, such as image/jpeg to jpg. An
        // unknown type yields null.
        return mime.getExtensionFromMimeType(contentResolver.getType(uri));
    }
    private String getFileSize(Uri fileUri) {
        String res = "";
        // If the provider returns no cursor, the next line throws, and onActivityResult catches
        // that.
        Cursor cursor = getActivity().getContentResolver().query(fileUri, null, null, null, null);
        // Get the column indexes of the data in the Cursor,
        // move to the first row in the Cursor and read the data.

        int filename = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        // Integer division truncates: 2,500,000 bytes gives 2441 KB, and anything under 1024 bytes
        // gives 0.
        filesizeCheck =(int)(cursor.getLong(sizeIndex)/1024);
        res = "File Name : "+cursor.getString(filename)+
                "\nFile Size : "+cursor.getLong(sizeIndex)/1024 + " KB";
        cursor.close();

        return res;
    }


    /**
     * With no picked image, only the text fields are updated. Otherwise the image is uploaded to
     * DrateMex/users/<uid>/<name> <millis>.<ext>, and the millisecond suffix gives every upload its
     * own object.
     */
    private  void SaveFile(Uri uri ,String fileName,String uid){
        if (uri != null) {
            // Dismissed in both the success listener and the failure listener.
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle("Image Uploading");
            progressDialog.show();
            Log.i("Path",""+uri);
            // The folder uses the signed-in user's uid. The fileName argument is the trimmed name
            // field, so the object name starts with the user's name.
            String path = "DrateMex".concat("/").concat("users").concat("/").concat(user.getUid().concat("/")).concat(fileName.concat(" ").concat(System.currentTimeMillis()+ "."+getFileExtension(uri)));
            final StorageReference sRef = mStorageRef.child(path);
            sRef.putFile(uri)
                    .addOnProgressListener (new OnProgressListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                            // For example, 512 KB sent of 2048 KB gives 25.0, shown as "Uploaded
                            // 25%..." since the cast truncates.
                            double progress= (100.0*taskSnapshot.getBytesTransferred()/taskSnapshot.getTotalByteCount());
                            progressDialog.setMessage("Uploaded "+(int)progress+"%...");
                        }
                    })
                    .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                        @Override
                        public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                            // Rethrowing makes the chained task fail, so an upload error reaches
                            // the failure listener instead of calling getDownloadUrl.
                            if (!task.isSuccessful()) {
                                throw task.getException();
                            }
                            // Continue with the task to get the download URL
                            return sRef.getDownloadUrl();
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri downloadUri) {
                            progressDialog.dismiss();
                            // A profile screen that was left meanwhile saves nothing more.
                            if (!isAdded()) return;
                            // The stored image field is the download URL, not the local Uri.
                            SaveToFireBase(downloadUri,uid);
                            Log.d(TAG, "uploadFromUri: getDownloadUri success" + downloadUri);
                            Toast.makeText(getContext(),"Successfully added ",Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            progressDialog.dismiss();
                            Log.w(TAG, "uploadFromUri:onFailure", exception);
                            if (isAdded()) Toast.makeText(getContext(),"Image Upload Failed",Toast.LENGTH_SHORT).show();
                        }
                    });
        }else {
            UpdateToFireBase(uid);
        }
    }

    /**
     * A merging set() changes only the listed fields and leaves the stored image untouched. It also
     * makes the document of a user who has none yet.
     */
    private  void UpdateToFireBase(String uid){
        // Must run before the map is built, because it recomputes percent, which is stored below.
        // No image was just uploaded, so hasProfileImage keeps its loaded value.
        updateProfilePercentage(hasProfileImage);
        Map<String,Object> User = new HashMap<>();
        User.put("name",userNameEdit.getText().toString().trim());
        User.put("phone",mobileNo.getText().toString().trim());
        User.put("email",emailAddress.getText().toString().trim());
        User.put("address",address.getText().toString().trim());
        User.put("dateOfBirth",DateOfBirth.getText().toString().trim());
        // Stored as Date.toString text in the device's time zone, not as a Firestore timestamp.
        User.put("update", String.valueOf(Calendar.getInstance().getTime()));
        User.put("percentage",percent);

        // The write is not awaited, and no listener reports its success or failure.
        reference.collection("users").document(uid)
                .set(User, SetOptions.merge());
    }
    private  void SaveToFireBase(Uri uri,String uid){
        // Set first so that updateProfilePercentage adds the 20 points for an image.
        hasProfileImage =  true;
        updateProfilePercentage(hasProfileImage);
        UserData user = new UserData(uid,
                userNameEdit.getText().toString().trim(),
                mobileNo.getText().toString().trim(),
                emailAddress.getText().toString().trim(),
                address.getText().toString().trim(),
                DateOfBirth.getText().toString().trim(),
                String.valueOf(uri),
                String.valueOf(Calendar.getInstance().getTime()),
                percent);
        // A set without merge replaces the whole document with the UserData fields.
        reference.collection("users").document(uid).set(user);
    }
    private void UpdateDate(TextView date) {
        // For example, 5 March 1990 is shown as 05/03/1990.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        date.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Starts from a fresh list so entries from earlier clicks are not counted, then adds one to
     * percentCount per filled field. The caller must zero percentCount first. Four filled fields
     * give "80 %".
     */
    private String percentageCount() {
        fieldChecks = new ArrayList<>();
        validateEditTextField();
        for (int i = 0; i < fieldChecks.size(); i++) {
            if (fieldChecks.get(i)) {
                percentCount++;
            }
        }
            percentage = percentCount * 20 + " %";
        return  percentage;
    }

    /**
     * Accepts only 9 or 10 characters, counting any character and not just digits. Input of 8 or
     * 11 characters fails and shows a toast.
     */
    public boolean validatePhoneNumber(EditText mobile) {

        String phoneNumber = mobile.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() > 10 || phoneNumber.length() < 9 ) {
            Toast.makeText(getActivity(), "Invalid phone number.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A field counts as empty after trimming, so spaces alone fail too. The list is not cleared
     * here, so callers decide when to reset it.
     */
    private void validateEditTextField() {
        if (userNameEdit.getText().toString().trim().equals("")) {
            userNameEdit.setError("Can't be empty");
            fieldChecks.add(false);
        } else {
            fieldChecks.add(true);
        }
        if (mobileNo.getText().toString().trim().equals("")) {
            mobileNo.setError("Can't be empty");
            fieldChecks.add(false);
        } else {
            fieldChecks.add(true);
        }
        if (emailAddress.getText().toString().trim().equals("")) {
            emailAddress.setError("Can't be empty");
            fieldChecks.add(false);
        } else {
            fieldChecks.add(true);
        }
        if (address.getText().toString().trim().equals("")) {
            address.setError("Can't be empty");
            fieldChecks.add(false);
        } else {
            fieldChecks.add(true);
        }
        if (DateOfBirth.getText().toString().trim().equals("")) {
            DateOfBirth.setError("Can't be empty");
            fieldChecks.add(false);
        } else {
            fieldChecks.add(true);
        }

    }

    /**
     * Calendar.MONTH is zero-based, so monthValue 1 is February and the picker first opens at 1
     * February 1930.
     */
    private void setMyCalendar() {
        int dayValue=1;
        int monthValue=1;
        int yearValue=1930;
        myCalendar.set(Calendar.YEAR, yearValue);
        myCalendar.set(Calendar.MONTH, monthValue);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayValue);
    }

    /**
     * Each field is blanked only when its own stored value is null.
     */
    private void setProfileInfo(UserData document) {
        userNameEdit.setText(document.getName() == null ? "" : document.getName());
        mobileNo.setText(document.getPhone() == null ? "" : document.getPhone());
        emailAddress.setText(document.getEmail() == null ? "" : document.getEmail());
        address.setText(document.getAddress() == null ? "" : document.getAddress());
        DateOfBirth.setText(document.getDateOfBirth() == null ? "" : document.getDateOfBirth());
        // An empty string counts as no image, the same as null.
        hasProfileImage = document.getImage() != null && !document.getImage().equals("");
        Glide.with(getActivity())
                .load(document.getImage() == null ? "" : document.getImage()).placeholder(R.drawable.rounded_image_background)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImage);
        // The stored percentage is shown as it is. It is recomputed only on save.
        percent =  document.getPercentage() == 0 ?0:document.getPercentage();
        userProfileLoad();
        userName.setText(document.getName() == null ? "No info" : document.getName());
        // user is non-null here because loadProfileInfo returns early for signed-out users. An
        // account without an email shows its phone number instead.
        userType.setText(user.getEmail() == null ? user.getPhoneNumber():user.getEmail());
        // An account with no email is shown as phone-verified.
        verifiedCheckPhone.setText(user.getEmail() == null ? "Verified":"Not Verified");
        verifiedCheckEmail.setText(user.isEmailVerified() ? "Verified":"Not Verified");
        if (verifiedCheckPhone.getText().toString().equals("Not Verified")){
            verifiedCheckPhone.setTextColor(Color.rgb(255,0,0));
            // For an email account, the email field is overwritten with the auth email, replacing
            // the stored one.
            emailAddress.setText(user.getEmail());
        }
        if (verifiedCheckEmail.getText().toString().equals("Not Verified")){
            verifiedCheckEmail.setTextColor(Color.rgb(255,0,0));
        }
        // Only one status label stays visible: the phone label for accounts without an email, the
        // email label otherwise.
        if (verifiedCheckPhone.getText().toString().equals("Verified"))
            verifiedCheckEmail.setVisibility(View.GONE);
        else
            verifiedCheckPhone.setVisibility(View.GONE);

    }
    /**
     * For example, four filled fields give 64, or 84 with an image, and all five fields plus an
     * image give 100.
     */
    private void updateProfilePercentage(boolean checker){
        percentCount = 0;
        percent =0;
        // Zeroing percentLower and clearing stop makes the new thread animate the ring from 0.
        percentLower =0;
        stop = false;
        percentageCount();
        if (checker)
            percent = percentCount * 16 + 20;
        else
            percent = percentCount * 16;
        userProfileLoad();
        // The text jumps straight to the target while the thread is still animating, and the
        // thread's posts then overwrite it step by step.
        percntangeShow.setText(percent +"%");
    }

}
