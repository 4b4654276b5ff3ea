package com.quavizo.app.core.view.game.forum;

/**
 * A long (rich-text) forum post: the same detail screen, its HTML body shown with its styles.
 */
public class ForumLongDetailFragment extends ForumDetailFragment {

    /**
     * Goes through withTid so the argument key matches the one the parent reads.
     */
    public static ForumLongDetailFragment newInstance(String tid) {
        return withTid(new ForumLongDetailFragment(), tid);
    }
}
