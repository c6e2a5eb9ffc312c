/*
 * Shows a notice text from the Realtime Database node "update_me/updates". onCreateView inflates
 * the notice board layout and attaches a live listener. Each update walks the node's children,
 * logs each key and sets the text to that child's message, so the last child's message is the one
 * left showing. onDestroyView detaches the same listener, so the registration lasts only as long
 * as the view.
 */
package com.dratemex.co.Common;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.updates;

public class update_notice_fragment extends Fragment {
    /**
     * One fixed reference is used both by the add in onCreateView and by the remove in
     * onDestroyView.
     */
    private DatabaseReference myRef= FirebaseDatabase.getInstance().getReference("update_me/updates");
    private TextView notice;
    private ValueEventListener noticeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_notice_board,container,false);
        notice = view.findViewById(R.id.update_notice_text);
        // The listener fires once with the current value and again on every change, so the text
        // follows the database live until the view is destroyed.
        noticeListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each child overwrites the text, so with children keyed a and b the notice ends
                // as b's message.
                for (DataSnapshot item : snapshot.getChildren()) {
                    Log.i("",item.getKey()+"");
                    String notice_text = item.getValue(updates.class).getMessage();
                    notice.setText(notice_text);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myRef.removeEventListener(noticeListener);
    }
}
