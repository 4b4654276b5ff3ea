package com.quavizo.app.core.data.repository.community;

import com.quavizo.app.aprajna.view.main.CommunityRequest;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.BadgeDecVo;
import com.quavizo.app.core.data.model.community.BadgeDetailInfoVo;
import com.quavizo.app.core.data.model.community.MyBadgeInfoVo;
import com.quavizo.app.core.data.model.community.NewCommunityUserVo;
import com.quavizo.app.core.data.model.community.NewUserCenterVo;
import com.quavizo.app.core.data.model.community.ShowBadgeInfoVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.data.model.community.integral.ActValueListVo;
import com.quavizo.app.core.data.model.community.integral.IntegralMallListVo;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.welfare.MyFavouriteGameListVo;
import com.quavizo.app.core.data.repository.game.ForumRepository;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * Requests of the community user pages (badges, games, posts, likes, footprints) and the integral
 * and activity-value lists. CommunityViewModel's method names do not say what they fetch: each
 * method here notes the screen data it serves. Calls that no screen makes answer a plain BaseVo.
 */
public class CommunityRepository extends CommunityRequest {

    /**
     * Posts api with the fields in kv and reads the reply as type.
     */
    private void post(String api, Class<?> type, DataCallback callback, String... kv) {
        Map<String, String> params = new TreeMap<>();
        // Takes names and values in turn, and an odd last item is dropped. For example
        // ("user_id","12","page","1","pagecount","20") gives {page=1, pagecount=20, user_id=12} in
        // key order.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        post(api, params, null, type, callback);
    }

    /** Levels of one badge and which are got/worn (badge detail page). */
    public void getPostList(int badgeId, String badgeType, DataCallback callback) {
        // badgeType is put as given. TreeMap allows a null value, so a null badgeType still
        // becomes a field.
        post("community_badge_detail", BadgeDetailInfoVo.class, callback, "id", "" + badgeId, "badge_type", badgeType);
    }

    /** Likes or un-likes a forum post (tid in params); the reply says the operation done. */
    public void getPostListByParams(Map<String, String> params, DataCallback callback) {
        // Goes through a new ForumRepository, not this class's post, and the caller's params are
        // passed on unchanged.
        new ForumRepository().loadReplyLikes(params, callback);
    }

    /** One page of the user's activity-value records. */
    public void getTopicList(int page, int pageCount, DataCallback callback) {
        post("community_act_value_list", ActValueListVo.class, callback, "page", "" + page, "pagecount", "" + pageCount);
    }

    public void getAdSwiperList(DataCallback callback) {
        post("community_ad_list", BaseVo.class, callback);
    }

    public void getIntegralMallData(DataCallback callback) {
        post("community_integral_mall", IntegralMallListVo.class, callback);
    }

    public void getCommentList(int tid, DataCallback callback) {
        post("community_reply_list", BaseVo.class, callback, "tid", "" + tid);
    }

    public void getReplyList(int rid, int page, DataCallback callback) {
        post("community_reply_sub_list", BaseVo.class, callback, "rid", "" + rid, "page", "" + page);
    }

    /** Description of one badge (badge list dialog). */
    public void getPostDetail(int badgeId, DataCallback callback) {
        post("community_badge_info", BadgeDecVo.class, callback, "id", "" + badgeId);
    }

    /** One page of integral records; type 1 income, 2 expense. */
    public void getMessageList(int type, int page, int pageCount, DataCallback callback) {
        // Only forwards to the inherited requestIntegralList with the same arguments.
        requestIntegralList(type, page, pageCount, callback);
    }

    /** One page of the forum posts the user liked. */
    public void getFollowList(int uid, int page, int pageCount, DataCallback callback) {
        // Read as ForumListVo, the same model as getActivityList. Only the api differs.
        post("community_user_like_list", ForumListVo.class, callback, "user_id", "" + uid, "page", "" + page, "pagecount", "" + pageCount);
    }

    /** Community stats of the user (city, active days, footprints, super user, user card). */
    public void getUserPosts(int uid, DataCallback callback) {
        post("community_user_info", NewCommunityUserVo.class, callback, "user_id", "" + uid);
    }

    /** The user's centre data (nickname, icon, likes, worn and shown badges). */
    public void getUserProfile(int uid, DataCallback callback) {
        post("community_user_center_info", NewUserCenterVo.class, callback, "user_id", "" + uid);
    }

    /** One page of the games the user follows. */
    public void getFavoriteList(int uid, int page, int pageCount, DataCallback callback) {
        post("community_user_game_list", MyFavouriteGameListVo.class, callback, "user_id", "" + uid, "page", "" + page, "pagecount", "" + pageCount);
    }

    /** One page of the games the user played (footprints). */
    public void getRankingList(int uid, int page, int pageCount, DataCallback callback) {
        // Read as GameListVo, unlike getFavoriteList's MyFavouriteGameListVo, though both list
        // games.
        post("community_user_game_track", GameListVo.class, callback, "user_id", "" + uid, "page", "" + page, "pagecount", "" + pageCount);
    }

    /** The user's badges by classification and worn badge (badge page). */
    public void getTagPosts(int uid, DataCallback callback) {
        post("community_user_badge", MyBadgeInfoVo.class, callback, "user_id", "" + uid);
    }

    /** One page of the user's forum posts. */
    public void getActivityList(int uid, int page, int pageCount, DataCallback callback) {
        post("community_user_forum_list", ForumListVo.class, callback, "user_id", "" + uid, "page", "" + page, "pagecount", "" + pageCount);
    }

    public void getNoticeList(int noticeTypeId, DataCallback callback) {
        post("community_notice_list", BaseVo.class, callback, "type", "" + noticeTypeId);
    }

    /** Shown badges and every got badge (set shown badges page). */
    public void showInfo(DataCallback callback) {
        post("community_badge_show_info", ShowBadgeInfoVo.class, callback);
    }

    /** Shows or hides one badge on the user's page. */
    public void getVoteDetail(int badgeId, DataCallback callback) {
        // Only the id is sent, with no show or hide flag, for both directions.
        post("community_badge_show", BaseVo.class, callback, "id", "" + badgeId);
    }

    /** Wears or takes off the badge level. */
    public void getCategoryPosts(int badgeId, int level, DataCallback callback) {
        // Only id and level are sent, with no wear or take-off flag.
        post("community_badge_wear", BaseVo.class, callback, "id", "" + badgeId, "level", "" + level);
    }

    /** One page of a user's comments with the user's community info (the comment centre). */
    public void getUserCommentInfo(int uid, int page, int pageCount, DataCallback callback) {
        post("comment_user_list", UserCommentInfoVo.class, callback, "user_id", "" + uid, "page", "" + page, "pagecount", "" + pageCount);
    }

    /** Likes a reply of a comment (comment detail page). */
    public void likeReply(int rid, DataCallback callback) {
        post("comment_reply_like", BaseVo.class, callback, "rid", "" + rid);
    }
}
