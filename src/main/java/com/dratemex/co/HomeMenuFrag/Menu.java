/*
 * Shows a fixed list of seven menu labels in a vertical RecyclerView through MyMenuAdapter.
 * onCreate builds the list, and since a fragment's onCreate runs before its onCreateView, the
 * adapter is handed the list already filled.
 */
package com.dratemex.co.HomeMenuFrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.HomeScreen.MyMenuAdapter;
import com.dratemex.co.R;

import java.util.ArrayList;

public class Menu extends Fragment {

    private ArrayList<String> MenuList;
    private RecyclerView MenuRecy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.menu_all_in_one,container,false);

            MenuRecy = view.findViewById(R.id.menu_recycler_view);
            // The adapter gets the list built in onCreate, which already holds all seven labels at
            // this point.
            MyMenuAdapter adapter = new MyMenuAdapter(getContext(),MenuList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            MenuRecy.setLayoutManager(layoutManager);
            MenuRecy.setAdapter(adapter);

            return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each explicit index equals the list's current size, so these calls append in order, from
        // Settings at position 0 to Updates at 6.
        MenuList = new ArrayList<>();
        MenuList.add(0,"Settings");
        MenuList.add(1,"FAQ");
        MenuList.add(2,"Support");
        MenuList.add(3,"Profile");
        MenuList.add(4,"Cast Yourself");
        MenuList.add(5,"Vote");
        MenuList.add(6,"Updates");

    }
}
