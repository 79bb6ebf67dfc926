/*
 * Grid adapter that shows each photo URL as an 80dp square, center-cropped image, reusing the
 * ImageView that a recycled cell passes back.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorronor.houseStaff.utils.Utils;

import java.util.ArrayList;

/**
 * The complaint's photos; an item's id is its position.
 */
public class PhtophotoAdapter extends BaseAdapter {
    private final ArrayList<String> photos;
    private final Context context;

    public PhtophotoAdapter(ArrayList<String> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public String getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        // 80dp converted to pixels with the screen density; a density of 2.0 gives 160 px per
        // side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        // Set on every bind, so recycled and new cells get the same size.
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every bind loads the URL into the view again, replacing whatever a recycled cell showed
        // before.
        Utils.loadImage(context, view, photos.get(position));
        return view;
    }
}
