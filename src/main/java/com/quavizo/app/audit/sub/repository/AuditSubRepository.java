/*
 * Builds requests for the sub-section's JSON API and turns each reply into a typed value object.
 * Each public method fills a sorted map whose api entry names the endpoint and adds its own fields
 * as strings. It then hands the map to the inherited postParams, or to postParamsWithFiles for the
 * icon upload, together with the caller's DataCallback and an AuditCallback. On success that
 * callback parses the reply with a new Gson into the method's own result type and passes it to
 * onData when a DataCallback was given. The class declares no fields of its own, so its methods
 * share no state here and need no call order.
 */
package com.quavizo.app.audit.sub.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.audit.sub.modle.SubCommunityDataVo;
import com.quavizo.app.audit.sub.modle.SubCommunityUserVo;
import com.quavizo.app.audit.sub.modle.SubHomeData;
import com.quavizo.app.audit2.data.circle.AuditCircleVo;
import com.quavizo.app.audit2.data.community.AuditUserCommentInfoVo;
import com.quavizo.app.audit2.data.friend.AuditFriendListVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.qa.QaCenterQuestionListVo;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * 子馆 json接口
 */
public class AuditSubRepository extends AuditApiRepository {

    /**
     * 获取子馆首页数据
     *
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getSubHomePageData(int page, int pageCount, final DataCallback dataCallback) {
        // A TreeMap keeps its keys in alphabetical order, so api, page and pagecount always
        // iterate in that order. Every method below builds its map the same way.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "sub_home_page_data");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        // The DataCallback goes to postParams as well as into the AuditCallback. Within this
        // method it is used only in onSuccess, and only when it is not null.
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                // The anonymous TypeToken subclass captures SubHomeData as the target type. For a
                // non-generic class like this it resolves to the same type as SubHomeData.class.
                SubHomeData vo = new Gson().fromJson(json, new TypeToken<SubHomeData>() {}.getType());
                // The null check lets a caller pass no callback and send the request without
                // handling the result. The same check guards every onSuccess in this class.
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 获取子馆社区数据
     *
     * @param page
     * @param pageCount
     * @param sort
     * @param dataCallback
     */
    public void getSubCommunityPageData(int page, int pageCount, String sort, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "sub_community_page_data");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        // String.valueOf on a null sort yields the text "null", so a missing sort is still sent as
        // a sort field rather than left out.
        params.put("sort", String.valueOf(sort));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                SubCommunityDataVo vo = new Gson().fromJson(json, new TypeToken<SubCommunityDataVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 获取论坛用户中心
     *
     * @param user_id
     * @param dataCallback
     */
    public void getCommunityUserCenter(int user_id, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "community_user_center");
        params.put("user_id", String.valueOf(user_id));

        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                SubCommunityUserVo data = new Gson().fromJson(json, new TypeToken<SubCommunityUserVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }

    /**
     * 申请昵称
     *
     * @param nickname
     * @param dataCallback
     */
    public void applyNickname(final String nickname, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_nick_apply");
        // The nickname goes into the map as given, with no trimming or length check in this
        // method.
        params.put("nickname", nickname);

        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                BaseVo vo = new Gson().fromJson(json, new TypeToken<BaseVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 申请头像
     *
     * @param file
     * @param dataCallback
     */
    public void applyUserIcon(File file, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        // Only the api name goes into the text fields; the icon travels in the separate file map.
        params.put("api", "user_icon_apply");

        Map<String, File> fileMap = new TreeMap<>();
        // upload_user_icon is the field name the file is sent under, and this map holds only that
        // one file.
        fileMap.put("upload_user_icon", file);

        // postParamsWithFiles is used instead of postParams so that the file map is sent along
        // with the text fields.
        postParamsWithFiles(params, fileMap, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                BaseVo vo = new Gson().fromJson(json, new TypeToken<BaseVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 获取游戏评论列表
     *
     * @param sort
     * @param comment_user_id
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getCommentGameList(int sort, int comment_user_id, int page, int pageCount, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_game_list");
        // The first argument is sent as gameid, and only when it is non-zero, so 0 means no gameid
        // filter; user_id below follows the same rule. For example, sort 0, comment_user_id 5,
        // page 1 and pageCount 20 send api, client_type 1, page 1, pagecount 20 and user_id 5,
        // with no gameid.
        if (sort != 0) {
            params.put("gameid", String.valueOf(sort));
        }
        if (comment_user_id != 0) {
            params.put("user_id", String.valueOf(comment_user_id));
        }
        // client_type is always sent as "1" for this endpoint, whatever the arguments.
        params.put("client_type", "1");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                AuditCommentListVo data = new Gson().fromJson(json, new TypeToken<AuditCommentListVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }

    /**
     * 获取用户评论列表
     *
     * @param userId
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getCommentUserList(int userId, int page, int pageCount, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_user_list");
        // user_id is always sent here, even when it is 0. getCommentGameList instead leaves it out
        // for 0.
        params.put("user_id", String.valueOf(userId));
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                AuditUserCommentInfoVo data = new Gson().fromJson(json, new TypeToken<AuditUserCommentInfoVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }

    /**
     * 获取我的回答/提问列表
     *
     * @param type         1:我的回答 2:我的提问
     * @param user_id
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getCommentMyList(int type, int user_id, int page, int pageCount, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        // type picks the endpoint: 1 asks for the answer list and 2 for the question list. Any
        // other value leaves the map with no api entry, while user_id, page and pagecount are
        // still put and the request is still posted.
        if (type == 1) {
            params.put("api", "comment_my_answer_list");
        } else if (type == 2) {
            params.put("api", "comment_my_question_list");
        }
        params.put("user_id", String.valueOf(user_id));
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                // Both endpoints are parsed into the same QaCenterQuestionListVo, so callers read
                // answers and questions through one type.
                QaCenterQuestionListVo data = new Gson().fromJson(json, new TypeToken<QaCenterQuestionListVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }

    /**
     * 点赞评论
     *
     * @param cid
     * @param dataCallback
     */
    public void likeComment(int cid, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_like");
        // cid is the only field besides api, and it is sent as decimal text, so 42 becomes "42".
        params.put("cid", String.valueOf(cid));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                BaseVo vo = new Gson().fromJson(json, new TypeToken<BaseVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 收藏游戏
     *
     * @param gameId
     * @param type         1：收藏游戏 -1:取消收藏游戏
     * @param dataCallback
     */
    public void favoriteGame(int gameId, int type, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        // type 1 selects game_favorite and -1 selects game_favorite_cancel. Any other value puts
        // no api entry, yet gameid is still added and the request is still posted.
        if (type == 1) {
            params.put("api", "game_favorite");
        } else if (type == -1) {
            params.put("api", "game_favorite_cancel");
        }
        params.put("gameid", String.valueOf(gameId));

        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                BaseVo vo = new Gson().fromJson(json, new TypeToken<BaseVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 添加好友
     *
     * @param friend_uid
     * @param type
     * @param dataCallback
     */
    public void addFriend(int friend_uid, int type, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_friend_add");
        params.put("friend_uid", String.valueOf(friend_uid));
        // type is passed through unchanged as text; this method gives it no meaning of its own.
        params.put("type", String.valueOf(type));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                BaseVo vo = new Gson().fromJson(json, new TypeToken<BaseVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 好友推荐列表
     *
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getFriendRecommendList(int page, int pageCount, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_friend_recommend_list");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                // The recommendation list and getMyFriends both parse into AuditFriendListVo, so
                // one list type serves both screens' data.
                AuditFriendListVo vo = new Gson().fromJson(json, new TypeToken<AuditFriendListVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * 我的好友列表
     *
     * @param page
     * @param pageCount
     * @param dataCallback
     */
    public void getMyFriends(int page, int pageCount, final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_my_friends");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                AuditFriendListVo vo = new Gson().fromJson(json, new TypeToken<AuditFriendListVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }

    /**
     * This method takes no request arguments, so the map carries only the api name. The reply is
     * parsed into AuditCircleVo.
     */
    public void getModuleCircleData(final DataCallback dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "module_circle_data");
        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String json) {
                AuditCircleVo vo = new Gson().fromJson(json, new TypeToken<AuditCircleVo>() {}.getType());
                if (dataCallback != null) {
                    dataCallback.onData(vo);
                }
            }
        });
    }
}
