/*
 * Runs one cloud-streamed game session in hang-up mode. The screen shows a loading overlay,
 * prepares the shared VeGameEngine once, fetches a stream token from the server for gid, then
 * starts the engine with a config that renders into the container view. Engine callbacks drive the
 * UI. Queue updates show the player's position, and errors show a failure message. onPlaySuccess
 * either registers the hang-up with the server or, when a reservedId was passed in, resumes
 * directly, and in both cases it finishes the progress bar. A floating helper button opens a menu
 * for clarity, latency, support and stopping, and every exit path goes through finish(), which
 * stops the engine.
 */
package com.quavizo.app.core.view.cloud_vegame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.dialog.BottomInputDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.zalradex.tsgame.R;
import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.LocalStreamStats;
import com.volcengine.cloudcore.common.mode.QueueInfo;
import com.volcengine.cloudgame.GamePlayConfig;
import com.volcengine.cloudgame.VeGameEngine;
import com.volcengine.cloudphone.apiservice.GamePodControlService;
import com.volcengine.cloudphone.apiservice.IMessageChannel;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;
import com.quavizo.app.AppConfig;
import app.util.ToastUtils;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.VeTokenVo;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.view.transaction.util.CommonPopup;
import com.quavizo.app.core.vm.cloud.CloudViewModel;

import app.eventbus.EventMessage;
import user.UserManager;
import util.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.litepal.LitePal;

/**
 * The activity is both the stream listener passed in the play config and the game player listener
 * passed to VeGameEngine.start, so all engine callbacks below arrive on this instance. It also
 * receives delay reports from CloudStreamHelper.
 */
public class CloudVeGameHangupActivity extends BaseActivity<CloudViewModel> implements IStreamListener, IGamePlayerListener, CloudStreamHelper.DelayListener {

    /**
     * Log tag shared by Log.d and AcLog calls in this class.
     */
    private final String logTag = "VeGameEngineActivity";

    protected String gameName;


    protected String otherName;
    protected String gid;
    protected String gameId;
    protected String tsGameId;
    /**
     * An empty reservedId means a fresh session that onPlaySuccess must register with the server.
     * A non-empty one means an existing reservation is resumed and is passed to the engine instead
     * of a queue priority.
     */
    protected String reservedId = "";
    private LocalInputManager localInputManager;
    private StreamProfileManager profileManager;
    private GamePodControlService podControlService;
    protected String icon;
    /**
     * Used only when reservedId is empty. onCreate reads it from the intent and falls back to 99
     * when the extra is absent.
     */
    protected int queuePriority;

    private IMessageChannel messageChannel;

    /**
     * Holds the last Configuration.orientation seen in onConfigurationChanged, starting at 1.
     */
    int orientation = 1;

    private FrameLayout container;
    private TextView delayText;

    private GamePlayConfig gameConfig;
    private GamePlayConfig.Builder configBuilder;

    LinearLayoutCompat queueLayout;
    TextView queueText;

    ConstraintLayout loadingLayout;

    /**
     * Percentage shown on the loading overlay. Timer threads write it and UI-thread runnables read
     * it, and both the startup timer and the post-play timer share it.
     */
    int progress = 0;
    TextView loadingText;

    ProgressBar progressBar;
    /**
     * Replaced by a new Timer in onPlaySuccess, so any cancel of this field affects whichever
     * timer is current.
     */
    Timer progressTimer;

    View popupView;

    CommonPopup menuPopup;

    /**
     * Starts at 14 to match the videoStreamProfileId passed in startGame. It is later overwritten
     * by onPlaySuccess and by successful profile switches, and showMenu reads it to pick the
     * label.
     */
    int clarityId = 14;//默认高清
    private TextView clarityText;
    /**
     * Fallback menu width in pixels, used for right-side placement until the popup view has been
     * measured at least once.
     */
    int popupWidth = 645;

