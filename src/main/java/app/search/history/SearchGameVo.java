package app.search.history;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * One search-history row of the SearchGameVo table (see SearchGameVoAdapter for the columns).
 */
public class SearchGameVo {
    /**
     * update writes by this value, so the row must come from the table or have _id set from a
     * stored row.
     */
    public int _id;
    public int gameid;
    public String gamename;
    public int game_type;
    /**
     * Set only through setAdd_time; neither add_time nor game_type has a getter.
     */
    public long add_time;
    public int search_type;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    /**
     * Writes this row back to the table by its _id.
     */
    public boolean update() {
        return FlowManager.g(SearchGameVo.class).update(this);
    }
}
