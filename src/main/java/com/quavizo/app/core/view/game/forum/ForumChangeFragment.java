/*
 * Lets a signed-in user edit an existing forum topic, fetched by its tid, or reopen a saved local
 * draft, then resubmit it with a title, category, styled body and pictures. The body's styling
 * lives in styledChars, a list that mirrors the editor text one character at a time.
 * contentWatcher keeps that list in step with each edit, and refreshEditorSpans rebuilds the bold,
 * italic, underline and emoji image spans from it after every change. Pictures flow from the
 * thumbnail adapter into imageItems through syncImageItems. Submitting converts the body to HTML,
 * compresses and uploads new local pictures, and polls every 500 ms until each has a server file
 * name; only then does it call submitPost.
 */
package com.quavizo.app.core.view.game.forum;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.quavizo.app.core.data.model.forum.ForumDetailVo;
import com.quavizo.app.core.data.model.forum.ForumGameDetailVo;
import com.quavizo.app.core.data.model.forum.ForumImageUploadVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.view.game.forum.holder.CategoryItemHolder;
import com.quavizo.app.core.view.game.forum.holder.EmoItemHolder;
import com.quavizo.app.core.view.game.forum.holder.ThumbnailChangeAdapter;
import com.quavizo.app.core.view.game.forum.tool.HtmlUtils;
import com.quavizo.app.core.view.game.forum.tool.ToolPopupWindow;
import com.quavizo.app.core.vm.game.ForumViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import config.PageConfig;
import ui.dialog.BottomInputDialog;
import app.eventbus.EventMessage;
import keyboard.KeyboardUtil;
import app.model.ImageSelectEvent;
import user.UserManager;
import app.util.ResourceUtils;
import app.util.ToastUtils;

/**
 * Fragment whose lifecycle drives everything: initView wires the views and starts the category,
 * draft, topic and game requests, and the overridden pop() decides whether leaving needs a
 * confirmation first.
 */
public class ForumChangeFragment extends BaseFragment<ForumViewModel> implements View.OnClickListener {
    private RecyclerView thumbnailRecycler;
    RecyclerView recyclerCate;
    TextView backText;
    private BaseRecyclerAdapter cateAdapter;
    String gameId;
    String gameName;
    String gameIcon;
    String categoryId;
    String topicId;
    private LinearLayout layoutContent;
    LinearLayout toolsLayout;
    View emoPopupView;
    ShapeableImageView imgIcon;
    TextView txtName;
    EditText etTitle;
    EditText et;
    ToolPopupWindow popupWindow;
    private BaseRecyclerAdapter emoAdapter;
    private int lastUsableHeight;
    TextView tv_title_count;
    ImageView imgClear;
    NestedScrollView scrollView;
    LinearLayout toolBtn;
    ImageView emoIcon;
    RecyclerView emoRecycler;
    /**
     * Holds the picture thumbnails plus a type-1 add tile; imageItems is rebuilt from its list
     * whenever that list changes.
     */
    private ThumbnailChangeAdapter thumbnailAdapter;

    /**
     * Limits checked by onSubmitClick and shown by the "n/max" counters, which turn red at or
     * above them.
     */
    int titleMaxLength = 40;
    int contentMaxLength = 1000;
    /**
     * Height of the window area hidden below the visible frame, recomputed on each global layout;
     * while the keyboard is up this is its height.
     */
    int keyboardHeight = 0;
    /**
     * Editor offset where the last emoji was inserted, moved past the tag once it is in.
     */
    int cursorPosition;
    /**
     * Parallel lists rebuilt by compressAndUpload: compressKeys.get(i) is the tag of the item
     * whose file is compressFiles.get(i), and after compression the same index pairs each
     * compressed file with that tag for upload.
     */
    List<File> compressFiles = new ArrayList<>();
    List<String> compressKeys = new ArrayList<>();
    /**
     * True when the title lacked focus at the last layout change; only then is the body scrolled
     * back to the caret after the keyboard closes.
     */
    boolean scrollToCursor = false;
    /**
     * Emoji resource names for the emoji grid, filled in initView.
     */
    List<String> emoNames = new ArrayList<>();
    /**
     * One entry per thumbnail, add tile included, tagged "img0", "img1" and so on by position; the
     * tag is sent with each upload and matched against the returned flag to store the server file
     * name.
     */
    List<ForumImageItem> imageItems = new ArrayList<>();
    /**
     * Inline emoji and image tags in the body. refreshEditorSpans turns each tag into an ImageSpan
     * while it is still in the text, and marks the item inactive for good once the tag is gone.
     */
    List<ForumImageItem> richItems = new ArrayList<>();
    /**
     * Polling ticks in the current upload round. A nonzero value means a round or its submit
     * request is still running, which makes compressAndUpload return at once.
     */
    int uploadWaitTicks = 0;
    /**
     * Pictures still waiting for an upload answer; used only for the loading message.
     */
    int pendingUploadCount = 0;
    private final Object uploadLock = new Object();
    /**
     * False only while refreshEditorSpans is rewriting the editor.
     */
    boolean watcherEnabled = true;

    // 格式样式状态
    List<StyledChar> styledChars = new ArrayList<>();
    /**
     * 内容输入框监听器
     */
    TextWatcher contentWatcher = new TextWatcher() {
        // Only logs; all bookkeeping happens in onTextChanged and afterTextChanged.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            Log.i("myWatcher", "beforeTextChanged start-" + s);
            Log.i("myWatcher","beforeTextChanged start-" + start+"++after-"+after+"++count-"+count);
        }

