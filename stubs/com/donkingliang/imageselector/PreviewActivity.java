// Stand-in for the app's fork of donkingliang ImageSelector (not served): a full-screen pager of the given
// pictures (Glide), starting at a position, with an "n/total" counter; a tap closes it.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * A and C only start a plain viewer: the images go into the intent and the position is clamped
 * into range. onCreate builds a black pager whose pages load each picture with Glide, as a File
 * when the path is local. Nothing can be selected, no result comes back, and the counter shows
 * only when there is more than one picture.
 */
public class PreviewActivity extends Activity {
    private static final String IMAGES = "images", POSITION = "position", COUNTER = "counter";

    /** Opens the preview of images at position; previewOnly is the fork's flag for viewing without selecting. */
    public static void A(Activity activity, ArrayList<Image> images, boolean previewOnly, int position, boolean showCounter) {
        C(activity, images, previewOnly, position, showCounter, false, false);
    }

    /** As A; the two further flags of the fork change nothing in this simple preview. */
    public static void C(Activity activity, ArrayList<Image> images, boolean previewOnly, int position,
                         boolean showCounter, boolean flag1, boolean flag2) {
        if (activity == null || images == null || images.isEmpty()) return;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(IMAGES, images);
        intent.putExtra(POSITION, Math.max(0, Math.min(position, images.size() - 1)));
        intent.putExtra(COUNTER, showCounter);
        activity.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Image> images = (ArrayList<Image>) getIntent().getSerializableExtra(IMAGES);
        if (images == null) images = new ArrayList<>();
        final ArrayList<Image> list = images;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(0, 48, 0, 0);
        counter.setVisibility(getIntent().getBooleanExtra(COUNTER, true) && list.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(counter, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(PreviewActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnClickListener(v -> finish());
                Image image = list.get(position);
                String path = image.getShowPath();
                Glide.with(PreviewActivity.this).load(image.isNetwork() || path == null ? path : new File(path)).into(view);
                container.addView(view, new ViewGroup.LayoutParams(-1, -1));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + list.size());
            }
        });
        int start = getIntent().getIntExtra(POSITION, 0);
        counter.setText((start + 1) + "/" + list.size());
        pager.setCurrentItem(start, false);
        setContentView(root);
    }
}
