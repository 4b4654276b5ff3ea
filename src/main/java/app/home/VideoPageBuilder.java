/*
 * Turns a VideoPage into a vertical stack of section views inside a LinearLayout that the caller
 * supplies. populateLayout walks the page's module list in order. It picks a section builder by
 * module id and, for most ids, also by module name. Each builder inflates a section layout, sets
 * or hides its title, and fills it with one child view per VideoItem. Every item view and banner
 * page sends its click to openItem, which either opens a game detail screen or starts video
 * playback. The only shared state is the activity and fragment given to the constructor, used for
 * inflation, image loading and starting screens.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.aprajna.data.VideoPage;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.game.creator.view.AopBannerBinder;
import com.quavizo.app.aprajna.view.game.creator.view.AopBannerView;
import com.quavizo.app.aprajna.view.game.creator.view.AopBannerView2;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.video.VideoPlayActivity;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.utils.NetworkUtils2;

import java.util.List;

import app.util.DensityUtils;

/**
 * The warning is suppressed because every layout here is inflated with a null root; each view gets
 * its parent only when the caller adds it.
 */
@SuppressLint("InflateParams")
public class VideoPageBuilder {
    private BaseFragment fragment;
    private BaseActivity activity;

    /**
     * Both arguments are stored as given. populateLayout draws nothing while the fragment is null,
     * and the activity backs every inflater, Glide request and navigation call.
     */
    public VideoPageBuilder(BaseFragment baseFragment, BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.fragment = baseFragment;
    }

    /**
     * Rebuilds parent from videoPage.module, adding at most one section view per module in list
     * order. The first guard returns before removeAllViews, so when NetworkUtils2.isAvailable is
     * false or the fragment is null, the sections already shown stay in place. A null or empty
     * module list, by contrast, returns after removeAllViews and leaves parent empty.
     */
    public void populateLayout(LinearLayout parent, VideoPage videoPage) {
        if (!NetworkUtils2.isAvailable(this.activity) || this.fragment == null) {
            return;
        }
        parent.removeAllViews();
        List<MainPage.Module> list = videoPage.module;
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MainPage.Module module = list.get(i);
            // the first module is shown without its title
            boolean first = i == 0;
            // A module adds nothing in three cases: its id is not 1 to 5, its item list is null or
            // empty, or its name is neither "a" nor "b" where the id checks the name. Because
            // first is tied to index 0 and not to the first view actually added, a skipped first
            // module means the next section that is added keeps its title.
            switch (module.id) {
                // Id 1 reads lunbo: "a" builds the AopBannerView banner and "b" builds the
                // AopBannerView2 banner.
                case 1:
                    if (videoPage.lunbo != null && videoPage.lunbo.size() > 0) {
                        if (module.name.equals("a")) {
                            parent.addView(buildBannerSection(videoPage.lunbo, module.title, first));
                            break;
                        } else if (module.name.equals("b")) {
                            parent.addView(buildBannerSectionAlt(videoPage.lunbo, module.title, first));
                            break;
                        }
                    }
                    break;
                // Id 2 reads tuijian1: "a" builds a LinearLayout row with play counts hidden, and
                // "b" builds a three-column flexbox grid.
                case 2:
                    if (videoPage.tuijian1 != null && videoPage.tuijian1.size() > 0) {
                        if (module.name.equals("a")) {
                            parent.addView(buildIconRow(videoPage.tuijian1, module.title, first));
                            break;
                        } else if (module.name.equals("b")) {
                            parent.addView(buildFlexSection(videoPage.tuijian1, module.title, first));
                            break;
                        }
                    }
                    break;
                // Id 3 reads tuijian2 and never checks the module name; it always builds the
                // two-column flexbox grid.
                case 3:
                    if (videoPage.tuijian2 != null && videoPage.tuijian2.size() > 0) {
                        parent.addView(buildFlexSectionSmall(videoPage.tuijian2, module.title, first));
                        break;
                    }
                    break;
                // Id 4 reads tuijian3: "a" builds a row using the selected item layout with play
                // counts shown, and "b" builds a row using the item_2 layout with counts hidden.
                case 4:
                    if (videoPage.tuijian3 != null && videoPage.tuijian3.size() > 0) {
                        if (module.name.equals("a")) {
                            parent.addView(buildIconRowSelected(videoPage.tuijian3, module.title, first));
                            break;
                        } else if (module.name.equals("b")) {
                            parent.addView(buildIconRowAlt(videoPage.tuijian3, module.title, first));
                            break;
                        }
                    }
                    break;
                // Id 5 reads tuijian4: "a" builds a flexbox of text-only items, and "b" builds
                // stacked detail rows with image, count and summary.
                case 5:
                    if (videoPage.tuijian4 != null && videoPage.tuijian4.size() > 0) {
                        if (module.name.equals("a")) {
                            parent.addView(buildTextFlexSection(videoPage.tuijian4, module.title, first));
                            break;
                        } else if (module.name.equals("b")) {
                            parent.addView(buildDetailRow(videoPage.tuijian4, module.title, first));
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The title is hidden for the first module. Otherwise it shows the module title, or a fixed
     * fallback when that title is null or empty. The binder gets false and bindBanner. Its
     * callback passes a page position that onBannerItemClick looks up in the same bannerList, so
     * that position must be a valid index into the list.
     */
    private View buildBannerSection(final List<VideoPage.VideoItem> bannerList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_1, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(str)) {
                title.setText(str);
            } else {
                title.setText("人气看点");
            }
        }
        AopBannerView bannerView = (AopBannerView) inflate.findViewById(R.id.aopBannerView);
        new AopBannerBinder(activity, bannerList, bannerView, false).bindBanner(position -> onBannerItemClick(bannerList, position));
        return inflate;
    }

    /**
     * Uses the same title rule as buildBannerSection, with three differences: it inflates
     * item_video_layout_2, casts the aopBannerView view to AopBannerView2, and passes true to the
     * binder before calling bindBannerV2. Clicks go through openBannerPageItem.
     */
    private View buildBannerSectionAlt(final List<VideoPage.VideoItem> bannerList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_2, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(str)) {
                title.setText(str);
            } else {
                title.setText("人气看点");
            }
        }
        AopBannerView2 aopBannerView2 = (AopBannerView2) inflate.findViewById(R.id.aopBannerView);
        new AopBannerBinder(activity, bannerList, aopBannerView2, true).bindBannerV2(position -> openBannerPageItem(bannerList, position));
        return inflate;
    }