        // Keeps styledChars aligned with the editor text, so that index i of the list describes
        // character i. A change replaces `before` characters at `start` with `count` new ones.
        // Only the growing and shrinking cases are handled, so an equal-length replacement leaves
        // the list as it was.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("myWatcher", "onTextChanged start-" + start+"++before-"+before+"++count-"+count);
            Log.i("myWatcher", "meTextStyleList 长度 " + styledChars.size());
            if (count > before) {
                Log.i("myWatcher", "et_long.getSelectionStart()"+et.getSelectionStart());
                Log.i("myWatcher", "从索引 " + start + " 开始新增了 " + (count - before) + " 个字符   " + s);
                // The new characters are the slice from start + before to start + count, i.e. the
                // part beyond the replaced length. Typing "b" after "a" gives start 1, before 0,
                // count 1, and adds "b".
                CharSequence addContent = s.subSequence(start + before, start + count);
                Log.i("myWatcher","新增内容:"+ addContent);

                char[] ca = addContent.toString().toCharArray();
                //表情新增逻辑
                if (addContent.toString().contains("emoji_")) {
                    for (int i = 0; i < ca.length; i++) {
                        StyledChar sc = new StyledChar(ca[i]);
                        styledChars.add(i + start, sc);
                    }
                    Log.i("myWatcher", "meTextStyleList 长度 结束 " + styledChars.size());
                    return;
                }else{
                //文本新增逻辑
                    for (int i = 0; i < ca.length; i++) {
                        StyledChar sc = new StyledChar(ca[i]);
                        sc.setBold(boldOn);
                        sc.setItalic(italicOn);
                        sc.setUnderline(underlineOn);
                        styledChars.add(i + start,sc);
                    }
                    Log.i("myWatcher","新增meTextStyleList:"+styledChars.size());

                    StringBuilder s2 = new StringBuilder();
                    for (StyledChar styledChar : styledChars) {
                        s2.append(styledChar.getCharacter());
                    }
                    Log.i("myWatcher","onTextChanged 结束 s2:"+s2);
                }
            } else if (count < before) {
                Log.i("myWatcher", "从索引 " + start + " 开始删除了 " + before + " 个字符   " + s.toString());
                // 删除逻辑
                for (int i = start + before - 1; i >= start + count; i--) {
                        try {
                            Log.i("myWatcher", "i:"+i);
                            Log.i("myWatcher", "  删除"+styledChars.get(i).character);
                            styledChars.remove(styledChars.get(i));
                        } catch (Exception e) {
                            break;
                        }
                }
                Log.i("myWatcher", "删除meTextStyleList:"+styledChars.size());
            }
            Log.i("myWatcher", "meTextStyleList 长度 结束 " + styledChars.size());
        }

        // refreshEditorSpans sets the editor text, which would call straight back into this method
        // if the watcher stayed attached. It detaches the watcher for that call and re-attaches it
        // afterwards.
        @Override
        public void afterTextChanged(Editable s) {
            // The counter is hidden while the body is empty.
            tvCount.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            // The counter reads "n/1000", and the color span stops 5 characters before the end so
            // it covers only n. For "12/1000" (7 characters) the span is 0..2. It turns red once n
            // reaches contentMaxLength.
            SpannableString hint = new SpannableString(s.length()+"/"+contentMaxLength);
            if (s.length()>=contentMaxLength){
                hint.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, hint.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            }else {
                hint.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, hint.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            }
            tvCount.setText(hint);
            Log.i("ForumPostLongFragment", "et_long afterTextChanged: "+s.toString());

            refreshEditorSpans();

        }
    };

    List<ForumCategoryVo.DataBean> categories = new ArrayList<>();

    long draftId = 0;
    /**
     * Most pictures allowed. The adapter receives it, and syncImageItems trims the strip back to
     * it.
     */
    private int maxImageCount = 9;
    /**
     * Whether the emoji grid is open. showTools and emoKeyboard use it to hide the style button
     * while the grid is showing.
     */
    boolean emoShown = false;
    /**
     * Style toggles that contentWatcher applies to newly typed characters; the popup icons mirror
     * them.
     */
    boolean boldOn = false;
    boolean italicOn = false;
    /**
     * Caret offset that onLayoutChanged uses instead of the live selection while
     * pendingCursorScroll is true.
     */
    int savedOffset = 0;
    int savedSelection = 0;
    /**
     * Stays -1 until loadCategories selects the first visible category; submitPost sends it as
     * cate_id.
     */
    int selectedCategoryId = -1;
    /**
     * Called when the keyboard opens. It hides the tool row and shortens the content by the
     * keyboard's height, so a 2200 px content area with delta 900 becomes 1300 px. showTools
     * undoes this by restoring MATCH_PARENT.
     */
    private void shrinkContentHeight(int delta) {
        toolsLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutContent.getLayoutParams();
        lp.height = layoutContent.getHeight() - delta;
        layoutContent.setLayoutParams(lp);
    }
    /**
     * Adds one style span over [start, end) unless a StyleSpan of the same style already overlaps
     * that range. A span of a different style, such as BOLD beside BOLD_ITALIC, does not block it.
     */
    private void applyStyleSpan(SpannableStringBuilder ssb, int start, int end, int style) {
        StyleSpan remove[] = ssb.getSpans(start, end, StyleSpan.class);
        for (StyleSpan styleSpan : remove) {
            if(styleSpan.getStyle()==style){
                return;
            }
        }
        ssb.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     * Same rule for underline: any UnderlineSpan already overlapping the range blocks a new one.
     */
    private void applyUnderlineSpan(SpannableStringBuilder ssb, int start, int end) {
        UnderlineSpan remove[] = ssb.getSpans(start, end, UnderlineSpan.class);
        if (remove.length > 0) {
            return;
        }
        ssb.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    boolean underlineOn = false;
    /**
     * When true, pop() leaves at once without the exit prompt. It is set by a draft save, a
     * successful submit, the discard choice, and moving on to the next editor.
     */
    boolean skipExitConfirm = false;
    /**
     * Removes thumbnail pos and renumbers imageItems from the remaining thumbnails, so the tags
     * run "img0" to "imgN" by position again. The items are new objects, so any picUrl or file
     * name stored on the old ones is dropped.
     */
    private void removeThumbnail(int pos){
        thumbnailAdapter.removeThumbnail(pos);
        List<ThumbnailBean> data =  thumbnailAdapter.getThumbnails();
        imageItems.clear();
        for (int i = 0; i < data.size(); i++) {

            ForumImageItem fj = new ForumImageItem();
            fj.setLocalPath(data.get(i).getLocalUrl());
            fj.setTag("img"+i);
            imageItems.add(fj);
        }
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the game's name and icon for the header. A non-null suffix is added in parentheses,
     * so name "Star" with suffix "Beta" shows "Star(Beta)". A failure only hides the loading
     * dialog.
     */
    private void loadGameDetail(){
        if (HttpClient != null) {
            Map<String, String> map = new TreeMap<>();
            map.put("gameid",gameId);
            HttpClient.getGameDetail(map, new DataCallback<ForumGameDetailVo>() {
                @Override
                public void onSuccess(ForumGameDetailVo vo) {
                    dismissLoading();
                    if (vo.isStateOK()) {
                        ForumGameDetailVo gameDetailData = vo.getData();
                        if (gameDetailData != null) {
                            if (gameDetailData.getSuffix()!=null){
                                txtName.setText(gameDetailData.getGamename() + "(" + gameDetailData.getSuffix() + ")");
                            }else{
                                txtName.setText(gameDetailData.getGamename());
                            }
                            // The placeholder image shows while loading and also replaces an icon
                            // that fails to load.
                            Glide.with(_mActivity).load(gameDetailData.getGameicon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(imgIcon);
                        }
                    } else {
                        ToastUtils.showError(vo.getMsg());
                    }

                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoading();
                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }
            });
        }
    }
    /**
     * Turns server picture URLs into thumbnails with imageType 1 and httpUrl set.
     * onThumbnailRemove and submitPost treat that form as already on the server, while local picks
     * use imageType 0 and localUrl. A null list gives an empty list.
     */
    private static List<ThumbnailBean> toThumbnailBeans(List<String> httpUrls) {
        List<ThumbnailBean> list = new ArrayList<>();
        if (httpUrls == null) return list;
        for (String url : httpUrls) {
            ThumbnailBean bean = new ThumbnailBean();
            bean.setType(0);
            bean.setImageType(1);
            bean.setHttpUrl(url);
            list.add(bean);
        }
        return list;
    }


    /**
     * LitePal record loaded by loadDraft. When it is non-null, saveDraft overwrites it and a
     * successful submit deletes it.
     */
    ForumDraftsBean draft;
    /**
     * Body HTML built by compressAndUpload and sent by submitPost as "content".
     */
    String htmlContent;
    /**
     * Polling timer of the current upload round, cancelled on timeout, submit and fragment
     * destruction.
     */
    Timer uploadTimer;

    /**
     * Uploads one compressed file under its item tag. The reply's flag is compared with the
     * imageItems tags, and the matching item gets the server pic_url and file name. A non-empty
     * picUrl is what compressAndUpload and its timer treat as done. Failures leave the item
     * pending, so the timer eventually reports a timeout.
     */
    private void uploadImage(String img, File f){
        if (HttpClient != null) {
            HttpClient.uploadForumImage(img, f, new DataCallback<ForumImageUploadVo>() {
                @Override
                public void onSuccess(ForumImageUploadVo vo) {
                    if (vo.isStateOK()) {
                        ForumImageUploadVo upVo = vo.getData();
                        String flag = upVo.getFlag();
                        for (ForumImageItem item : imageItems) {
                            if (item.getTag().equals(flag)) {
                                item.setPicUrl(upVo.getPic_url());
                                item.setFileName(upVo.getFilename());
                            }
                        }
                        // Counts down once per successful answer. With 3 uploads, the first answer
                        // leaves 2 and the loading text reads that number. The last one shows
                        // nothing here, because the timer then submits.
                        pendingUploadCount--;
                        if (pendingUploadCount!=0){
                            _mActivity.runOnUiThread(() ->  {
                                showLoading("还有"+pendingUploadCount+"张待上传...");
                            });
                        }
                    } else {
                        ToastUtils.showError(vo.getMsg());
                    }
                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }



    /**
     * Loads post categories, keeps only those with only_show == 0, preselects the first and hands
     * the list to the category strip. Results are appended to categories rather than replacing it.
     */
    private void loadCategories(){
        if (HttpClient!=null){
            HttpClient.getCategoryData(new DataCallback<ForumCategoryVo>() {
                @Override
                public void onSuccess(ForumCategoryVo vo) {
                    if (vo.isStateOK()){
                        List<ForumCategoryVo.DataBean> data = vo.getData();
                        if (!data.isEmpty()){
                            for (ForumCategoryVo.DataBean datum : data) {
                                if (datum.getOnly_show() == 0) {
                                    categories.add(datum);
                                }
                            }
                            // If nothing survives the filter, the strip stays empty and
                            // selectedCategoryId stays -1.
                            if (categories.isEmpty()) return;
                            categories.get(0).setClick(true);
                            selectedCategoryId =categories.get(0).getCate_id();
                            cateAdapter.clearData();
                            cateAdapter.addData(categories);
                        }

                    }
                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }
    /**
     * Topic returned by getForumDetail.
     */
    ForumDetailVo detailVo;
    /**
     * Latest styled copy of the body built by refreshEditorSpans; saveDraft takes its first 60
     * characters as the draft tip.
     */
    SpannableStringBuilder spannedContent;

    /**
     * Loads the topic being edited and fills the form. Server pictures become thumbnails and the
     * title is set. The HTML body is parsed, its images are swapped for "[IMAGEn]" text tags, and
     * it is shown with per-character styles rebuilt from the parsed spans.
     */
    private void loadForumDetail(){
        if (HttpClient != null) {
            Map<String, String> map = new TreeMap<>();
            map.put("tid",topicId);
            HttpClient.getForumDetail(map, new DataCallback<ForumDetailVo>() {
                @Override
                public void onSuccess(ForumDetailVo vo) {
                    dismissLoading();
                    if (vo.isStateOK()) {
                        detailVo = vo.getData();
                        if (detailVo!=null) {
                            List<String> pic = detailVo.getPic();
                            if (!pic.isEmpty()) {
                                List<ThumbnailBean> beans = toThumbnailBeans(pic);
                                // imageItems is numbered here by thumbnail position and rebuilt
                                // the same way by syncImageItems once the add tile is appended.
                                imageItems.clear();
                                for (int i = 0; i < beans.size(); i++) {
                                    ForumImageItem fj = new ForumImageItem();
                                    fj.setLocalPath(beans.get(i).getHttpUrl());
                                    fj.setTag("img"+i);
                                    imageItems.add(fj);
                                }
                                thumbnailAdapter.addThumbnails(beans);
                                thumbnailAdapter.notifyDataSetChanged();
                                syncImageItems();
                            }
                            etTitle.setText(detailVo.getTitle());

                            // A null or empty body is parsed as "", giving an empty editor.
                            Spanned fromHtml = Html.fromHtml(TextUtils.isEmpty(detailVo.getContent()) ? "" : detailVo.getContent());
                            Log.d("ForumPostLongFragment", "forumDraftsBean.getContent(): " + detailVo.getContent());
                            Log.d("ForumPostLongFragment", "sps: " + fromHtml);
                            //富文本，内容已经被转换了
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(fromHtml);
                            Editable editable = new SpannableStringBuilder(fromHtml);
                            // 拼接处理相关的span
                            SpanUtils.normalize(editable);
                            // 查询所有的span
                            List<ForumImageItem> fjs = new ArrayList<>();
                            List<Object> spans = SpanUtils.collectSpans(editable);
                            int c = 0;
                            // Each ImageSpan's text is replaced by a numbered tag, "[IMAGE0]",
                            // "[IMAGE1]" and so on, and its range is recorded. Positions are read
                            // from editable on each pass, after earlier replacements have shifted
                            // them.
                            for (int i = 0; i < spans.size(); i++) {
                                if (spans.get(i) instanceof ImageSpan) {
                                    ForumImageItem fj = new ForumImageItem();
                                    int start = editable.getSpanStart(spans.get(i));
                                    int end = editable.getSpanEnd(spans.get(i));
                                    editable.replace(start, end, "[IMAGE" + c + "]");
                                    fj.setTag("[IMAGE" + c + "]");
                                    fj.setStart(start);
                                    fj.setEnd(end);
                                    fjs.add(fj);
                                    c++;
                                }
                            }

                            // contentWatcher is detached for this setText. styledChars is then
                            // filled from the parsed spans, and refreshEditorSpans rebuilds the
                            // display.
                            et.removeTextChangedListener(contentWatcher);
                            et.setText(editable);

                            // s2 is the plain text actually shown, tags included, and its length
                            // drives the counter below.
                            StringBuilder s2 = new StringBuilder(et.getText().toString());

                            // Static field on SpanUtils, set from the editor width minus 100
                            // before the two builder calls.
                            SpanUtils.width = et.getWidth() - 100;
                            List<StyledChar> charStyles = SpanUtils.buildStyledChars(editable, s2);
                            List<ForumImageItem> richFjs = SpanUtils.buildImageItems(spannableString, fjs, _mActivity);

                            // Appended, not replaced, into the lists that contentWatcher and
                            // refreshEditorSpans share. styledChars needs one entry per shown
                            // character for styles to land on the right characters.
                            richItems.addAll(richFjs);
                            styledChars.addAll(charStyles);

                            refreshEditorSpans();


                            // Set by hand because the watcher was detached for the setText above
                            // and is re-attached only at the end of refreshEditorSpans, so
                            // afterTextChanged never ran for this text.
                            SpannableString hint = new SpannableString(s2.length()+"/"+contentMaxLength);
                            if (s2.length()>=contentMaxLength){
                                hint.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, hint.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
                            }else {
                                hint.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, hint.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
                            }
                            tvCount.setText(hint);
                        }else{
                            ToastUtils.showError("数据错误,稍后重试");
                        }

                    } else {
                        ToastUtils.showError(vo.getMsg());
                    }

                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoading();
                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }
            });
        }
    }

    /**
     * The strip starts with a single type-1 bean, the add tile. The adapter receives this fragment
     * and maxImageCount.
     */
    private void initThumbnailList() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false);
        thumbnailRecycler.setLayoutManager(manager);
        List<ThumbnailBean> list = new ArrayList<>();
        ThumbnailBean thumbnailBean = new ThumbnailBean();
        thumbnailBean.setType(1);
        list.add(thumbnailBean);
        thumbnailAdapter = new ThumbnailChangeAdapter(this, list, maxImageCount);
        thumbnailRecycler.setAdapter(thumbnailAdapter);
    }

    /**
     * Goes through the overridden pop(), so unsaved edits bring up the confirmation.
     */
    private void onBackClick(View v){
        this.pop();
    }


    /**
     * skipExitConfirm is set before leaving, so the overridden pop() will not stop to ask if it
     * runs during the switch.
     */
    private void onNextClick(View v){
        if (super.checkLogin()){
            skipExitConfirm = true;
            startWithPop(ForumPostLongFragment.newInstance(gameId,gameIcon,gameName));
        }
    }

    /**
     * Restores draft draftId from LitePal, run as a task posted from initView. Local image paths
     * that still decode to a bitmap become thumbnails. The HTML body is parsed the same way as in
     * loadForumDetail. A missing record shows an error and leaves the screen.
     */
    private void loadDraft(){
        draft = LitePal.find(ForumDraftsBean.class,draftId);
        if (draft!=null){
            // Detached before the title and body are filled; refreshEditorSpans re-attaches it
            // later in this method.
            et.removeTextChangedListener(contentWatcher);
            gameId = draft.getGameId();
            gameIcon = draft.getGameIcon();
            gameName = draft.getGameName();
            List<String> localImages = draft.getHobbies();
            if (!localImages.isEmpty()){
                List<ThumbnailBean> beans = new ArrayList<>();
                for (String draftFile : localImages) {
                    // The full decode serves only as an existence check, and the drawable is then
                    // discarded. Paths that fail are dropped, with an error toast unless the path
                    // names an emoji.
                    Drawable drawable = decodeLocalDrawable(draftFile);
                    if (drawable!=null){
                        ThumbnailBean bean = new ThumbnailBean();
                        bean.setType(0);
                        bean.setImageType(0);
                        bean.setLocalUrl(draftFile);
                        beans.add(bean);
                    }else if (draftFile!=null && !draftFile.contains("emoji_")) {
                        ToastUtils.showError("无效路径:" + draftFile);
                    }
                }

                imageItems.clear();
                for (int i = 0; i < beans.size(); i++) {
                    ForumImageItem fj = new ForumImageItem();
                    fj.setLocalPath(beans.get(i).getLocalUrl());
                    fj.setTag("img"+i);
                    imageItems.add(fj);
                }
                thumbnailAdapter.addThumbnails(beans);
                thumbnailAdapter.notifyDataSetChanged();
                syncImageItems();
            }
            // Line breaks in the stored game name would split the header, so they become spaces.
            txtName.setText(draft.getGameName().replace("\n", " "));

            etTitle.setText(TextUtils.isEmpty(draft.getTitle()) ? "" : draft.getTitle());

            // An empty stored body is parsed as "", as in loadForumDetail.
            Spanned fromHtml = Html.fromHtml(!TextUtils.isEmpty(draft.getContent()) ? draft.getContent() : "");
            Log.d("ForumPostLongFragment", "forumDraftsBean.getContent(): " + draft.getContent());
            Log.d("ForumPostLongFragment", "sps: " + fromHtml);
            //富文本，内容已经被转换了
            SpannableStringBuilder spannableString = new SpannableStringBuilder(fromHtml);
            Editable editable = new SpannableStringBuilder(fromHtml);
            // 拼接处理相关的span
            SpanUtils.normalize(editable);
            // 查询所有的span
            List<ForumImageItem> fjs = new ArrayList<>();
            List<Object> spans = SpanUtils.collectSpans(editable);
            int c = 0;
            for (int i = 0; i < spans.size(); i++) {
                if (spans.get(i) instanceof ImageSpan) {
                    ForumImageItem fj = new ForumImageItem();
                    int start = editable.getSpanStart(spans.get(i));
                    int end = editable.getSpanEnd(spans.get(i));
                    editable.replace(start, end, "[IMAGE" + c + "]");
                    fj.setTag("[IMAGE" + c + "]");
                    fj.setStart(start);
                    fj.setEnd(end);
                    fjs.add(fj);
                    c++;
                }
            }

            et.setText(editable);

            StringBuilder s2 = new StringBuilder(et.getText().toString());

            SpanUtils.width = et.getWidth() - 100;
            List<StyledChar> charStyles = SpanUtils.buildStyledChars(editable, s2);
            List<ForumImageItem> richFjs = SpanUtils.buildImageItems(spannableString, fjs, _mActivity);

            richItems.addAll(richFjs);
            styledChars.addAll(charStyles);

            refreshEditorSpans();


            SpannableString hint = new SpannableString(s2.length()+"/"+contentMaxLength);
            if (s2.length()>=contentMaxLength){
                hint.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, hint.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            }else {
                hint.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, hint.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
            }
            tvCount.setText(hint);

            Glide.with(this).load(draft.getGameIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(imgIcon);
        }else {
            ToastUtils.showError("数据库错误");
            pop();
        }
        // Reached on both branches, so the loading dialog closes even when the record is missing.
        dismissLoading();
    }
    private void onDraftsClick(View v){
        if (super.checkLogin()){
            start(new ForumDraftsFragment());
        }
    }
    /**
     * Inserts the emoji as a text tag "[name + n]", where n is the current size of richItems. For
     * example, "emoji_05" with 3 earlier items gives "[emoji_053]". The suffix keeps every tag
     * distinct, so refreshEditorSpans can find each one with indexOf. The insert fires
     * contentWatcher, which records unstyled characters and swaps the tag for its image.
     */
    private void onEmoSelected(View v, int position, Object item){
        if (item instanceof String){
            String name = (String) item;
            cursorPosition = et.getSelectionEnd();
            name = name.replace("[", "");
            name = name.replace("]", "");
            name = name.trim();
            ForumImageItem fj = new ForumImageItem();
            fj.setTag("[" + item + richItems.size() + "]");
            fj.setLocalPath(name);
            fj.setStart(cursorPosition);
            fj.setEnd(cursorPosition +  fj.tag.length());
            richItems.add(fj);
            Editable editable = et.getEditableText();
            // A caret that is unset or at or past the end appends the tag; otherwise the tag goes
            // in at the caret. The caret is then placed right after it.
            if (cursorPosition < 0 || cursorPosition >= editable.length()) {
                editable.insert(editable.length(), fj.tag);
            } else {
                editable.insert(cursorPosition, fj.tag);
            }
            Log.i("myWatcher", "selectionStart 光标表情前 ---"+cursorPosition);
            cursorPosition = cursorPosition+ fj.tag.length() ;
            Log.i("myWatcher", "selectionStart 光标表情后 +++"+cursorPosition);
            et.setSelection(cursorPosition);
        }
    }

    /**
     * Single selection: every category is cleared, the tapped one is marked, and its id is kept
     * for cate_id.
     */
    private void onCategorySelected(View v, int position, Object item){
        for (ForumCategoryVo.DataBean category : categories) {
            category.setClick(false);
        }
        selectedCategoryId = categories.get(position).getCate_id();
        categories.get(position).setClick(true);
        cateAdapter.setData(categories);
        cateAdapter.notifyDataSetChanged();
    }

    private void clearTitle(View v){
        etTitle.setText("");
    }
    private void onExitClick(View v){
        showExitDialog();
    }
    /**
     * Checks run in order: a title over 40 characters, a body of 3 characters or fewer, then a
     * body over 1000. Lengths are of the plain editor text, so every character of an emoji tag
     * counts; "[emoji_053]" counts 11.
     */
    private void onSubmitClick(View v){
        if (etTitle.getText().toString().length()>titleMaxLength){
            ToastUtils.showWarning("标题字数最多" + titleMaxLength + "字");
        }else {
            if (et.getText().toString().length()>3){
                if (et.getText().toString().length()>contentMaxLength){
                    ToastUtils.showWarning("正文字数最多" + contentMaxLength + "字");
                }else{
                    compressAndUpload();
                }
            }else{
                ToastUtils.showWarning("正文字数至少4字");
            }
        }
    }
    private void onDraftsTabClick(View v){
        if (super.checkLogin()){
            start(new ForumDraftsFragment());
        }
    }

    /**
     * 获取布局可视区域高度
     */
    private void onLayoutChanged() {
        // Runs on every global layout of the content. The height hidden below the visible frame is
        // taken as the keyboard. The first call only records the visible height as the baseline.
        Rect rect = new Rect();
        layoutContent.getWindowVisibleDisplayFrame(rect);
        // Holds the root view's height, the reference for both the keyboard height and the
        // threshold below.
        int statusBarHeight = layoutContent.getRootView().getHeight();
        int usableHeightNow = statusBarHeight - rect.bottom;
        keyboardHeight = usableHeightNow;
        // Equal to rect.bottom. Root 2400 and frame bottom 1500 give keyboardHeight 900 and 1500
        // here.
        int usableHeightNow2 = statusBarHeight-keyboardHeight;

        if (lastUsableHeight == 0) {
            Log.i("ForumPostLongFragment", "et_long usableHeightNow: " + usableHeightNow2);
            lastUsableHeight = usableHeightNow2;
            return;
        }

        int availableHeight = usableHeightNow2;
        int statusBarHeight2 = statusBarHeight;
        int selectionStartSnapshot = et.getSelectionStart();
        Layout layout = et.getLayout();
        // Bottom pixel of the caret's line, or of the line at savedOffset while
        // pendingCursorScroll is set; used as the scroll target when the keyboard closes.
        int targetY = layout.getLineBottom(
                pendingCursorScroll
                        ? layout.getLineForOffset(savedOffset)
                        : layout.getLineForOffset(selectionStartSnapshot));

        scrollToCursor = !etTitle.hasFocus();

        // Aims 50 px above that line when the result stays positive.
        int outerScrollY = targetY - 50;
        if (outerScrollY > 0) targetY = outerScrollY;

        // A layout that leaves the visible height unchanged does nothing further.
        if (availableHeight == lastUsableHeight) return;

        // A positive delta means the visible area shrank. More than a quarter of the root height
        // counts as the keyboard opening: with root 2400 and a baseline of 2400, a drop to 1500
        // gives 900 > 600, so the content shrinks by 900. A smaller shrink only moves the
        // baseline.
        int delta = lastUsableHeight - availableHeight;
        if (delta > statusBarHeight2 / 4) {
            Log.i("ForumPostLongFragment", "et_long usableHeightNow: " + delta);
            Log.i("ForumPostLongFragment", "et_long selectionStart: " + cursorPosition);
            shrinkContentHeight(delta);
            int contentLength = et.getText().length();
        } else if (availableHeight > lastUsableHeight) {
            Log.i("ForumPostLongFragment", "et_long resetLayoutHeight: ");
            showTools();
            if (scrollToCursor) {
                int scrollTarget = targetY;
                et.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.performClick();
                        scrollView.smoothScrollTo(0, scrollTarget);
                        et.setSelection(selectionStartSnapshot);
                        findViewById(R.id.bottom_bar).setOnClickListener(ForumChangeFragment.this);
                        if (pendingCursorScroll) pendingCursorScroll = false;
                    }
                }, 500);
            }
        }

        // The new visible height becomes the baseline for the next comparison.
        lastUsableHeight = availableHeight;
    }
    /**
     * Flips the bold toggle and its icon; only characters typed afterwards are affected.
     */
    private void toggleBold(View v) {
        boldOn = !boldOn;
        if(boldOn){
            boldIcon.setImageResource(R.mipmap.ic_forum_post_7_11);
        }else {
            boldIcon.setImageResource(R.mipmap.ic_forum_post_7_1);
        }
    }
    private void toggleItalic(View v) {
        italicOn = !italicOn;
        if(italicOn){
            italicIcon.setImageResource(R.mipmap.ic_forum_post_7_21);
        }else {
            italicIcon.setImageResource(R.mipmap.ic_forum_post_7_2);
        }
    }
    private void toggleUnderline(View v) {
        underlineOn = !underlineOn;
        if(underlineOn){
            underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_31);
        }else {
            underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_3);
        }
    }
    /**
     * Used as the popup's dismiss listener, so the next tap builds and shows a new popup.
     */
    private void clearPopup(){
        popupWindow = null;
    }


    private static void dismissIfShowing(BottomInputDialog dlg, View view) {
        if (dlg != null && dlg.isShowing()) dlg.dismiss();
    }
    /**
     * Save choice of the exit dialog: saveDraft saves and leaves, then the dialog closes.
     */
    private void saveDraftAndDismiss(BottomInputDialog dlg, View view) {
        saveDraft();
        if (dlg != null && dlg.isShowing()) dlg.dismiss();
    }
    /**
     * Discard choice of the confirmation. skipExitConfirm is set first so the overridden pop()
     * leaves instead of showing this dialog again.
     */
    private void discardAndPop(BottomInputDialog dlg, View view) {
        skipExitConfirm = true;
        pop();
        if (dlg != null && dlg.isShowing()) dlg.dismiss();
    }
    private static void dismissQuietly(BottomInputDialog dlg, View view) {
        if (dlg != null && dlg.isShowing()) dlg.dismiss();
    }

    /**
     * Returns null when BitmapFactory cannot decode the path, which includes a missing file.
     */
    private Drawable decodeLocalDrawable(String path) {
        Resources res = _mActivity.getResources();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return new BitmapDrawable(res, bitmap);
        }
        return null;
    }



    /**
     * Only the game fields and tid are bundled. Without "baseId", getLong in initView gives 0, so
     * a fragment made here never loads a draft, and "cid" stays null.
     */
    public static ForumChangeFragment newInstance(String gameId,String gameIcon,String gameName,String tid) {
        ForumChangeFragment fragment = new ForumChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("gameIcon", gameIcon);
        bundle.putString("gameName", gameName);
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 统一的提交方法
    private void submitPost() {
        // Sends the edited topic once every picture is uploaded, stopping the polling timer first.
        // Each callback resets uploadWaitTicks to 0, so compressAndUpload can run again.
        if (uploadTimer!=null) uploadTimer.cancel();
                showLoading("上传文字中...");
              if (HttpClient != null) {
                  Map<String, String> map = new TreeMap<>();

                  map.put("tid", topicId);
                  map.put("gameid", gameId);
                  // The title is sent only if it is not blank, and then untrimmed.
                  if (!etTitle.getText().toString().trim().isEmpty()) {
                      map.put("title", etTitle.getText().toString());
                  }
                  map.put("cate_id", "" + selectedCategoryId);

                  Log.e("PRETTY_LOGGER", "htmlString:\n" + htmlContent);
                  map.put("content", htmlContent);
                  map.put("feature", "1");
                  // pic holds the server URLs of kept thumbnails followed by the new file names,
                  // each with a trailing comma, e.g. "u1,f1.jpg,".
                  StringBuilder pics = new StringBuilder();
                  List<ThumbnailBean> pl = thumbnailAdapter.getThumbnails();
                  for (ThumbnailBean bean : pl) {
                      if (!(bean.getHttpUrl() == null || bean.getHttpUrl().isEmpty())) {
                          pics.append(bean.getHttpUrl()).append(",");
                      }
                  }
                  for (ForumImageItem item : imageItems) {
                      if (!(item.getFileName() == null || item.getFileName().isEmpty())) {
                          pics.append(item.getFileName()).append(",");
                      }
                  }
                  map.put("pic", pics.toString());


                  HttpClient.updateForum(map, new DataCallback<BaseVo>() {
                      @Override
                      public void onSuccess(BaseVo vo) {
                          dismissLoading();
                          if (vo.isStateOK()) {
                              ToastUtils.showSuccess("修改成功，审核通过后显示!");
                              if (draft != null) {
                                  draft.delete();
                              }
                              // On success the draft is deleted and event 50005 is posted before
                              // leaving without the prompt.
                              EventBus.getDefault().post(new EventMessage<>(50005));
                              skipExitConfirm = true;
                              uploadWaitTicks = 0;
                              pop();
                          } else {
                              uploadWaitTicks = 0;
                              ToastUtils.showError(vo.getMsg());
                          }
                      }

                      @Override
                      public void onFailure(String errorMsg) {
                          dismissLoading();
                          uploadWaitTicks = 0;
                          ToastUtils.showError(errorMsg);
                      }

                      @Override
                      public void onBefore() {

                      }

                      @Override
                      public void onAfter() {

                      }
                  });
              }

    }
    /**
     * Undoes shrinkContentHeight: the tools show again, the style button stays hidden while the
     * emoji grid is open, and the content gets MATCH_PARENT height.
     */
    private void showTools(){
        toolsLayout.setVisibility(View.VISIBLE);
        if (emoShown){
            toolBtn.setVisibility(View.GONE);
        }else{
            toolBtn.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutContent.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutContent.setLayoutParams(lp);

    }


    /**
     * Saves the form as a new local draft or overwrites the loaded one, then leaves. The list tip
     * is the first 60 characters of spannedContent, or a picture count when there is no text. The
     * body is stored as HTML, and local picture paths go into hobbies.
     */
    private void saveDraft(){
        // Set first so the pop() after a successful save does not ask again.
        skipExitConfirm = true;
        if (draft==null){
            ForumDraftsBean newDraft = new ForumDraftsBean();
            newDraft.setTitle(etTitle.getText().toString().isEmpty() ? "" : etTitle.getText().toString());

            if (spannedContent != null) {
                SpannableStringBuilder newContent = spannedContent;
                CharSequence result = newContent.subSequence(0, Math.min(60, newContent.length()));
                if (result.toString().isEmpty()) {
                    // imageItems includes the add tile until the count reaches maxImageCount,
                    // where syncImageItems removes it, so one is subtracted below that. 3 photos
                    // plus the tile is 4 items, giving "[图片]x3"; 9 photos give "[图片]x9"; the tile
                    // alone gives "".
                    if (imageItems.size() != 0) {
                        if (imageItems.size() != maxImageCount) {
                            newDraft.setTips("[图片]x" + (imageItems.size() - 1));
                            if ((imageItems.size() - 1) == 0) {
                                newDraft.setTips("");
                            }
                        } else {
                            newDraft.setTips("[图片]x" + imageItems.size());
                        }
                    } else {
                        newDraft.setTips("");
                    }
                } else {
                    newDraft.setTips(result.toString());
                }
            }else{
                if (imageItems.size() != 0) {
                    if (imageItems.size() != maxImageCount) {
                        newDraft.setTips("[图片]x" + (imageItems.size() - 1));
                        if ((imageItems.size() - 1) == 0) {
                            newDraft.setTips("");
                        }
                    } else {
                        newDraft.setTips("[图片]x" + imageItems.size());
                    }
                } else {
                    newDraft.setTips("");
                }
            }


            newDraft.setGameId(gameId);
            newDraft.setGameIcon(gameIcon);
            newDraft.setGameName(gameName);
            newDraft.setType(2);

            newDraft.setUid(UserManager.getInstance().getUserId());
            newDraft.setTime(System.currentTimeMillis());

            newDraft.setContent(Html.toHtml(et.getEditableText()).trim());

            // Every non-null local path is added to hobbies, including server URLs that
            // loadForumDetail stored as local paths.
            for (ForumImageItem imageItem : imageItems) {
                if (imageItem.getLocalPath()!=null) {
                    hobbies.add(imageItem.getLocalPath());
                }
            }

            if (!hobbies.isEmpty()) {
                newDraft.setHobbies(hobbies);
            }

            // Only a successful save posts event 50001, shows the toast and leaves.
            if (newDraft.save()) {
                EventBus.getDefault().post(new EventMessage<>(50001));
                ToastUtils.showSuccess("已保存至草稿箱");
                pop();
            }
        }else{
            draft.setTitle(etTitle.getText().toString().isEmpty() ? "" : etTitle.getText().toString());
            draft.setGameId(gameId);
            draft.setGameIcon(gameIcon);
            draft.setGameName(gameName);
            draft.setType(2);
            if (spannedContent != null) {
                SpannableStringBuilder newContent = spannedContent;
                CharSequence result = newContent.subSequence(0, Math.min(60, newContent.length()));
                if (result.toString().isEmpty()) {
                    if (imageItems.size() != 0) {
                        if (imageItems.size() != maxImageCount) {
                            draft.setTips("[图片]x" + (imageItems.size() - 1));
                            if ((imageItems.size() - 1) == 0) {
                                draft.setTips("");
                            }
                        } else {
                            draft.setTips("[图片]x" + imageItems.size());
                        }
                    } else {
                        draft.setTips("");
                    }
                } else {
                    draft.setTips(result.toString());
                }
            }else{
                if (imageItems.size() != 0) {
                    if (imageItems.size() != maxImageCount) {
                        draft.setTips("[图片]x" + (imageItems.size() - 1));
                        if ((imageItems.size() - 1) == 0) {
                            draft.setTips("");
                        }
                    } else {
                        draft.setTips("[图片]x" + imageItems.size());
                    }
                } else {
                    draft.setTips("");
                }
            }

            draft.setUid(UserManager.getInstance().getUserId());
            draft.setTime(System.currentTimeMillis());
            draft.setContent(Html.toHtml(et.getEditableText()).trim());
            for (ForumImageItem imageItem : imageItems) {
                if (imageItem.getLocalPath()!=null) {
                    hobbies.add(imageItem.getLocalPath());
                }
            }

            // An empty list clears the stored images, whereas the new-draft branch leaves them
            // unset.
            if (!hobbies.isEmpty()) {
                draft.setHobbies(hobbies);
            }else{
                draft.setHobbies(null);
            }

            if (draft.save()) {
                EventBus.getDefault().post(new EventMessage<>(50001));
                ToastUtils.showSuccess("已覆盖保存");
                pop();
            }
        }
        // Same button styling as refreshEditorSpans: the active look appears above 3 characters.
        if (et.getText().toString().length()>3) {
            SUBMIT.setBackgroundResource(R.drawable.ic_forum_post_1_0);
            SUBMIT.setTextColor(Color.parseColor("#ffffff"));
        } else {
            SUBMIT.setBackgroundResource(R.drawable.bg_forum_post_1_3_2);
            SUBMIT.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Starts a submit round. The body becomes HTML, and each image item with a local path and no
     * picUrl is compressed and uploaded under its tag. A timer then checks every 500 ms whether
     * any such item is left. When none are, it calls submitPost on the UI thread; after 20 ticks
     * it gives up.
     */
    private void compressAndUpload() {
        // A nonzero tick count means a round or its submit request is still running, so repeated
        // taps are ignored.
        if (uploadWaitTicks != 0) return;

        showLoading("整理资源中...");
        Spanned source = et.getEditableText();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            source = HtmlUtils.normalizeSpans(et.getEditableText());
        }
        // Html.toHtml writes characters outside ASCII as numeric entities, and
        // decodeNumericEntities turns them back into characters.
        String rawHtml = Html.toHtml(source).trim();
        htmlContent = decodeNumericEntities(rawHtml);
        Log.e("mergeSpans", "之后----------------");
        Log.e("mergeSpans", htmlContent);

        // Reset for this round. The lists are rebuilt so that index i of compressFiles and of
        // compressKeys belongs to the same item.
        pendingUploadCount = 0;
        compressFiles.clear();
        compressKeys.clear();

        if (!imageItems.isEmpty()) {
            for (ForumImageItem fj : imageItems) {
                // Items with no local path, such as the add tile, are skipped. Items whose picUrl
                // is already set were uploaded in an earlier round and are not sent again.
                if (fj.isImage() && fj.getLocalPath() != null && !fj.getLocalPath().isEmpty() && fj.getPicUrl().isEmpty()) {
                    File localFile = new File(fj.getLocalPath());
                    compressFiles.add(localFile);
                    compressKeys.add(fj.getTag());
                }
            }
            pendingUploadCount = compressFiles.size();

            if (compressFiles.size() != 0) {
                Luban.compress(_mActivity, compressFiles)
                        .putGear(3)
                        .setMaxSize(2000)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {
                                Logger.d("compress start");
                            }

                            @Override
                            public void onSuccess(List<File> zipFiles) {
                                _mActivity.runOnUiThread(() ->  {
                                    showLoading("开始上传图片...");
                                });
                                // Files are paired with tags by index, so a count mismatch uploads
                                // nothing and warns; the timer then runs on to its timeout.
                                if (zipFiles.size() == compressKeys.size()) {
                                    for (int i = 0; i < zipFiles.size(); i++) {
                                        uploadImage(compressKeys.get(i), zipFiles.get(i));
                                    }
                                } else {
                                    ToastUtils.showWarning(_mActivity, "压缩失败code:001");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d("compress error");
                                e.printStackTrace();
                                ToastUtils.showWarning(_mActivity, "图片压缩失败,请联系客服");
                            }
                        });
            }
        }

        if (uploadWaitTicks == 0) {
            uploadTimer = new Timer();
            uploadTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Tick k runs at about k × 500 ms and sees uploadWaitTicks equal to k, so the
                    // check at 20 fires after about 10 seconds.
                    if (uploadWaitTicks == 20) {
                        uploadTimer.cancel();
                        uploadWaitTicks = 0;
                        _mActivity.runOnUiThread(() -> {
                            dismissLoading();
                            ToastUtils.showError("上传超时请重试");
                        });
                        return;
                    }

                    boolean allUploaded;
                    // Same filter as the upload loop: done means every such item now has a picUrl.
                    // With no pictures at all, the first tick finds nothing pending and submits at
                    // once.
                    synchronized (uploadLock) {
                        allUploaded = true;
                        for (ForumImageItem fj : imageItems) {
                            if (fj.isImage() && fj.getLocalPath() != null && !fj.getLocalPath().isEmpty() && fj.getPicUrl().isEmpty()) {
                                allUploaded = false;
                                break;
                            }
                        }
                    }
                    // Incremented even on the final tick, so the count stays nonzero until
                    // submitPost's callbacks reset it, blocking another compressAndUpload in the
                    // meantime.
                    uploadWaitTicks++;
                    if (allUploaded) {
                        try {
                            uploadTimer.cancel();
                            _mActivity.runOnUiThread(() -> submitPost());
                        } catch (Exception e) {
                            e.printStackTrace();
                            uploadWaitTicks = 0;
                        }
                    }
                }
            }, 0, 500);
        }
    }


    /**
     * Style popup for bold, italic and underline. Its view is inflated once and reused, with icons
     * set to match the current toggles. A tap with no popup creates one, shifted up by two anchor
     * heights; a tap while it shows dismisses it.
     */
    private void showEmoPopup(View view) {
        if (emoPopupView == null){
            emoPopupView = LayoutInflater.from(_mActivity).inflate(R.layout.forum_txt_popup, null);
            boldIcon = emoPopupView.findViewById(R.id.txt_bold);
            italicIcon = emoPopupView.findViewById(R.id.txt_italic);
            underlineIcon = emoPopupView.findViewById(R.id.txt_underline);
            if (boldOn){
                boldIcon.setImageResource(R.mipmap.ic_forum_post_7_11);
            }else{
                boldIcon.setImageResource(R.mipmap.ic_forum_post_7_1);
            }
            if (italicOn){
                italicIcon.setImageResource(R.mipmap.ic_forum_post_7_21);
            }else{
        italicIcon.setImageResource(R.mipmap.ic_forum_post_7_2);
            }
        if(underlineOn){
            underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_31);
            }else{
        underlineIcon.setImageResource(R.mipmap.ic_forum_post_7_3);
            }
        boldIcon.setOnClickListener(v -> toggleBold(v));
        italicIcon.setOnClickListener(v -> toggleItalic(v));
        underlineIcon.setOnClickListener(v -> toggleUnderline(v));
    }
        if (popupWindow == null){
            popupWindow = new ToolPopupWindow.Builder(_mActivity)
                    .setView(emoPopupView)
                    // 内容的布局
                    .setBgDarkAlpha(0.0f)
                    // 背景的灰色程度
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // 宽高
                    .setFocusable(false)
                    // 是否开启焦点设置
                    .setOutsideTouchable(true)
                    // 点击外部消失
                    .create();
            // The window that showAsDropDown returns replaces the field, and the dismiss listener
            // and later taps work on it.
            popupWindow = popupWindow.showAsDropDown(view, 0, -view.getHeight() * 2);
            popupWindow.getPopupWindow().setOnDismissListener(()->clearPopup());
        }else if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }

    }
    /**
     * Dialog from the exit button: cancel just closes it, ok saves a draft and leaves.
     */
    private void showExitDialog() {
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.forum_quit_options_popup, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dialog.findViewById(R.id.txt_cal).setOnClickListener(v -> dismissIfShowing(dialog, v));
        dialog.findViewById(R.id.txt_ok).setOnClickListener(v -> saveDraftAndDismiss(dialog, v));
        dialog.show();
    }
    /**
     * Confirmation raised by pop(): txt_cal discards the edit and leaves, txt_ok only closes the
     * dialog and stays.
     */
    private void showExitConfirm() {
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.forum_quit_arti, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dialog.findViewById(R.id.txt_cal).setOnClickListener(v -> discardAndPop(dialog, v));
        dialog.findViewById(R.id.txt_ok).setOnClickListener(v -> dismissQuietly(dialog, v));
        dialog.show();
    }

    /**
     * Rebuilds the editor's spans from scratch out of its plain text. Tags of active richItems get
     * ImageSpans. Each styledChars entry then styles its character with bold, italic or
     * bold-italic plus an optional underline. The text is set with contentWatcher removed, and the
     * caret is put back.
     */
    private void refreshEditorSpans() {
        watcherEnabled = false;
        et.removeTextChangedListener(contentWatcher);
        int selectionStart = et.getSelectionEnd();
        String s = et.getText().toString();
        Log.i("ForumPostLongFragment", "upDateEditUI s: " + s);
        spannedContent = new SpannableStringBuilder(s);

        for (int j = 0; j < richItems.size(); j++) {
            if (richItems.get(j).active) {
                // Only the first occurrence of each tag gets the image, which is why onEmoSelected
                // makes every tag unique. A tag no longer in the text marks its item inactive for
                // good.
                if (spannedContent.toString().contains(richItems.get(j).getTag())) {
                    Resources res = _mActivity.getResources();
                    // The drawable is looked up as a mipmap named by the item's local path, e.g.
                    // "emoji_05".
                    Drawable drawable = res.getDrawable(ResourceUtils.getResourceId(_mActivity,"mipmap", richItems.get(j).getLocalPath()));
                    if (drawable != null) {
                        //给表情限定大小 根据需求调整
                        drawable.setBounds(0, 0,(int)drawable.getIntrinsicWidth(),(int)drawable.getIntrinsicHeight());
                        ImageSpan span = new ImageSpan(drawable,richItems.get(j).getLocalPath(), ImageSpan.ALIGN_BOTTOM);
                        int start = spannedContent.toString().indexOf(richItems.get(j).getTag());
                        int end = spannedContent.toString().indexOf(richItems.get(j).getTag()) + richItems.get(j).getTag().length();
                        spannedContent.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    richItems.get(j).active = false;
                }
            }
        }
        Log.i("ForumPostLongFragment", "meTextStyleList: " + styledChars.size());
        // Entry i styles the range [i, i + 1), so the list has to line up with the text for styles
        // to fall on the right characters.
        for (int i = 0; i < styledChars.size(); i++) {
            StyledChar sc = styledChars.get(i);
            if (sc.isBold()&&!sc.isItalic()) {
                applyStyleSpan(spannedContent, i, i + 1, Typeface.BOLD);
            } else if(!sc.isBold()&&sc.isItalic()){
                applyStyleSpan(spannedContent, i, i + 1, Typeface.ITALIC);
            }  else if(sc.isBold()&&sc.isItalic()){
                applyStyleSpan(spannedContent, i, i + 1, Typeface.BOLD_ITALIC);
            }

            if (sc.isUnderline()) {
                applyUnderlineSpan(spannedContent, i, i + 1);
            }
        }

        SpanUtils.normalize(spannedContent);
        Log.i("ForumPostLongFragment", "spannableString:3 " + spannedContent);
        Log.i("ForumPostLongFragment", "---------1------------------------------------");
        et.setText(spannedContent);
        SpanUtils.normalize(et.getText());
        et.addTextChangedListener(contentWatcher);
        // The text is the same string as before, so the captured end offset is still in range.
        et.setSelection(selectionStart);
        String htmlBody = Html.toHtml(spannedContent).trim();
        Log.i("ForumPostLongFragment", "Html.toHtml: " + htmlBody);

        watcherEnabled = true;
        // The button looks active above 3 characters, matching onSubmitClick's minimum of 4.
        if (et.getText().toString().length()>3) {
            SUBMIT.setBackgroundResource(R.drawable.ic_forum_post_1_0);
            SUBMIT.setTextColor(Color.parseColor("#ffffff"));
        } else {
            SUBMIT.setBackgroundResource(R.drawable.bg_forum_post_1_3_2);
            SUBMIT.setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public Object getPages() {
        return PageConfig.FORUM_CHANGE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_ok:
                showEmoPopup(v);
                break;
            case R.id.txt_ime_emo_btn:
                emoKeyboard();
                break;
        }
    }
    /**
     * Stops the polling timer so it no longer calls into the activity once the fragment is gone.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (uploadTimer!=null)  uploadTimer.cancel();
    }

    /**
     * The timer is also stopped when only the view is destroyed, since its ticks touch views and
     * the activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (uploadTimer!=null)  uploadTimer.cancel();
    }

    /**
     * Back goes through the overridden pop(), so unsaved edits bring up the confirmation.
     */
    @Override
    public boolean onBackPressedSupport() {
        this.pop();
        return true;
    }
    /**
     * Toggles the emoji grid. Opening it also focuses the body, hides the style button and shows
     * the keyboard; closing reverses each step.
     */
    private void emoKeyboard(){
        if (!emoShown){
            emoIcon.setImageResource(R.mipmap.ic_forum_post_9_1);
            emoRecycler.setVisibility(View.VISIBLE);
            et.requestFocus();
            toolBtn.setVisibility(View.GONE);
            emoShown = true;
            KeyboardUtil.show(_mActivity);
        }else{
            toolBtn.setVisibility(View.VISIBLE);
            emoIcon.setImageResource(R.mipmap.ic_forum_post_9);
            emoRecycler.setVisibility(View.GONE);
            emoShown = false;
            KeyboardUtil.hide(_mActivity,et);
        }
    }
    private boolean pendingCursorScroll = false;
    /**
     * Leaves at once when skipExitConfirm is set, or when the body is empty and no image item
     * reports isImage(); otherwise it asks through showExitConfirm.
     */
    @Override
    public void pop() {
        if (skipExitConfirm) {
            super.pop();
            return;
        }
        boolean noImage = true;
        for (ForumImageItem imageItem : imageItems) {
            if (imageItem.isImage())
                noImage = false;
        }
        boolean noContent = et.getText().toString().isEmpty() && noImage;
        if (noContent) {
            super.pop();
        } else {
            showExitConfirm();
        }
    }

    @Override
    public int getToolbarLayoutId() {
        return R.id.toolbar_thread;
    }
    /**
     * Reads the arguments before super.initView; a nonzero baseId means a draft to restore. Then
     * it finds the views, builds the category and emoji adapters, wires listeners and watchers,
     * registers the keyboard layout listener and starts the data loads.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            draftId = getArguments().getLong("baseId");
            gameId = getArguments().getString("gameId");
            gameName = getArguments().getString("gameName");
            gameIcon = getArguments().getString("gameIcon");
            categoryId = getArguments().getString("cid");
            topicId = getArguments().getString("tid");
        }
        super.initView(savedInstanceState);
        dismissLoading();
        findViewById(R.id.forum_post_back).setOnClickListener((v) ->  onBackClick(v));//返回上一页

        recyclerCate = findViewById(R.id.lc_cate);//帖子的类型
        thumbnailRecycler = findViewById(R.id.lc_thu);//缩略图
        View nextTab = findViewById(R.id.btn_next);
        // The next-step, draft and back controls are hidden on this screen, though their listeners
        // are still attached below.
        nextTab.setVisibility(View.GONE);
        View draftTab = findViewById(R.id.btn_draft);
        draftTab.setVisibility(View.GONE);
        backText = findViewById(R.id.txt_back);
        backText.setVisibility(View.GONE);
        nextTab.setOnClickListener((v)-> onNextClick(v));//下一步，进去新编辑器
        draftTab.setOnClickListener((v) ->  onDraftsClick(v));//草稿箱

        initThumbnailList();

        emoRecycler = findViewById(R.id.linear_emoji_keyboard);//表情布局内容
        emoIcon = findViewById(R.id.txt_ime_emo_btn);//表情切换
        SUBMIT = findViewById(R.id.tv_submit);
        SUBMIT.setText("提交修改");
        txtName = findViewById(R.id.txt_name);//游戏名称
        imgIcon = findViewById(R.id.id_iv_icon);//游戏头像

        toolsLayout = findViewById(R.id.layout_tools);
        toolBtn = findViewById(R.id.layout_tool_btn);

        backText = findViewById(R.id.txt_back);
        scrollView = findViewById(R.id.nsv_inner);
        recyclerCate = findViewById(R.id.lc_cate);//帖子的类型
        layoutContent = findViewById(R.id.layout_content);
        et = findViewById(R.id.id_txt_content);//编辑器内容
        findViewById(R.id.bottom_bar).setOnClickListener(this);
        findViewById(R.id.txt_ime_emo_btn).setOnClickListener(this);//表情键盘切换
        findViewById(R.id.tv_ok).setOnClickListener(this);//文字样式弹窗
        imgClear = findViewById(R.id.icon_clear);//清理标题输入框
        tvCount = findViewById(R.id.tv_count);

        etTitle = findViewById(R.id.et_title);//标题输入框：开始
        tv_title_count = findViewById(R.id.txt_title_count);//标题输入框字数
        /*帖子的类型recycler*/
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);//初始化
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerCate.setLayoutManager(manager);//设置布局管理器
        cateAdapter = new BaseRecyclerAdapter.Builder()
                .bind(ForumCategoryVo.DataBean.class, new CategoryItemHolder(_mActivity))
                .build()
                .setTag(R.id.txt_cate_name,_mActivity)//设置ItemViewList的子View的监听器
                .setTag(R.id.txt_cate_name,this);//设置ItemViewList的子View的监听器

        //表情键盘
        emoAdapter = new BaseRecyclerAdapter.Builder()//适配器
                .bind(String.class, new EmoItemHolder(_mActivity))//挂接保存类和Holder类型抽象适配器
                .build()//初始化
                .setTag(R.id.txt_cate_name,this)//设置ItemViewList的子View的监听器
                .setTag(R.id.col_index,this);

        emoRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 7));//设置布局管理器
        emoRecycler.setAdapter(emoAdapter);
        // Produces 69 names, "emoji_00" to "emoji_68"; below 10 a zero pads the number to two
        // digits, so 7 gives "emoji_07".
        for (int i = 0; i <= 68; i++) {
            if (i<10) {
                emoNames.add("emoji_0" + i);
            }else{
                emoNames.add("emoji_" + i);
            }
        }
        emoAdapter.setData(emoNames);
        emoAdapter.setOnItemClickListener((v, p, data) -> onEmoSelected(v,p,data));//子元素点击监听器
        //表情键盘

        recyclerCate.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener((v, p, data) -> onCategorySelected(v,p,data));
        imgClear.setVisibility(etTitle.getText().length() != 0 ? View.VISIBLE : View.GONE);
        imgClear.setOnClickListener((v) -> clearTitle(v));//清理标题

        backText.setOnClickListener((v) -> onExitClick(v));//退出

        SUBMIT.setOnClickListener((v) -> onSubmitClick(v));//提交编辑器内容
        findViewById(R.id.btn_draft).setOnClickListener((v) -> onDraftsTabClick(v));//草稿箱tab
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Title counter "n/40". Its color span stops 3 characters before the end, so "40/40"
            // colors 0..2, red at the limit. The clear icon shows only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                tv_title_count.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                imgClear.setVisibility(s.length() != 0 ? View.VISIBLE : View.GONE);
                SpannableString hint = new SpannableString(s.length()+"/"+titleMaxLength);
                if (s.length()>=titleMaxLength){
                    hint.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1414")), 0, hint.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
                }else {
                    hint.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, hint.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
                }
                tv_title_count.setText(hint);
            }
        });
        //标题输入框：结束
        et.addTextChangedListener(contentWatcher);

        // 输入框键盘监听
        layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(()->onLayoutChanged());
        // No ordering is enforced between these loads. loadDraft is posted to run after initView
        // returns, while the topic and game requests start at once.
        loadCategories();
        if (draftId!=0){
            et.post(()->loadDraft());
        }
        loadForumDetail();
        loadGameDetail();
    }

    /**
     * Replaces each "&#n;" with the char n. For example, "&#20320;" becomes one character.
     */
    public String decodeNumericEntities(String html) {
        // Only decimal entities match, so "&#x4F60;" is left as it is. A number too large for an
        // int, or one beyond the Unicode range, throws.
        Pattern p = Pattern.compile("&#(\\d+);");
        Matcher m = p.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int codePoint = Integer.parseInt(m.group(1));
            m.appendReplacement(sb, new String(Character.toChars(codePoint)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_change;
    }
    /**
     * Sticky main-thread subscriber for picked images that handles only type 17. Each path becomes
     * a local thumbnail with imageType 0, then syncImageItems trims the strip, adds the tile and
     * rebuilds imageItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN ,sticky = true)
    public void OnEvent(ImageSelectEvent event){
        if (event.getType()!= 17) return;
        List<ThumbnailBean> beans = new ArrayList<>();
        for (String draftFile : event.getPaths()) {
            ThumbnailBean bean = new ThumbnailBean();
            bean.setType(0);
            bean.setImageType(0);
            bean.setLocalUrl(draftFile);
            beans.add(bean);
        }
        thumbnailAdapter.addThumbnails(beans);
        thumbnailAdapter.notifyDataSetChanged();
        syncImageItems();
    }

    /**
     * Removes a thumbnail: a local picture goes at once, a server picture only after the user
     * confirms.
     */
    public void onThumbnailRemove(ThumbnailBean item, final int pos){
        if (item.getHttpUrl()==null||item.getHttpUrl().isEmpty()){
            removeThumbnail(pos);
            syncImageItems();
        }else{
            AlertDialog alertDialog = new AlertDialog.Builder(_mActivity)
                    .setTitle("提示")
                    .setMessage("是否删除该网络图片")
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            removeThumbnail(pos);
                            syncImageItems();
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }
    /**
     * Keeps the strip within maxImageCount pictures plus the tile. At 10 or more items, index 9 is
     * removed and removeThumbnail rebuilds imageItems. Otherwise an add tile is appended unless
     * the adapter holds a video, and imageItems is rebuilt as "img0" onwards by position. In both
     * cases the strip then scrolls to its last item.
     */
    public void syncImageItems() {
        if (thumbnailAdapter.getItemCount() >= maxImageCount + 1) {
            removeThumbnail(maxImageCount);
        } else {
            if (!thumbnailAdapter.hasVideo()) {
                ThumbnailBean addBean = new ThumbnailBean();
                addBean.setType(1);
                addBean.setLocalUrl("");
                thumbnailAdapter.addThumbnail(addBean);
                thumbnailAdapter.notifyDataSetChanged();
            }
            List<ThumbnailBean> bean =  thumbnailAdapter.getThumbnails();
            imageItems.clear();
            for (int i = 0; i < bean.size(); i++) {
                ForumImageItem fj = new ForumImageItem();
                fj.setLocalPath(bean.get(i).getLocalUrl());
                fj.setTag("img"+i);
                imageItems.add(fj);
            }
        }
        thumbnailRecycler.scrollToPosition(thumbnailAdapter.getThumbnails().size() - 1);
    }
    TextView SUBMIT;
    TextView tvCount;
    ImageView italicIcon;
    ImageView boldIcon;
    ImageView underlineIcon;

    /**
     * Local picture paths collected by saveDraft and stored with the draft.
     */
    List<String> hobbies = new ArrayList<>();

}