    /**
     * Builds the loading overlay, game header, floating helper and menu popup. It must run before
     * requestVeToken, because startGame puts container into the play config.
     */
    private void initViews() {
        container = findViewById(com.zalradex.tsgame.R.id.container);

        queueLayout = findViewById(R.id.ll_queue_container);
        queueText = findViewById(R.id.tv_queue_top);

        loadingLayout = findViewById(R.id.cl_loading);
        progressBar = findViewById(R.id.progress_loading);
        loadingText = findViewById(R.id.tv_loading);

        progressTimer = new Timer();
        // Fake startup progress: it adds 2 every 100 ms, so it reaches 80 after 40 ticks (about 4
        // s) and then stops. The bar waits at 80 until onPlaySuccess drives it to 100.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (progress < 80) {
                    progress += 2;
                    runOnUiThread(() -> {
                        updateProgress();
                    });
                } else {
                    runOnUiThread(() -> {
                        finishProgress();
                    });
                    // This cancels from inside the timer's own task. The final finishProgress
                    // runnable still runs on the UI thread, but it leaves the overlay visible.
                    progressTimer.cancel();
                }
            }

            private void updateProgress() {
                loadingText.setText("游戏加载中...(" + progress + "%)");
                progressBar.setProgress(progress);
            }

            private void finishProgress() {
                loadingText.setText("游戏加载中...(" + progress + "%)");
                progressBar.setProgress(progress);
            }

        },0, 100);//0毫秒后开始执行，每100毫秒执行一次


        ShapeableImageView iconView = findViewById(com.zalradex.tsgame.R.id.icon);
        TextView gameNameView = findViewById(R.id.tv_game_name);
        TextView otherNameView = findViewById(R.id.tv_game_pay_other_name);
        gameNameView.setText(gameName);
        otherNameView.setText(otherName);
        Glide.with(this).load(icon).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(iconView);


        // CloudStreamHelper.with(this) is called for each step. The delay text starts at "0ms"
        // until onDetectDelay reports a value, and registering the listener is what routes
        // onMyClick and onDetectDelay here.
        CloudStreamHelper.with(this).init();
        CloudStreamHelper.with(this).setIconRes(R.mipmap.ic_fragment_cloud_vegame_2);
        CloudStreamHelper.with(this).setDelayText("0ms");
        CloudStreamHelper.with(this).show();
        CloudStreamHelper.with(this).setListener(this);

        // The menu content is inflated once and kept in popupView so that delayText and
        // clarityText can be updated while the menu is hidden.
        popupView = LayoutInflater.from(this).inflate(R.layout.layour_cloud_popup_menu, null);

        delayText = popupView.findViewById(R.id.tv_delay);
        clarityText = popupView.findViewById(R.id.tv_clarity);
        popupView.findViewById(R.id.tv_kefu).setOnClickListener(this::openKefu);
        clarityText.setOnClickListener(this::showClarityMenu);


        // The menu is focusable but not closed by outside touches, so onMyClick toggles it by
        // checking whether it is showing.
        menuPopup = new CommonPopup.PopupBuilder(this).setFocusable(true).setOutsideTouchable(false).setContentView(popupView).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
        popupView.findViewById(R.id.tv_stop).setOnClickListener(this::onStopClick);


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cloud_vegame;
    }

    @Override
    public Object getEventTag() {
        return null;
    }

    /**
     * Exit confirmation shown when the back key is pressed. Exit stops the engine and finishes,
     * while cancel only dismisses the dialog.
     */
    private void showExitDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_cloud_exit_tips, null);
        BottomInputDialog dialog = new BottomInputDialog(this,contentView , -1, -2, Gravity.BOTTOM);
        dialog.findViewById(R.id.tv_exit).setOnClickListener((v) -> {
            onExitConfirm(dialog, v);
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            dismissDialog(dialog, v);
        });
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * The first network step of a session. On success the token response goes straight into
     * startGame, and onAfter hides the base activity's loading indicator whatever the outcome.
     */
    private void requestVeToken() {
        viewModel.getVeToken(this.gid, new DataCallback<VeTokenVo>() {
            @Override
            public void onAfter() {
                hideLoading();
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onSuccess(VeTokenVo veTokenVo) {
                startGame(veTokenVo);
            }

            // Stopping the startup timer keeps it from overwriting the failure text with the next
            // progress tick.
            @Override
            public void onFailure(String msg) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                loadingLayout.setVisibility(View.VISIBLE);
                loadingText.setText("加载失败,请退出后重试或联系客服");
            }
        });
    }

    /**
     * Turns the token response into a GamePlayConfig and starts the engine with this activity as
     * player listener. A response without data or result only shows an error toast, and the engine
     * is never started.
     */
    private void startGame(VeTokenVo veTokenVo) {
        if (veTokenVo.getData() == null || veTokenVo.getData().getResult() == null) {
            ToastUtils.showError("数据异常,稍后重试");
            return;
        }
        String ak = veTokenVo.getData().getResult().getAk();
        String sk = veTokenVo.getData().getResult().getSk();
        String token = veTokenVo.getData().getResult().getToken();
        String userId = veTokenVo.getData().getUid();
        // Without a logged-in user, roundId stays "roundId_" and get_extra stays empty. With uid
        // 123 and token t, they become "roundId_123" and "123_t".
        String roundId = "roundId_";
        Map<String, String> extraMap = new HashMap<>();
        String get_extra = "";
        configBuilder = new GamePlayConfig.Builder();
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfoVo.DataBean dataBean = UserManager.getInstance().getUserInfo();
            roundId = "roundId_" + dataBean.getUid();
            get_extra = dataBean.getUid() + "_" + dataBean.getToken();
        }

        //---------------------------存档数据---------------------
        String ak022 = ak;
        String sk022 = sk;
        String bucket = "batu_game";
        String endpoint = "tos-cn-beijing.volces.com";
        String region = "cn-beijing";
        // The storage config reuses the stream credentials from the token response. It is
        // serialized by Gson inside map111, together with a schema and an object key.
        Map<String, String> map11 = new HashMap<>();
        map11.put("ak", ak022);
        map11.put("sk", sk022);
        map11.put("bucket", bucket);
        map11.put("endpoint", endpoint);
        map11.put("region", region);
        map11.put("ak", ak022);
        toJsonString(map11);
        Map<String, Object> map111 = new HashMap<>();
        map111.put("config", map11);
        map111.put("schema", "btd_tos");
        // The object key is per game. With tsGameId 42 it is "test/batu_game_42.zip".
        map111.put("key", "test/batu_game_" + tsGameId + ".zip");
        String str = new Gson().toJson(map111);
        extraMap.put("debug_info", str);
        Log.d(logTag, "roundId: " + roundId);
        Log.d(logTag, "userId: " + userId);
        Log.d(logTag, "gameId: " + gameId);
        Log.d(logTag, "reservedId: " + reservedId);


        // Every engine extra is a string, so the browser flag is passed as "true".
        extraMap.put("get_extra", get_extra);
        extraMap.put("enable_browser", "true");

        configBuilder.userId(userId)
                .ak(ak)
                .sk(sk)
                .token(token)
                .container(container)
                .extra(extraMap)
                .roundId(roundId)
                .gameId(gameId)
                .videoStreamProfileId(14)
                .streamListener(this);
        // Exactly one of reservedId and queuePriority reaches the builder, so a resumed session
        // does not queue with a priority.
        if (!reservedId.isEmpty()) {
            configBuilder.reservedId(reservedId);
        } else {
            configBuilder.queuePriority(queuePriority);
        }

        // The config is kept in gameConfig, and start reports back through the IGamePlayerListener
        // methods below.
        gameConfig = configBuilder.build();
        VeGameEngine.getInstance().start(gameConfig, this);

    }

    /**
     * Prepares the process-wide engine at most once. The static flag skips the work for later
     * activities after a successful prepare.
     */
    private void initEngine() {
        if (AppConfig.veGameEnginePrepared) {
            return;
        }
        VeGameEngine engine = VeGameEngine.getInstance();
        engine.prepare(getApplication());
        engine.addCloudCoreManagerListener(new ICloudCoreManagerStatusListener() {
            @Override
            public void onInitialed() {

            }

            @Override
            public void onPrepared() {
                // The flag is set only when the engine reports status 2 at onPrepared. Any other
                // status leaves it false, so the next activity prepares again.
                if (engine.getStatus() == 2) {
                    AppConfig.veGameEnginePrepared = true;
                } else {
                    AppConfig.veGameEnginePrepared = false;
                }
                AcLog.d("VeGameEngine", "onPrepared :" + engine.getStatus());
            }
        });
        VeGameEngine.setDebug(true);
    }

    /**
     * Maps the cloud device rotation to a sensor-driven orientation: 0 and 180 give portrait, 90
     * and 270 give landscape. Any other value leaves the requested orientation unchanged.
     */
    protected void setOrientationByRotation(int rotation) {

        switch (rotation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                break;
            case 270:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
        }
    }

    /**
     * Engine error: it stops the startup progress and keeps the overlay up with the error code
     * appended, so the user sees why loading stopped.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        AcLog.e(logTag, "IGamePlayerListener [onError] errorCode: " + errorCode + ", errorMessage: " + errorMessage);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText("加载失败,请退出后重试或联系客服 错误代码:" + errorCode);
        // The range is inclusive. For codes 10012 to 10016 the server is told that this gid's
        // hang-up went offline, and the warning toast is shown only if the server answers with an
        // OK state.
        if (10012 <= errorCode && errorCode <= 10016) {
            if (viewModel != null) {
                Map<String, String> map = new HashMap<>();
                map.put("gid", this.gid);
                viewModel.notifyHangupOffline(map, new ResultCallback<BaseVo>() {
                    @Override
                    public void onSuccess(BaseVo baseVo) {
                        if (baseVo != null && baseVo.isStateOK()) {
                            ToastUtils.showWarning("云端设备挂机已掉线,请重新开启挂机");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onFirstAudioFrame(String streamId) {
        AcLog.d(logTag, "[onFirstAudioFrame] audioStreamId: " + streamId);
    }

    @Override
    public void onFirstRemoteVideoFrame(String videoStreamId) {
        AcLog.d(logTag, "[onFirstRemoteVideoFrame] videoStreamId: " + videoStreamId);
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats localStreamStats) {
        AcLog.d(logTag, "[onLocalStreamStats] localStreamStats: " + localStreamStats);
    }

    @Override
    public void onNetworkChanged(int i) {
        AcLog.d(logTag, "[onNetworkChanged] networkType: " + i);
    }

    @Override
    public void onNetworkQuality(int quality) {
        AcLog.d(logTag, "[onNetworkQuality] quality: " + quality);
    }

    /**
     * The clarityId and reservedId parameters come from the engine. The reservedId parameter
     * shadows the field, and the field still holds the value the activity was started with.
     */
    @Override
    public void onPlaySuccess(String roundId, int clarityId, Map<String, String> config, String gameId, String reservedId) {
        CloudStreamHelper.with(this).setIconRes(R.mipmap.ic_fragment_cloud_vegame_2);
        this.clarityId = clarityId;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = null;

        // Fresh session: the reservation id the engine just assigned is reported with gid and
        // tsGameId through startHangup. The bar only finishes once the server accepts it.
        if (this.reservedId.isEmpty()) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("gid", this.gid);
            map.put("gameid", this.tsGameId);
            map.put("reserved_id", reservedId);
            Log.d(logTag, "reservedIdStart: " + reservedId);
            viewModel.startHangup(map, new DataCallback<BaseVo>() {
                @Override
                public void onAfter() {

                }

                @Override
                public void onBefore() {

                }

                @Override
                public void onSuccess(BaseVo baseVo) {
                    // Success requires the literal state "ok". The bar then jumps to 80, and
                    // session mode 1 is requested, which the session-mode listener reports as
                    // entering hang-up mode.
                    if (baseVo != null && "ok".equals(baseVo.getState())) {
                        progressTimer = new Timer();
                        progress = 80;
                        loadingText.setText("游戏加载中..." + "(" + progress + "%)");
                        progressBar.setProgress(progress);
                        if (podControlService != null) {
                            podControlService.setSessionMode(1);
                        }
                        // Adds 1 every 50 ms from 80, so it reaches 100 after 20 ticks (about 1
                        // s). The final tick hides the loading overlay and reveals the stream.
                        progressTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (progress < 100) {
                                    progress += 1;
                                    runOnUiThread(() -> {
                                        updateProgress();
                                    });
                                } else {
                                    runOnUiThread(() -> {
                                        finishProgress();
                                    });
                                    progressTimer.cancel();
                                }
                            }

                            private void updateProgress() {
                                loadingText.setText("游戏加载中..." + "(" + progress + "%)");
                                progressBar.setProgress(progress);
                            }

                            private void finishProgress() {
                                loadingText.setText("游戏加载中..." + "(" + progress + "%)");
                                progressBar.setProgress(progress);
                                loadingLayout.setVisibility(View.GONE);
                            }

                        }, 0, 50);//0毫秒后开始执行，每50毫秒执行一次
                    } else {
                        // A rejected registration stops the engine, so the stream does not keep
                        // running without a matching hang-up record, and the server message stays
                        // on screen.
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                        loadingText.setText("开启挂机失败,请退出后重试! " + "msg:" + baseVo.getMsg());
                        loadingLayout.setVisibility(View.VISIBLE);
                        VeGameEngine.getInstance().stop();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    loadingText.setText("开启挂机失败,请退出后重试!");
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Resumed reservation: there is nothing to register, so session mode 1 is requested
            // right away and the same 80 to 100 finish runs.
            progressTimer = new Timer();
            progress = 80;
            loadingText.setText("游戏加载中..." + "(" + progress + "%)");
            progressBar.setProgress(progress);
            if (podControlService != null) {
                podControlService.setSessionMode(1);
            }
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (progress < 100) {
                        progress += 1;
                        runOnUiThread(() -> {
                            updateProgress();
                        });
                    } else {
                        runOnUiThread(() -> {
                            finishProgress();
                        });
                        progressTimer.cancel();
                    }
                }

                private void updateProgress() {
                    loadingText.setText("游戏加载中..." + "(" + progress + "%)");
                    progressBar.setProgress(progress);
                }

                private void finishProgress() {
                    loadingText.setText("游戏加载中..." + "(" + progress + "%)");
                    progressBar.setProgress(progress);
                    loadingLayout.setVisibility(View.GONE);
                }

            }, 0, 50);//0毫秒后开始执行，每50毫秒执行一次
        }


        AcLog.d(logTag, "[onPlaySuccess] roundId " + roundId + " clarityId " + clarityId + "extra:" + config + "gameId : " + gameId + " reservedId" + reservedId);
    }

    /**
     * When the cloud pod exits, a dialog is shown whose only action stops the engine and finishes.
     */
    @Override
    public void onPodExit(int reasonCode, String reasonMessage) {
        AcLog.d(logTag, "[onPodExit] reasonCode: " + reasonCode + ", reasonMessage: " + reasonMessage);
        showPodExitDialog();

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Queueing is over, so the position banner that onQueueUpdate showed is hidden.
     */
    @Override
    public void onQueueSuccessAndStart(int waitTime) {
        queueLayout.setVisibility(View.GONE);
        AcLog.d(logTag, "[onQueueSuccessAndStart] remainTime: " + waitTime);

    }

    /**
     * Only the first QueueInfo is read, and its userPosition fills the "players ahead" text.
     */
    @Override
    public void onQueueUpdate(List<QueueInfo> queueInfos) {
        queueLayout.setVisibility(View.VISIBLE);
        QueueInfo queueInfo = queueInfos.get(0);
        queueText.setText("前面还有" + queueInfo.userPosition + "位玩家");
        AcLog.d(logTag, "[onQueueUpdate] list: " + queueInfos);

    }

    @Override
    public void onRotation(int rotation) {
        AcLog.d(logTag, "[onRotation] rotation: " + rotation);
        setOrientationByRotation(rotation);
    }

    /**
     * Called once the engine's services exist. Each service getter may return null, so every
     * listener is attached only when its service is present.
     */
    @Override
    public void onServiceInit() {
        AcLog.d(logTag, "[onServiceInit]");
        // The message channel is kept in a field so that onResume can attach its receiver again.
        messageChannel = VeGameEngine.getInstance().getMessageChannel();
        if (messageChannel != null) {
            messageChannel.setMessageListener(new IMessageChannel.IMessageReceiver() {
                @Override
                public void onRemoteOnline(String s) {
                    AcLog.d("VeGameEngineActivity", "[onRemoteOnline] channelUid: " + s);
                }

                @Override
                public void onRemoteOffline(String s) {
                    AcLog.d("VeGameEngineActivity", "[onRemoteOffline] channelUid: " + s);

                }

                @Override
                public void onReceiveMessage(IMessageChannel.IChannelMessage iChannelMessage) {
                    String message = iChannelMessage.getPayload();
                    AcLog.d("VeGameEngineActivity", "[onReceiveMessage] message: " + iChannelMessage);
                    AcLog.d("VeGameEngineActivity", "[onReceiveMessage] message: " + message);
                    // 仅对未处理过的支付消息打开支付页
                    boolean isNew = true;
                    // Each payload is compared against every CloudPayMessage row stored through
                    // LitePal. A payload seen before, even in an earlier session, is ignored, and
                    // an empty payload skips the lookup and counts as new.
                    if (!message.isEmpty()) {
                        List<CloudPayMessage> payMessages = LitePal.findAll(CloudPayMessage.class);
                        if (payMessages != null && !payMessages.isEmpty()) {
                            for (CloudPayMessage cloudPayMessage : payMessages) {
                                if (message.equals(cloudPayMessage.getMessage())) {
                                    isNew = false;
                                    break;
                                }
                            }
                        }
                    }
                    // A new payload is opened in BrowserActivity and then saved, so the same
                    // payload opens the page at most once.
                    if (isNew) {
                        BrowserActivity.start(CloudVeGameHangupActivity.this, message, true, true);
                        CloudPayMessage cloudPayMessage = new CloudPayMessage(message);
                        cloudPayMessage.save();
                    }


                }

                @Override
                public void onReceiveBinaryMessage(IMessageChannel.IChannelBinaryMessage iChannelBinaryMessage) {
                }

                @Override
                public void onSentResult(boolean b, String s) {
                    AcLog.d("VeGameEngineActivity", "[onSentResult] success: " + b + ", messageId: " + s);
                }

                @Override
                public void ready() {
                    AcLog.d("VeGameEngineActivity", "[ready]");

                }

                @Override
                public void onError(int i, String s) {
                    AcLog.d("VeGameEngineActivity", "[onError] errorCode: " + i + ", errorMessage: " + s);

                }
            });
        }

        // The clarity service confirms profile switches asynchronously. clarityId is updated only
        // when the switch succeeds.
        profileManager = VeGameEngine.getInstance().getClarityService();


        if (profileManager != null) {
            profileManager.setStreamProfileChangeListener(new StreamProfileChangeCallBack() {
                @Override
                public void onVideoStreamProfileChange(boolean success, int oldProfileId, int newProfileId) {
                    // Labels follow the profile ids used by the switch methods: 2, 14 and 16 have
                    // their own labels, and every other id, including 6, gets the default label.
                    if (success) {
                        clarityId = newProfileId;
                        if (clarityText != null) {
                            switch (clarityId) {
                                case 2:
                                    clarityText.setText("流畅");
                                    ToastUtils.showSuccess(CloudVeGameHangupActivity.this, "切换至流畅");

                                    break;
                                default:
                                    clarityText.setText("标清");
                                    ToastUtils.showSuccess(CloudVeGameHangupActivity.this, "切换至标清");
                                    break;
                                case 14:
                                    clarityText.setText("高清");
                                    ToastUtils.showSuccess(CloudVeGameHangupActivity.this, "切换至高清");
                                    break;
                                case 16:
                                    clarityText.setText("超清");
                                    ToastUtils.showSuccess(CloudVeGameHangupActivity.this, "切换至超清");
                                    break;
                            }
                        }
                    } else {
                        ToastUtils.showError(CloudVeGameHangupActivity.this, "清晰度切换失败");
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    ToastUtils.showError(CloudVeGameHangupActivity.this, "清晰度切换失败");

                }

            });
        }

        // podControlService is used by onPlaySuccess to request session mode 1. If onPlaySuccess
        // ran before this assignment, the request is skipped by its null check.
        podControlService = VeGameEngine.getInstance().getGamePodControlService();
        if (podControlService != null) {
            podControlService.setListener(new GamePodControlService.SessionModeListener() {
                @Override
                public void onResult(int sessionMode, boolean success) {
                    // Any mode other than 1 is announced as leaving hang-up mode, and success is
                    // only logged.
                    if (sessionMode == 1) {
                        ToastUtils.showInfo("进入挂机模式");
                    } else {
                        ToastUtils.showInfo("退出挂机模式");
                    }
                    AcLog.d(logTag, "[onResult] mode: " + sessionMode + ", result: " + success);

                }
            });
        }


        // The remote input callbacks only log. The manager itself is kept so that onMyClick can
        // turn the remote keyboard off.
        localInputManager = VeGameEngine.getInstance().getLocalInputManager();
        if (localInputManager != null) {
            localInputManager.setRemoteInputCallBack(new LocalInputManager.RemoteInputCallBack() {
                @Override
                public void onRemoteKeyBoardEnabled(boolean enable) {
                    AcLog.d(logTag, "[keyBoardEnable] enable: " + enable);

                }

                @Override
                public void onTextChange(String text) {
                    AcLog.d(logTag, "[onTextChange] text: " + text);
                }

                @Override
                public void onPrepare(String hintText, int inputType) {
                    AcLog.d(logTag, "[onPrepare] hintText: " + hintText + ", inputType: " + inputType);

                }

                @Override
                public void onCommandShow() {
                    AcLog.d(logTag, "[onCommandShow]");

                }

                @Override
                public void onCommandHide() {
                    AcLog.d(logTag, "[onCommandHide]");

                }

                @Override
                public void onTextInputEnableStateChanged(boolean enable) {
                    AcLog.d(logTag, "[onTextInputEnableStateChanged] enable: " + enable);
                }


            });
        }

    }


    @Override
    public void onStreamConnectionStateChanged(int connectionState) {
        AcLog.d(logTag, "[onStreamConnectionStateChanged] connectionState: " + connectionState);
    }

    @Override
    public void onStreamPaused() {
        AcLog.d(logTag, "[onStreamPaused]");
    }

    @Override
    public void onStreamResumed() {
        AcLog.d(logTag, "[onStreamResumed]");
    }

    @Override
    public void onStreamStarted() {
        AcLog.d(logTag, "[onStreamStarted]");
    }

    @Override
    public void onStreamStats(StreamStats streamStats) {
        AcLog.d(logTag, "[onStreamStats] streamStats: " + streamStats);

    }

    @Override
    public void onWarning(int warningCode, String warningMessage) {
        AcLog.d(logTag, "[onWarning] warningCode: " + warningCode + ", warningMessage: " + warningMessage);
    }

    /**
     * The return value of isLoggedIn is not used here; startGame checks login again.
     */
    @Override
    protected void initData() {
        super.initData();
        UserManager.getInstance().isLoggedIn();
    }

    /**
     * The measured delay updates both the menu's latency label and the floating helper text.
     * delayText is null until initViews has inflated the menu.
     */
    @Override
    public void onDetectDelay(long delay) {
        AcLog.d(logTag, "[onDetectDelay] detectDelay: " + delay);

        if (delayText != null) {
            delayText.setText(delay + "ms");
        }
        CloudStreamHelper.with(this).setDelayText(delay+"ms");
    }

    /**
     * Launches a fresh session. The empty reservedId makes onPlaySuccess register the hang-up. The
     * extra keys must match the ones read in onCreate, including "ts_gameId".
     */
    public static void start(Activity activity, String gid, String tsGameId, String gameId, String icon, String gameName, String otherName, int queuePriority) {
        Intent intent = new Intent(activity, CloudVeGameHangupActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("ts_gameId", tsGameId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("icon", icon);
        intent.putExtra("gameName", gameName);
        intent.putExtra("otherName", otherName);
        intent.putExtra("reservedId", "");
        intent.putExtra("queuePriority", queuePriority);
        activity.startActivity(intent);
    }

    /**
     * Launches a session that resumes an existing reservation. A non-empty reservedId is given to
     * the engine, and onPlaySuccess skips the server registration.
     */
    public static void startWithReservedId(Activity activity, String gid, String tsGameId, String gameId, String icon, String gameName, String otherName, String reservedId, int queuePriority) {
        Intent intent = new Intent(activity, CloudVeGameHangupActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("ts_gameId", tsGameId);
        intent.putExtra("gameId", gameId);
        intent.putExtra("icon", icon);
        intent.putExtra("gameName", gameName);
        intent.putExtra("otherName", otherName);
        intent.putExtra("reservedId", reservedId);
        intent.putExtra("queuePriority", queuePriority);
        activity.startActivity(intent);
    }

    /**
     * Handles taps on the floating helper. The remote keyboard is closed first so it does not
     * cover the menu, and then the menu is toggled.
     */
    @Override
    public void onMyClick(View v) {
        if (menuPopup == null) {
            return;
        }
        if (localInputManager != null && localInputManager.getKeyboardEnable()) {
            localInputManager.setKeyBoardEnable(false);
        }
        if (!menuPopup.getPopupWindow().isShowing()) {
            showMenu(v);
        } else {
            menuPopup.dismiss();
        }
    }

    /**
     * An event with code 30005 stops any playing session and closes the screen.
     */
    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (message.getCode() == 30005) {
            if (VeGameEngine.getInstance().isPlaying()) {
                VeGameEngine.getInstance().stop();
            }
            finish();
        }
    }

    /**
     * The intent extras are read into the fields before the views and the engine are set up,
     * because initViews and startGame read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        gid = getIntent().getStringExtra("gid");
        tsGameId = getIntent().getStringExtra("ts_gameId");
        gameId = getIntent().getStringExtra("gameId");
        icon = getIntent().getStringExtra("icon");
        gameName = getIntent().getStringExtra("gameName");
        otherName = getIntent().getStringExtra("otherName");
        reservedId = getIntent().getStringExtra("reservedId");
        // A missing queuePriority extra defaults to 99.
        queuePriority = getIntent().getIntExtra("queuePriority", 99);
        super.onCreate(savedInstanceState);
        setFullScreen(true);

        hideLoading();
        // Sticky immersive mode hides the status and navigation bars and keeps them hidden after a
        // swipe shows them briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The order matters: views, including container, exist first, then the engine is prepared,
        // then the token request starts the game.
        initViews();
        initEngine();
        requestVeToken();
    }

    /**
     * Refreshes the clarity label from clarityId, then places the menu beside the floating button
     * on the side where CloudStreamHelper has docked it.
     */
    private void showMenu(View v) {
        if (menuPopup == null) {
            return;
        }
        if (clarityText != null) {
            switch (clarityId) {
                case 2:
                    clarityText.setText("流畅");
                    break;
                default:
                    clarityText.setText("标清");
                    break;
                case 14:
                    clarityText.setText("高清");
                    break;
                case 16:
                    clarityText.setText("超清");
                    break;
            }
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Log.d(logTag, "showMenu: " + popupView.getWidth());
        // getWidth returns 0 until the popup has been laid out once, so the first opening uses the
        // stored 645 fallback.
        if (popupView.getWidth() != 0) {
            popupWidth = popupView.getWidth();
        }
        // The menu's top edge lines up with the button's top edge on screen.
        int offsetY = location[1];
        try {
            // Dock side 1 places the menu just right of the button. Dock side 2 places it just
            // left of a button on the right edge. Any other value shows no menu.
            switch (CloudStreamHelper.with(this).getDockSide()) {
                case 1:
                    // For a 120 px button the menu starts at x = 120 + 20 = 140.
                    menuPopup.showAtLocation(v.getRootView(), 0, v.getWidth() + 20, offsetY);
                    break;
                case 2:
                    // For a 1080 px screen, 645 px menu and 120 px button: x = 1080 - 645 - 120 -
                    // 20 = 295.
                    menuPopup.showAtLocation(v.getRootView(), 0, ScreenUtils.getScreenWidth(this) - popupWidth - v.getWidth() - 20, offsetY);
                    break;
            }
        } catch (Exception e) {

        }
    }



    /**
     * Attached to the support entry of the menu that is rebuilt in onConfigurationChanged.
     */
    private void openKefuOnRotate(View view) {
        FragmentHolderActivity.startFragmentInActivity(this, new NewKefuCenterFragment(), true);
    }

    /**
     * Requests profile 2 and closes the clarity popup. The label changes only when the clarity
     * listener confirms the switch.
     */
    private void switchToSmoothOnRotate(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(2);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Requests profile 6, which the clarity listener shows with the default label.
     */
    private void switchToClearOnRotate(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(6);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Requests profile 14, the same profile startGame uses at launch.
     */
    private void switchToHighClarityOnRotate(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(14);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Requests profile 16.
     */
    private void switchToSuperClarityOnRotate(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(16);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * A new clarity popup is built on every tap, and its buttons capture that popup so each one
     * can dismiss it.
     */
    private void showClarityMenuOnRotate(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layour_cloud_clarity_popup_menu, null);
        CommonPopup popup = new CommonPopup.PopupBuilder(this).setFocusable(true).setOutsideTouchable(false).setContentView(contentView).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();

        contentView.findViewById(R.id.tv_clarity_smooth).setOnClickListener(v -> switchToSmoothOnRotate(popup, v));
        contentView.findViewById(R.id.tv_clarity_clear).setOnClickListener(v -> switchToClearOnRotate(popup, v));
        contentView.findViewById(R.id.tv_clarity_high).setOnClickListener(v -> switchToHighClarityOnRotate(popup, v));
        contentView.findViewById(R.id.tv_clarity_super).setOnClickListener(v -> switchToSuperClarityOnRotate(popup, v));
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Stop handler for the menu that is rebuilt after rotation. finish() also stops the engine.
     */
    private void onStopClickOnRotate(View view) {
        if (VeGameEngine.getInstance().isPlaying()) {
            VeGameEngine.getInstance().stop();
        }
        finish();
    }

    private void openKefu(View view) {
        FragmentHolderActivity.startFragmentInActivity(this, new NewKefuCenterFragment(), true);
    }

    /**
     * Requests profile 2 from the menu built in initViews, then closes the clarity popup.
     */
    private void switchToSmooth(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(2);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    private void switchToClear(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(6);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    private void switchToHighClarity(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(14);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    private void switchToSuperClarity(CommonPopup popup, View view) {
        if (profileManager != null) {
            profileManager.switchVideoStreamProfileId(16);
        }
        if (popup.getPopupWindow().isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Builds and centers a new clarity popup each time, with its four buttons bound to profile ids
     * 2, 6, 14 and 16.
     */
    private void showClarityMenu(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layour_cloud_clarity_popup_menu, null);
        CommonPopup popup = new CommonPopup.PopupBuilder(this).setFocusable(true).setOutsideTouchable(false).setContentView(contentView).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();

        contentView.findViewById(R.id.tv_clarity_smooth).setOnClickListener(v -> switchToSmooth(popup, v));
        contentView.findViewById(R.id.tv_clarity_clear).setOnClickListener(v -> switchToClear(popup, v));
        contentView.findViewById(R.id.tv_clarity_high).setOnClickListener(v -> switchToHighClarity(popup, v));
        contentView.findViewById(R.id.tv_clarity_super).setOnClickListener(v -> switchToSuperClarity(popup, v));
        popup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Stop entry of the menu: it stops a playing session and closes the screen.
     */
    private void onStopClick(View view) {
        if (VeGameEngine.getInstance().isPlaying()) {
            VeGameEngine.getInstance().stop();
        }
        finish();
    }

    /**
     * Every path that closes this screen runs through here, so the engine stop also covers the
     * back dialog, the pod-exit dialog and the 30005 event.
     */
    @Override
    public void finish() {
        VeGameEngine.getInstance().stop();
        super.finish();
    }

    /**
     * Removing the listener keeps CloudStreamHelper from calling back into this destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        menuPopup = null;
        CloudStreamHelper.with(this).removeListener(this);
    }

    /**
     * Pausing the stream while the screen is in the background, and letting the display sleep
     * again. onResume undoes both.
     */
    @Override
    public void onPause() {
        super.onPause();
        VeGameEngine.getInstance().pause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Resumes the stream and keeps the screen on while it is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        VeGameEngine.getInstance().resume();
        // On the first resume messageChannel is still null, because onServiceInit assigns it
        // later. Later resumes attach a receiver with the same payment-message handling again.
        if (messageChannel != null) {
            messageChannel.setMessageListener(new IMessageChannel.IMessageReceiver() {
                @Override
                public void onRemoteOnline(String s) {
                    AcLog.d("VeGameEngineActivity", "[onRemoteOnline] channelUid: " + s);
                }

                @Override
                public void onRemoteOffline(String s) {
                    AcLog.d("VeGameEngineActivity", "[onRemoteOffline] channelUid: " + s);

                }

                @Override
                public void onReceiveMessage(IMessageChannel.IChannelMessage iChannelMessage) {
                    String message = iChannelMessage.getPayload();
                    AcLog.d("VeGameEngineActivity", "[onReceiveMessage] message: " + iChannelMessage);
                    AcLog.d("VeGameEngineActivity", "[onReceiveMessage] message: " + message);
                    // 仅对未处理过的支付消息打开支付页
                    boolean isNew = true;
                    if (!message.isEmpty()) {
                        List<CloudPayMessage> payMessages = LitePal.findAll(CloudPayMessage.class);
                        if (payMessages != null && !payMessages.isEmpty()) {
                            for (CloudPayMessage cloudPayMessage : payMessages) {
                                if (message.equals(cloudPayMessage.getMessage())) {
                                    isNew = false;
                                    break;
                                }
                            }

                        }
                    }
                    if (isNew) {
                        BrowserActivity.start(CloudVeGameHangupActivity.this, message, true, true);
                        CloudPayMessage cloudPayMessage = new CloudPayMessage(message);
                        cloudPayMessage.save();
                    }

                }

                @Override
                public void onReceiveBinaryMessage(IMessageChannel.IChannelBinaryMessage iChannelBinaryMessage) {
                }

                @Override
                public void onSentResult(boolean b, String s) {
                    AcLog.d("VeGameEngineActivity", "[onSentResult] success: " + b + ", messageId: " + s);
                }

                @Override
                public void ready() {
                    AcLog.d("VeGameEngineActivity", "[ready]");

                }

                @Override
                public void onError(int i, String s) {
                    AcLog.d("VeGameEngineActivity", "[onError] errorCode: " + i + ", errorMessage: " + s);


                }
            });
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    /**
     * The activity handles rotation itself: the new orientation is forwarded to the engine, and
     * the floating helper and menu are rebuilt for the new layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        AcLog.d(logTag, "[onConfigurationChanged] newConfig: " + newConfig.orientation);
        orientation = newConfig.orientation;
        // The engine is told about the new orientation before the base class applies the
        // configuration.
        VeGameEngine.getInstance().rotate(newConfig.orientation);
        super.onConfigurationChanged(newConfig);

        CloudStreamHelper.with(this).init();
        CloudStreamHelper.with(this).setIconRes(R.mipmap.ic_fragment_cloud_vegame_2);
        CloudStreamHelper.with(this).setDelayText("0ms");
        CloudStreamHelper.with(this).show();
        CloudStreamHelper.with(this).setListener(this);

        // The fresh popupView replaces delayText and clarityText, so later delay and clarity
        // updates go to the new menu. popupWidth keeps its last measured value until the new view
        // is measured.
        popupView = LayoutInflater.from(this).inflate(R.layout.layour_cloud_popup_menu, null);

        delayText = popupView.findViewById(R.id.tv_delay);
        clarityText = popupView.findViewById(R.id.tv_clarity);
        popupView.findViewById(R.id.tv_kefu).setOnClickListener(this::openKefuOnRotate);
        clarityText.setOnClickListener(this::showClarityMenuOnRotate);


        menuPopup = new CommonPopup.PopupBuilder(this).setFocusable(true).setOutsideTouchable(false).setContentView(popupView).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
        popupView.findViewById(R.id.tv_stop).setOnClickListener(this::onStopClickOnRotate);
    }

    /**
     * The back key is consumed to ask for confirmation instead of closing the stream at once.
     * Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shown from onPodExit. It has only an exit button, because the pod session is already gone.
     */
    private void showPodExitDialog() {

        BottomInputDialog dialog = new BottomInputDialog(this, LayoutInflater.from(this).inflate(R.layout.layout_dialog_cloud_pod_exit_tips, null), -1, -2, Gravity.BOTTOM);
        dialog.findViewById(R.id.tv_exit).setOnClickListener((v) -> {
            onExitConfirmOnRotate(dialog, v);
        });
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Exit handler of the pod-exit dialog: it stops the engine if it is still playing, dismisses
     * the dialog and finishes.
     */
    private void onExitConfirmOnRotate(BottomInputDialog dialog, View view) {
        if (VeGameEngine.getInstance().isPlaying()) {
            VeGameEngine.getInstance().stop();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    private static void dismissDialog(BottomInputDialog dialog, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Exit handler of the back-key dialog: it dismisses the dialog before stopping, so the dialog
     * is not left attached to a finishing activity.
     */
    private void onExitConfirm(BottomInputDialog dialog, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (VeGameEngine.getInstance().isPlaying()) {
            VeGameEngine.getInstance().stop();
        }
        finish();
    }

    /**
     * Builds a flat JSON object by hand, with each key and value placed between quotes as they
     * are, in the map's iteration order. For {a=1} it returns {"a":"1"}.
     */
    private String toJsonString(Map<String, String> sTSConfigList) {
        String value = "";
        value += "{";
        // Each pair is written with a trailing comma, so "a" gives "\"a\":\"1\",".
        for (String key : sTSConfigList.keySet()) {
            String item = ("\"" + key + "\":" + "\"" + sTSConfigList.get(key) + "\",");
            value += item;
        }
        // Drops the last character, which is the final comma for a non-empty map. For an empty map
        // it drops the opening brace, so the result is just "}".
        String str = value.substring(0, value.length() - 1);
        value = str + "}";
        return value;
    }
}
