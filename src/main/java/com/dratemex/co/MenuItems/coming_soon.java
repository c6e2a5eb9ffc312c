/*
 * Shows a fixed placeholder screen: the fragment only inflates the live_video_player_soon layout
 * and returns it, with no state, listeners or data loading.
 */
package com.dratemex.co.MenuItems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratemex.co.R;

public class coming_soon extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       View view = LayoutInflater.from(getContext()).inflate(R.layout.live_video_player_soon, container, false);





        return view;
    }
}
