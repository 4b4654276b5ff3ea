/*
 * Binds InfoNew entries to rows showing a date, a title and a picture whose on-screen size follows
 * the image itself, with one extra trailing position for a footer. onBindItemViewHolder fills the
 * text and hands the URL to loadImage. loadImage waits for Glide to decode the bitmap, sizes the
 * ImageView to half the screen width at the image's aspect ratio, and sets a bitmap that
 * scaleBitmap has resized to exactly that size. A click on a row reports its adapter position to
 * the base class's onItemClickListener.
 */
package com.quavizo.app.audit.view.main.next.holder;

import util.ScreenUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.List;

public class InfoMainAdapter extends CustomRecyclerView.BaseCustomAdapter {
    private List<InfoNew> items;
    private Activity activity;

    public InfoMainAdapter(Activity activity, List<InfoNew> items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoMainViewHolder holder1 = (InfoMainViewHolder) holder;
        InfoNew i = items.get(position);
        holder1.date.setText(i.getDate());
        holder1.title.setText(i.title);
        // The picture's size is known only once the bitmap arrives, so sizing happens in
        // loadImage's callback rather than here.
        loadImage(activity, i.pic, holder1.pic);
    }

    /**
     * Loads url into a custom target instead of straight into the view, so the view's params can
     * be changed once the bitmap's real size is known. The cast below requires imageView to sit in
     * a LinearLayout parent. Example: on a screen 1080 pixels wide, an 800x600 image gives a ratio
     * of 0.75, a height of (int)(1080*0.75/2) = 405 and a width of 540.
     */
    private void loadImage(final Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 获取ImageView的LayoutParams
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                        // 根据图片宽高比计算高度
                        float aspectRatio = (float) resource.getHeight() / resource.getWidth();
                        // Halving here matches the halved width below, so both sides shrink by the
                        // same factor and the aspect ratio is kept; the int cast truncates.
                        layoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * aspectRatio / 2);

                        // 宽度设为屏幕宽度的一半
                        layoutParams.width = ScreenUtils.getScreenWidth(context) / 2;

                        // The params are set back on the view so it lays out at the new size
                        // before the bitmap goes in.
                        imageView.setLayoutParams(layoutParams);

                        // Rescales the bitmap to the exact view size so the ImageView needs no
                        // further scaling.
                        Bitmap bitmap = scaleBitmap(resource, layoutParams.width, layoutParams.height);

                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Returns the bitmap stretched on each axis to targetWidth by targetHeight; going from 800x600
     * to 540x405, both factors are 0.675. The last createBitmap argument turns on filtering while
     * scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row; the params give full parent width and content height (-1 is
        // MATCH_PARENT, -2 is WRAP_CONTENT).
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493073, parent, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        view.setLayoutParams(layoutParams);
        return new InfoMainViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The one extra position after the items is the footer slot.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index defers to the base class, and only when showFooter is set; every
        // other position is its own view type.
        if (showFooter) {
            if (position == getItemCount()-1)
                return super.getItemViewType(position);
            else
                return position;
        }
        return position;
    }

    class InfoMainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View root;
        public ImageView pic;
        public TextView date;
        public TextView title;

        public InfoMainViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(this);
            pic = itemView.findViewById(R.id.pic);
            date = itemView.findViewById(R.id.holder_info_date);
            title = itemView.findViewById(com.zalradex.tsgame.R.id.title);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener is registered.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
