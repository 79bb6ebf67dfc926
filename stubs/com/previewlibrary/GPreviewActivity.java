package com.previewlibrary;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;

/**
 * Stand-in for the image preview library's screen: pages through the images from the chosen one,
 * each shown by the registered ZoomMediaLoader, with a "n/total" indicator.
 */
public class GPreviewActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> images = getIntent().getParcelableArrayListExtra("imagePaths");
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        // The indicator is always "n/total" text, because the "type" extra set by GPreviewBuilder
        // is never read here; the library can show dots instead.
        TextView indicator = new TextView(this);
        ViewGroup root = new android.widget.FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        indicator.setTextColor(0xffffffff);
        root.addView(pager);
        root.addView(indicator);
        setContentView(root);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                PhotoFragment fragment = new PhotoFragment();
                Bundle args = new Bundle();
                args.putString("url", images.get(position).getUrl());
                fragment.setArguments(args);
                return fragment;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        indicator.setText((position + 1) + "/" + images.size());
        if (getIntent().getBooleanExtra("isSingleFling", false)) {
            root.setOnClickListener(v -> finish());
        }
    }

    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This stub uses a plain ImageView, so images cannot be zoomed and getVideoUrl is
            // never read; the library's preview zooms images and plays videos.
            ImageView imageView = new ImageView(getContext());
            String url = getArguments().getString("url");
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }
            };
            if (url != null && url.toLowerCase().endsWith(".gif")) {
                ZoomMediaLoader.getInstance().getLoader().displayGifImage(this, url, imageView, target);
            } else {
                ZoomMediaLoader.getInstance().getLoader().displayImage(this, url, imageView, target);
            }
            return imageView;
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
