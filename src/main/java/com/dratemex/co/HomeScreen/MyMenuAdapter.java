/*
 * Lists menu entries as text rows in a RecyclerView. Tapping a row opens MyTransformation with the
 * transition type "MENU" and the row's text, so the receiving screen gets only the label string.
 * The view holder looks up the text view and the clickable container once per inflated row.
 */
package com.dratemex.co.HomeScreen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.co.MyTransformation;
import com.dratemex.co.R;

import java.util.ArrayList;

public class MyMenuAdapter extends RecyclerView.Adapter<MyMenuAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<String> menus;

    public MyMenuAdapter(Context context, ArrayList<String> menus) {
        this.context = context;
        this.menus = menus;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_menu_item, parent, false);

        return new MyMenuAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.menuItem.setText(menus.get(position));

        // A new listener replaces the previous one each time a recycled holder is bound. A reused
        // row therefore sends the label at its current position, not the label it showed before.
        holder.ClickAbleRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's context starts the activity, rather than the adapter's stored
                // context.
                Intent intent = new Intent(v.getContext(), MyTransformation.class);
                intent.putExtra("TransType", "MENU");
                intent.putExtra("MenuItem", menus.get(position));
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout ClickAbleRe;
        private TextView menuItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            menuItem = itemView.findViewById(R.id.menu_item_textView);
            ClickAbleRe = itemView.findViewById(R.id.menu_item_recycler);

        }
    }
}
