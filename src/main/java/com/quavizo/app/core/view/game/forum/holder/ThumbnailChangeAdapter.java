/*
 * Shows the thumbnails of a forum post being edited. Entries with type 1 use the add-button
 * layout, and all other entries use the image layout with a change button. Tapping an image
 * previews every non-type-1 entry, tapping add opens the multi-image selector for the remaining
 * slots, and tapping change passes the entry back to ForumChangeFragment. The list given to the
 * constructor is kept and changed in place by the add and remove methods, and none of them
 * notifies the RecyclerView.
 */
package com.quavizo.app.core.view.game.forum.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.PreviewActivity;
import com.donkingliang.imageselector.entry.Image;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.view.game.forum.ForumChangeFragment;
import com.quavizo.app.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import imagepicker.ImageSelectorHelper;

import app.util.ToastUtils;

public class ThumbnailChangeAdapter extends RecyclerView.Adapter<ThumbnailChangeAdapter.ThumbnailHolder> {

    private final boolean enabled = false;

    private Activity activity;
    private List<ThumbnailBean> thumbnails;
    /**
     * onAddClick counts getItemCount() - 1 against this limit, so one list entry is taken to be
     * the add slot rather than a picture.
     */
    private int maxCount = 9;

    private BaseFragment fragment;

    /**
     * getActivity() is read only once, here, so the adapter keeps whatever activity the fragment
     * had at construction, which is null if the fragment was not yet attached.
     */
    public ThumbnailChangeAdapter(BaseFragment base, List<ThumbnailBean> thumbnails) {
        this.thumbnails = thumbnails;
        this.activity = base.getActivity();
        this.fragment = base;
        this.maxCount = 9;
    }

    public ThumbnailChangeAdapter(BaseFragment base, List<ThumbnailBean> thumbnails, int maxCount) {
        this.thumbnails = thumbnails;
        this.activity = base.getActivity();
        this.fragment = base;
        this.maxCount = maxCount;
    }

    @NonNull
    private static Image toPreviewImage(ThumbnailBean b) {
        Image image = new Image();
        // Type 0 takes the local URL and type 1 the http URL. Any other type returns the Image
        // untouched after construction.
        if (b.getImageType() == 0) {
            image.g(0);
            image.f(b.getLocalUrl());
        } else if (b.getImageType() == 1) {
            image.g(1);
            image.f(b.getHttpUrl());
        }
        return image;
    }

    class ThumbnailHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView changeButton;
        private ImageView addButton;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);

            changeButton = itemView.findViewById(R.id.iv_change);
            addButton = itemView.findViewById(R.id.btn_add);
        }
    }

    private void onAddClick(View view) {
        // With maxCount 9 and 4 items (3 pictures plus the add slot), count is 9 - 3 = 6 further
        // pictures. With 10 items the warning toast is shown instead.
        if (getItemCount() - 1 < maxCount) {
            int count = maxCount - (getItemCount() - 1);
            //调起多图
            ImageSelectorHelper.openSelector(activity, 17, false, count);
        } else {
            ToastUtils.showWarning(activity, "亲，最多只能选取" + maxCount + "张图片哦~");
        }
    }

    private void onImageClick(ThumbnailBean bean, int pos, View view) {
        if (bean.getType() != 1) {
            // Type-1 entries are skipped, and pos is passed on unchanged as the starting index of
            // the preview.
            List<ThumbnailBean> thumbnails = getThumbnails();
            ArrayList<Image> images = new ArrayList<>();
            for (ThumbnailBean t : thumbnails) {
                if (t.getType() == 1) {
                    continue;
                }
                images.add(toPreviewImage(t));
            }
            PreviewActivity.A(activity, images, true, pos, true);
        }
    }

    private void onChangeClick(ThumbnailBean bean, int pos, View view) {
        // The instanceof check already rejects null. Removal is only forwarded when the host is
        // ForumChangeFragment; any other fragment ignores the tap.
        if (this.fragment != null && fragment instanceof ForumChangeFragment) {
            ((ForumChangeFragment) this.fragment).onThumbnailRemove(bean, pos);
        }
    }

    public void addThumbnail(ThumbnailBean thumbnailBean) {
        thumbnails.add(thumbnailBean);
    }

    public void addThumbnails(List<ThumbnailBean> images) {
        if (thumbnails == null) {
            thumbnails.addAll(0, images);
        } else {
            // Inserts before the last element, so the trailing entry stays at the end. For
            // example, with size 3 the new images go in at index 2.
            thumbnails.addAll(thumbnails.size() - 1, images);
        }
    }

    public void removeThumbnail(int pos) {
        thumbnails.remove(pos);
    }

    @Override
    public int getItemCount() {
        return thumbnails == null ? 0 : thumbnails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 maps to view type 1, and every other type maps to 2. onCreateViewHolder and
        // bindItem both branch on these two values.
        if (thumbnails.get(position).getType() == 1) {
            return 1;
        }
        return 2;
    }

    public List<ThumbnailBean> getThumbnails() {
        return thumbnails;
    }

    /**
     * Scans in order and returns true at the first type-1 entry. An empty list gives false.
     */
    public boolean hasVideo() {
        for (ThumbnailBean t : thumbnails) {
            if (t.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        bindItem(holder, thumbnails.get(position), position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailHolder holder = null;
        if (viewType == 1) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied to the item view.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_forum_thumbnail_item_video, null);
            holder = new ThumbnailHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_forum_thumbnail_item, null);
            holder = new ThumbnailHolder(view);
        }
        return holder;
    }

    public void bindItem(ThumbnailHolder viewHolder, ThumbnailBean item, int position) {
        if (getItemViewType(position) == 1) {
            //加号按钮
            viewHolder.addButton.setOnClickListener(v -> onAddClick(v));
        } else if (getItemViewType(position) == 2) {
            //正常的thumbnail
            if (item.getImageType() == 0) {
                ImageLoader2.loadLocalImage(activity, item.getLocalUrl(), viewHolder.image);
            } else {
                ImageLoader2.loadImage(activity, item.getHttpUrl(), viewHolder.image);
            }
            viewHolder.changeButton.setVisibility(View.VISIBLE);

            viewHolder.image.setOnClickListener(view -> onImageClick(item, position, view));
            // The position captured at bind time is what onThumbnailRemove receives. It only
            // changes when this row is bound again.
            viewHolder.changeButton.setOnClickListener(view -> onChangeClick(item, position, view));
        }
    }
}
