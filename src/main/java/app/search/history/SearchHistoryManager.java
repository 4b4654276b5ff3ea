/*
 * Keeps a search history in the SearchGameVo table, separated by search_type, through DBFlow
 * queries. saveSearch looks up an existing row with the same game name and search type and
 * refreshes its add_time. Otherwise it stamps and inserts the bean. Read methods return rows
 * newest first, and getRecent5 and getRecent10 trim that list.
 */
package app.search.history;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class SearchHistoryManager {
    /**
     * volatile ensures a thread that sees the reference also sees the fully constructed instance
     * during the double-checked creation in getInstance.
     */
    private static volatile SearchHistoryManager instance;

    private SearchHistoryManager() {

    }

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null bean returns false before any database call.
     */
    private boolean insertRecord(SearchGameVo bean) {
        if (bean == null) {
            return false;
        }
        return FlowManager.g(SearchGameVo.class).T(bean);
    }

    /**
     * 存入搜索记录   如果有重复的游戏记录 只更新add_time 不重复添加记录
     */
    public boolean saveSearch(SearchGameVo bean) {
        if (bean == null) {
            return false;
        }
        //按游戏名查询
        SearchGameVo record = SQLite.select().from(SearchGameVo.class).where(SearchGameVoAdapter.GAME_NAME.b(bean.getGamename())
                , SearchGameVoAdapter.SEARCH_TYPE.b(bean.getSearch_type()))
                .querySingle();
        if (record != null) {
            //有游戏记录 只更新查询时间
            record.setAdd_time(System.currentTimeMillis());
            // The existing row's fields other than add_time are left as stored; the incoming bean
            // is not written.
            return record.update();
        }
        //没有游戏记录 插入一条记录
        bean.setAdd_time(System.currentTimeMillis());
        return insertRecord(bean);
    }

    /**
     * Deletes every row of that search type. Any exception is printed and reported as false.
     */
    public boolean deleteBySearchType(int search_type) {
        try {
            SQLite.delete().from(SearchGameVo.class)
                    .where(SearchGameVoAdapter.SEARCH_TYPE.b(search_type))
                    .r();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes by the bean's _id through the model adapter. A null bean returns false.
     */
    public boolean removeRecord(SearchGameVo bean) {
        if (bean != null) {
            return FlowManager.g(SearchGameVo.class).z(bean);
        }
        return false;
    }

    public List<SearchGameVo> queryBySearchType(int search_type) {
        //按时间倒叙查询
        return SQLite.select().from(SearchGameVo.class)
                .where(SearchGameVoAdapter.SEARCH_TYPE.b(search_type))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("add_time")).b())
                .queryList();
    }

    /**
     * Returns the newest five rows at most. For example, 3 stored rows returns all 3, and 12
     * returns the first 5 of the descending list. The trimmed result is a subList view backed by
     * the queried list.
     */
    public List<SearchGameVo> getRecent5(int search_type) {
        List<SearchGameVo> list = queryBySearchType(search_type);
        if (list == null) {
            return null;
        }
        if (list.size() < 5) {
            return list;
        }
        return list.subList(0, 5);
    }

    /**
     * Same trimming as getRecent5 with a limit of 10. A null query result is passed back as null.
     */
    public List<SearchGameVo> getRecent10(int search_type) {
        List<SearchGameVo> list = queryBySearchType(search_type);
        if (list == null) {
            return null;
        }
        if (list.size() < 10) {
            return list;
        }
        return list.subList(0, 10);
    }
}
