/*
 * Holds static sample data for voting: a fixed array of five voting entries, each built from a
 * label, a name, a video URL, an image URL and a trailing string, plus a shared list of voting
 * that starts empty. Each instance also opens a Firebase Realtime Database reference when it is
 * created.
 */
package com.dratemex.co.util;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dratemex.co.database.objects.voting;

import java.util.ArrayList;

public class Resources {

    /**
     * Every entry passes its five strings to the voting constructor in the same order; the last
     * string carries a leading space, so it does not equal "1".
     */
    public static final voting[] MEDIA_OBJECTS = {
            new voting(
                    "MM Live Contestant",
                    "Jordan Reed",
                    "https://media.example/auditions/video/clip1.mp4?alt=media&token=TOKEN_PLACEHOLDER",
                    "https://media.example/auditions/image/photo1.jpg?alt=media&token=TOKEN_PLACEHOLDER",
                    " 1"),
            new voting(
                    "MM Live Contestant",
                    "Casey Moore",
                    "https://media.example/auditions/video/clip2.mp4?alt=media&token=TOKEN_PLACEHOLDER",
                    "https://media.example/auditions/image/photo2.jpg?alt=media&token=TOKEN_PLACEHOLDER",
                    " 1"),
            new voting(
                    "MM Live Contestant",
                    "Taylor Brooks",
                    "https://media.example/auditions/video/clip3.mp4?alt=media&token=TOKEN_PLACEHOLDER",
                    "https://media.example/auditions/image/photo3.jpg?alt=media&token=TOKEN_PLACEHOLDER",
                    " 1"),
            new voting(
                    "MM Live Contestant",
                    "Morgan Ellis",
                    "https://media.example/auditions/video/clip4.mp4?alt=media&token=TOKEN_PLACEHOLDER",
                    "https://media.example/auditions/image/photo4.jpg?alt=media&token=TOKEN_PLACEHOLDER",
                    " 1"),
            new voting(
                    "MM Live Contestant",
                    "Riley Hart",
                    "https://media.example/auditions/video/clip5.mp4?alt=media&token=TOKEN_PLACEHOLDER",
                    "https://media.example/auditions/image/photo5.jpeg?alt=media&token=TOKEN_PLACEHOLDER",
                    " 1")
    };
    /**
     * The reference is final but the list is mutable and static, so anything added to it is seen
     * by every user of the class.
     */
    public static final ArrayList<voting> VOTING_ARRAY_LIST = new ArrayList<>();

    /**
     * These are instance fields, and initializers run in declaration order, so the database is
     * obtained before the reference is built from it.
     */
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference quizref = database.getReference("voting/participation/userKey/");


}
