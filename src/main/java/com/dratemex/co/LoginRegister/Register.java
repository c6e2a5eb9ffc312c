/*
 * Signs up a new email/password account. On a click it requires a non-empty name, email and
 * password, creates the account with Firebase Auth, then writes a user record under user/<uid> in
 * the Realtime Database. On success it opens HomeScreen and finishes the host activity. On failure
 * it only shows the exception in a toast.
 */
package com.dratemex.co.LoginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dratemex.co.HomeScreen.HomeScreen;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.user;

public class Register extends Fragment {
    private Button Signup;
    private TextView FullName, EmailAd,  Password;
    private FirebaseAuth mAuth;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View Register = inflater.inflate(R.layout.signup, container, false);
        mAuth = FirebaseAuth.getInstance();
        FullName = Register.findViewById(R.id.fullName_signup);
        EmailAd = Register.findViewById(R.id.email_signup_txt);
        Password = Register.findViewById(R.id.password_input_field_signup);
        Signup = Register.findViewById(R.id.btn_signUp);
        progressBar = Register.findViewById(R.id.progressBar_signup);
        mAuth = FirebaseAuth.getInstance();
        Signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is not trimmed, unlike email and password, so a name made only of
                // spaces passes the empty check.
                final String Fullname = FullName.getText().toString();
                final String email = EmailAd.getText().toString().trim();
                final String password = Password.getText().toString().trim();


                // Checks stop at the first empty field, so each click shows only one error.
                if (TextUtils.isEmpty(Fullname)) {
                    FullName.setError("Con't be empty");
                    return;

                }
                if (TextUtils.isEmpty(email)) {
                    EmailAd.setError("Con't be empty");
                    return;

                }

                if (TextUtils.isEmpty(password)) {
                    Password.setError("Con't be empty");
                    return;

                }

                 // The bar stays visible until the completion callback hides it, on success or
                 // failure.
                 progressBar.setVisibility(View.VISIBLE);
                mAuth.createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                Toast.makeText(getActivity(), "Registration Complete " + task.isSuccessful(), Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                if (!task.isSuccessful()) {
                                    Toast.makeText(getActivity(), "Registration failed. because of : " + task.getException(), Toast.LENGTH_SHORT).show();
                                } else {
                                    //Get the current user
                                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                                    String userId= user.getUid();
                                    String Email_= user.getEmail();
                                    DatabaseReference current_user_db = FirebaseDatabase.getInstance().getReference("user");
                                    user users = new user(Email_,Fullname,"email",userId);
                                    // The database write is not awaited, and HomeScreen starts at
                                    // once.
                                    current_user_db.child(userId).setValue(users);
                                    startActivity(new Intent(getActivity(), HomeScreen.class));
                                    getActivity().finish();
                                }

                            }
                        });
            }
        });

        return Register;
    }

}