    /**
     * Inflates item_video_layout_3 and appends one buildGridItem view per video, with no cap on
     * the count. It uses item_video_layout_2_item and false, so the play count is filled in but
     * hidden.
     */
    private View buildIconRow(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_3, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.linearLayout2);
        for (int i = 0; i < videoList.size(); i++) {
            linearLayout2.addView(buildGridItem(activity, videoList.get(i), R.layout.item_video_layout_2_item, false));
        }
        return inflate;
    }

    /**
     * Shared by the three row sections. The layout resource i must contain item_img, text1 and
     * text2. The image loads only while the network is available, and otherwise keeps whatever the
     * layout shows. When it loads, the bitmap is center-cropped, passed through
     * RoundedCornerTransform with argument 5, and shows img_placeholder_v_1 until loaded. text2
     * always receives the formatted play count; visible only decides whether it is shown.
     */
    private View buildGridItem(Activity activity, final VideoPage.VideoItem videoList, int i, boolean visible) {
        View inflate = LayoutInflater.from(activity).inflate(i, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.item_img);
        TextView textView = (TextView) inflate.findViewById(R.id.text1);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text2);
        if (NetworkUtils2.isAvailable(activity)) {
            Glide.with(activity).asBitmap().load(videoList.pic).centerCrop().transform(new RoundedCornerTransform(activity, 5)).placeholder(R.mipmap.img_placeholder_v_1).into(imageView);
        }
        textView.setText(videoList.getGamename());
        textView2.setText(DateUtils.formatCount(videoList.play_count));
        if (visible) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        inflate.setOnClickListener(v -> onGridItemClick(videoList, v));
        return inflate;
    }

    /**
     * Fills a flexbox with buildFlexItem views in three columns with 10 dp taken off each item's
     * width, and shows play counts.
     */
    private View buildFlexSection(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_1_1, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        FlexboxLayout flexboxLayout = (FlexboxLayout) inflate.findViewById(R.id.flexboxLayout);
        for (int i = 0; i < videoList.size(); i++) {
            flexboxLayout.addView(buildFlexItem(activity, videoList.get(i), R.layout.item_video_layout_1_1_item, true, 3, 10));
        }
        return inflate;
    }


    /**
     * i3 sets the column count and i4 the spacing in dp. Integer division drops any remainder of
     * the screen width. For example, on a 1080-pixel screen where dp2px turns 1 dp into 3 px: with
     * 3 and 10 the width is 360 and the item is 360 - 30 = 330 px. With 2 and 15 the item is 540 -
     * 45 = 495 px.
     */
    private View buildFlexItem(Activity activity, final VideoPage.VideoItem videoList, int i, boolean visible, int i3, int i4) {
        // screen width split into i3 columns, minus i4 dp of spacing
        int width = DensityUtils.getScreenWidth(activity) / i3;
        View inflate = LayoutInflater.from(activity).inflate(i, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.item_img);
        TextView textView = (TextView) inflate.findViewById(R.id.text1);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text2);
        if (NetworkUtils2.isAvailable(activity)) {
            Glide.with(activity).asBitmap().load(videoList.pic).centerCrop().transform(new RoundedCornerTransform(activity, 5)).placeholder(R.mipmap.img_placeholder_v_1).into(imageView);
        }
        textView.setText(videoList.getGamename());
        textView2.setText(DateUtils.formatCount(videoList.play_count));
        if (visible) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        inflate.setOnClickListener(v -> onFlexItemClick(videoList, v));
        // The params must be FlexboxLayout.LayoutParams because the caller adds this view to a
        // FlexboxLayout. The height -2 is WRAP_CONTENT, so only the width is fixed.
        inflate.setLayoutParams(new FlexboxLayout.LayoutParams(width - DensityUtils.dp2px(activity, i4), -2));
        return inflate;
    }

    /**
     * Matches buildFlexSection except for the small item layout, two columns and 15 dp of spacing
     * per item.
     */
    private View buildFlexSectionSmall(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_1_1, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        FlexboxLayout flexboxLayout = (FlexboxLayout) inflate.findViewById(R.id.flexboxLayout);
        for (int i = 0; i < videoList.size(); i++) {
            flexboxLayout.addView(buildFlexItem(activity, videoList.get(i), R.layout.item_video_layout_1_1_item_small, true, 2, 15));
        }
        return inflate;
    }

    /**
     * Matches buildIconRow except for the selected item layout, and passes true so each item's
     * play count is visible.
     */
    private View buildIconRowSelected(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_3, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.linearLayout2);
        for (int i = 0; i < videoList.size(); i++) {
            linearLayout2.addView(buildGridItem(activity, videoList.get(i), R.layout.item_video_layout_2_item_selected, true));
        }
        return inflate;
    }

    /**
     * Matches buildIconRow except for the item_2 layout, with play counts hidden.
     */
    private View buildIconRowAlt(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_3, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.linearLayout2);
        for (int i = 0; i < videoList.size(); i++) {
            linearLayout2.addView(buildGridItem(activity, videoList.get(i), R.layout.item_video_layout_2_item_2, false));
        }
        return inflate;
    }

    /**
     * Text items get no explicit layout params, so their size comes from
     * item_video_layout_1_1_item_1 and not from the column math in buildFlexItem.
     */
    private View buildTextFlexSection(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_1_1, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        FlexboxLayout flexboxLayout = (FlexboxLayout) inflate.findViewById(R.id.flexboxLayout);
        for (int i = 0; i < videoList.size(); i++) {
            flexboxLayout.addView(buildTextItem(activity, videoList.get(i)));
        }
        return inflate;
    }

    /**
     * Inflates item_video_layout_4 and stacks one buildDetailItem view per video in linearLayout2.
     */
    private View buildDetailRow(List<VideoPage.VideoItem> videoList, String str, boolean isFirst) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_video_layout_4, (ViewGroup) null, false);
        TextView title = (TextView) inflate.findViewById(com.zalradex.tsgame.R.id.title);
        if (isFirst) {
            title.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(str)) {
            title.setText("人气看点");
        } else {
            title.setText(str);
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.linearLayout2);
        for (int i = 0; i < videoList.size(); i++) {
            linearLayout2.addView(buildDetailItem(activity, videoList.get(i)));
        }
        return inflate;
    }

    /**
     * Shows only the game name in item_text. There is no image, and therefore no network check.
     */
    private View buildTextItem(Activity activity, final VideoPage.VideoItem videoList) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_video_layout_1_1_item_1, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.item_text)).setText(videoList.getGamename());
        inflate.setOnClickListener(v -> onTextItemClick(videoList, v));
        return inflate;
    }

    /**
     * Loads the image the same way as buildGridItem. text2 shows the formatted count followed by a
     * fixed suffix and is always visible. text3 is hidden when game_summary is null or empty, so
     * the row keeps no blank summary line.
     */
    private View buildDetailItem(Activity activity, final VideoPage.VideoItem videoList) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_video_layout_2_item_3, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.item_img);
        TextView textView = (TextView) inflate.findViewById(R.id.text1);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text2);
        TextView textView3 = (TextView) inflate.findViewById(R.id.text3);
        if (NetworkUtils2.isAvailable(activity)) {
            Glide.with(activity).asBitmap().load(videoList.pic).centerCrop().transform(new RoundedCornerTransform(activity, 5)).placeholder(R.mipmap.img_placeholder_v_1).into(imageView);
        }
        textView.setText(videoList.getGamename());
        textView2.setText(DateUtils.formatCount(videoList.play_count) + "播放");
        if (TextUtils.isEmpty(videoList.game_summary)) {
            textView3.setVisibility(View.GONE);
        } else {
            textView3.setText(videoList.game_summary);
            textView3.setVisibility(View.VISIBLE);
        }
        textView2.setVisibility(View.VISIBLE);
        inflate.setOnClickListener(v -> onDetailItemClick(videoList, v));
        return inflate;
    }

    // items without a video open the game detail page, the rest play the video
    private void openItem(VideoPage.VideoItem videoList) {
        if (TextUtils.isEmpty(videoList.video_url)) {
            FragmentHolderActivity.startFragmentInActivity(activity, AopGameDetailInfoFragment.newInstance(videoList.gameid, videoList.game_type));
        } else {
            VideoPlayActivity.start(activity, videoList.video_url, videoList.video_pic);
        }
    }

    /**
     * The four item click handlers ignore the clicked view and only forward their item, so every
     * item type opens the same way.
     */
    private void onGridItemClick(VideoPage.VideoItem videoList, View view) {
        openItem(videoList);
    }

    private void onDetailItemClick(VideoPage.VideoItem videoList, View view) {
        openItem(videoList);
    }

    private void onTextItemClick(VideoPage.VideoItem videoList, View view) {
        openItem(videoList);
    }

    private void onFlexItemClick(VideoPage.VideoItem videoList, View view) {
        openItem(videoList);
    }

    /**
     * position indexes the bannerList captured when the banner was bound. An index outside that
     * list makes List.get throw IndexOutOfBoundsException.
     */
    private void onBannerItemClick(List<VideoPage.VideoItem> bannerList, int position) {
        openItem(bannerList.get(position));
    }

    /**
     * Gives the same result as onBannerItemClick; it serves the AopBannerView2 section built by
     * buildBannerSectionAlt.
     */
    private void openBannerPageItem(List<VideoPage.VideoItem> bannerList, int position) {
        VideoPage.VideoItem videoList = bannerList.get(position);
        openItem(videoList);
    }
}
