/*
 * Feeds a ViewPager an effectively endless run of pages built from a finite list of video items.
 * getCount reports Integer.MAX_VALUE, and instantiateItem folds any page index back into the list
 * with a modulo. Each time it inflates a new view, binds its cover image and optional play count,
 * and adds it to the container; destroyItem removes it again. A tap on a cover goes through
 * onItemClicked to the listener registered with setViewPagerOnItemClickListener, carrying the
 * folded list index.
 */
package com.quavizo.app.aprajna.view.game.creator.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.VideoPage;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class AopBannerAdapter extends PagerAdapter {

    interface ItemClickListener {
        void onItemClick(int position);
    }

    private List<VideoPage.VideoItem> items;
    private int loopOffset;
    /**
     * Defaults to false, so the two-argument constructor keeps the play count hidden.
     */
    private boolean showPlayCount = false;

    AopBannerAdapter(boolean showPlayCount, List<VideoPage.VideoItem> items, int loopOffset) {
        this.showPlayCount = showPlayCount;
        this.items = items;
        this.loopOffset = loopOffset;
    }

    AopBannerAdapter(List<VideoPage.VideoItem> items, int loopOffset) {
        this.items = items;
        this.loopOffset = loopOffset;
    }

    @Override
    public int getCount() {
        // The pager treats this count as unbounded, so swiping never reaches an end;
        // instantiateItem maps each page back to a real item.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Requires a non-empty list, since a zero size makes the modulo throw ArithmeticException.
        // Java's remainder keeps the sign, hence the fix-up: with 3 items, page 301 gives 1, and
        // -1 gives -1 + 3 = 2.
        position = position % items.size();
        if (position < 0) {
            position = position + items.size();
        }

        int pos = position;
        // Inflated with no root, so the addView call below is what attaches it to the pager.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_content_bannner, null, false);
        bindItem(view, items.get(pos), pos);

        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);

        return view;
    }

    private void bindItem(View view, VideoPage.VideoItem item, int i) {
        ImageView coverImageView = view.findViewById(R.id.cimg_poster);
        TextView playCountView = view.findViewById(R.id.tv_play_count);


        Glide.with(view.getContext())
                .asBitmap()
                .load(item.pic)
                .centerCrop()
                .transform(new RoundedCornerTransform(view.getContext(), 5))
                .placeholder(R.mipmap.img_placeholder_v_2)
                .into(coverImageView);

        if (showPlayCount) {
            playCountView.setVisibility(View.VISIBLE);
            playCountView.setText(DateUtils.formatCount(item.play_count));
        } else {
            playCountView.setVisibility(View.GONE);
        }

        // The listener captures the folded index i, not the pager position, so clicks always
        // report an index inside the list.
        coverImageView.setOnClickListener(v -> {
            onItemClicked(i, v);
        });

    }

    private AopBannerAdapter.ItemClickListener mListener;

    private void onItemClicked(int position, View view) {
        if (mListener != null) {
            // With loopOffset 2, indices of 2 or more drop by 2 (index 3 reports 1) while 0 and 1
            // pass unchanged; any other offset passes the index as is.
            if (loopOffset == 2) {
                int p = position >= 2 ? position - 2 : position;
                mListener.onItemClick(p);
            } else {
                mListener.onItemClick(position);
            }
        }
    }

    void setViewPagerOnItemClickListener(AopBannerAdapter.ItemClickListener listener) {
        this.mListener = listener;
    }

}
