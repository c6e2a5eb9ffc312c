/*
 * Feeds a ViewPager with one page per featured item, and each page shows the item's image and
 * title. getCount follows the list passed to the two-argument constructor. instantiateItem
 * inflates a page, fills it and adds it to the container, and destroyItem removes it again. Images
 * load through Glide unless the stored URL is exactly "None", in which case a bundled placeholder
 * drawable is shown.
 */
package com.dratemex.co.HomeScreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dratemex.co.R;
import com.dratemex.co.database.objects.featured;

import java.util.ArrayList;

public class ImageSliderAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> Image;
    private LayoutInflater inflater;
    private ArrayList<String> TextImage;
    private ArrayList<featured> data;

    public ImageSliderAdapter(Context context, ArrayList<String> image, ArrayList<String> textImage) {
        this.context = context;
        Image = image;
        TextImage = textImage;
    }

    public ImageSliderAdapter(Context context, ArrayList<featured> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is how the pager matches a
        // page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The inflater is looked up on every page creation. Inflating with attachToRoot false and
        // then calling addView keeps the add under this method's control, as PagerAdapter expects.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.home_screen_slider_single_item, container, false);

        ImageView imageView = view.findViewById(R.id.home_screen_slider_image);
        TextView textView = view.findViewById(R.id.home_screen_slider_title);

        // Only the exact text "None" selects the placeholder. Any other value is handed to Glide
        // as the image source.
        if(data.get(position).getUrl().contentEquals("None")){
            imageView.setImageResource(R.drawable.nullphoto);
            textView.setText(data.get(position).getTitle());
        }else{
            Glide.with(context).load(data.get(position).getUrl()).into(imageView);
            textView.setText(data.get(position).getTitle());
        }

        container.addView(view);

        // The returned view is the key that isViewFromObject and destroyItem later receive back.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the slider item layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout)object);
    }
}
