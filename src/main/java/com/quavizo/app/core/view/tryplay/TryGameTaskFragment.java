package com.quavizo.app.core.view.tryplay;

import android.os.Bundle;

import com.quavizo.app.core.view.TextPageFragment;

/**
 * The tasks of one try-play activity (tid): play the game to reach its goals and claim rewards.
 */
public class TryGameTaskFragment extends TextPageFragment {

    public TryGameTaskFragment() {
        super("试玩任务", "下载并试玩游戏，达成任务目标即可领取奖励。");
    }

    public static TryGameTaskFragment newInstance(String tid) {
        TryGameTaskFragment fragment = new TryGameTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }
}
