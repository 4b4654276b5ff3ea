/*
 * Keeps four child pages in one container and switches between them by hiding and showing rather
 * than replacing, so each page keeps its views and state. A change on the RadioGroup maps the
 * checked button to its child index. showPage then finds the page by its tag, builds it if needed
 * and commits the switch. Pages are tagged page_0 to page_3, so pages the FragmentManager restores
 * can be found again instead of being added twice.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavizo.app.aprajna.view.main.AopNewMainGameFragment;
import com.quavizo.app.aprajna.view.main.AopTaskCenterFragment;
import com.quavizo.app.audit.view.main.AuditGameListFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.kefu.KefuMainFragment;
import com.zalradex.tsgame.R;

/**
 * MainActivity's pages under a bottom bar, hidden and shown so each keeps its state (missing from
 * the first commit; AbsMainGameListFragment names it as the main game lists' parent): 游戏圈 the game
 * types and genres, 首页 the recommended games, 福利中心 the task centre, 客服中心 the help centre.
 * The argument tab_id picks the page shown first.
 */
public class MainFragment extends BaseFragment {
    /**
     * Indexed by the tab's position in the RadioGroup; showPage fills the entries lazily.
     */
    private final BaseFragment[] pages = new BaseFragment[4];
    private BaseFragment currentPage;
    private RadioGroup tabGroup;

    public static MainFragment newInstance(int tabId) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_core_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showSuccess();
        tabGroup = findView(R.id.tabGroup);
        // The index is the button's child position, so the bar's button order must match the order
        // in createPage.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showPage(group.indexOfChild(group.findViewById(checkedId))));
        // Checking a tab fires the listener above, which shows the first page. Without a tab_id,
        // the first tab is used.
        selectTab(getArguments() != null ? getArguments().getInt("tab_id") : 0);
    }

    public void selectTab(int position) {
        // Position must be a valid child index of the bar.
        tabGroup.check(tabGroup.getChildAt(position).getId());
    }

    /** A game type's games at a genre (the main game lists' more-taps): the game library over the 游戏圈 page. */
    public void showGameLibrary(int gameType, int genreId) {
        // The first tab is selected so that the library opens over that page.
        selectTab(0);
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", gameType);
        bundle.putInt("game_genre_id", genreId);
        AopNewMainGameFragment library = new AopNewMainGameFragment();
        library.setArguments(bundle);
        start(library);
    }

    private void showPage(int position) {
        if (pages[position] == null) {
            // Looking up by tag first reuses a page the FragmentManager has already restored, so
            // it is not added a second time.
            pages[position] = (BaseFragment) getChildFragmentManager().findFragmentByTag("page_" + position);
        }
        if (pages[position] == null) {
            pages[position] = createPage(position);
        }
        // Re-selecting the page already shown does nothing.
        if (currentPage == pages[position]) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentPage != null) {
            transaction.hide(currentPage);
        } else {
            // With no current page, as after recreation, all restored pages would be visible at
            // once, so every one except the target is hidden.
            for (int i = 0; i < pages.length; i++) {
                Fragment restored = getChildFragmentManager().findFragmentByTag("page_" + i);
                if (i != position && restored != null) {
                    transaction.hide(restored);
                }
            }
        }
        if (pages[position].isAdded()) {
            transaction.show(pages[position]);
        } else {
            transaction.add(R.id.fl_container, pages[position], "page_" + position);
        }
        // commitAllowingStateLoss lets a switch go through even after the state has been saved;
        // such a switch is not kept if that state is later restored.
        transaction.commitAllowingStateLoss();
        currentPage = pages[position];
    }

    private static BaseFragment createPage(int position) {
        switch (position) {
            case 0:
                return new AuditGameListFragment();
            case 1:
                return new MainGameRecommendFragment();
            case 2:
                return AopTaskCenterFragment.newInstance(true);
            default:
                // Any position other than 0 to 2 gets the help-centre page.
                return new KefuMainFragment();
        }
    }
}
