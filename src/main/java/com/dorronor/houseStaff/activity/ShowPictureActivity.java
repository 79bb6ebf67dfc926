/*
 * Pages through the photo URLs passed in the intent, with an indicator showing current/total. The
 * adapter creates one ImageView per page and removes it when the pager discards it. A tap on any
 * picture closes the screen. The start page comes from a text extra parsed as a number and
 * truncated. The indicator is also set directly after setCurrentItem.
 */
package com.dorronor.houseStaff.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.NumberParse;
import com.dorronor.houseStaff.utils.Utils;

import java.util.ArrayList;

/**
 * Pages through "photos", starting at "position" (given as text).
 */
public class ShowPictureActivity extends BaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_show_picture);
    }

    @Override
    protected void initData() {
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        ViewPager pager = findViewById(R.id.view_pager);
        TextView indicator = findViewById(R.id.tv_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The "photos" extra must be present, since its size is read here without a null
                // check.
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView itself, so the check is simple identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ShowPictureActivity.this);
                image.setOnClickListener(v -> finish());
                Utils.loadImage(ShowPictureActivity.this, image, photos.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added, so only the pages the pager keeps
                // stay in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from zero, so the first page reads "1/" plus the count.
                indicator.setText((position + 1) + "/" + photos.size());
            }
        });
        // The parsed value is truncated to an int. A parse of 2.0 opens page 2 and shows "3/" plus
        // the count.
        int position = (int) NumberParse.parseDouble(getIntent().getStringExtra("position"));
        pager.setCurrentItem(position);
        indicator.setText((position + 1) + "/" + photos.size());
    }
}
