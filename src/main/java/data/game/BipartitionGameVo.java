package data.game;

/**
 * One row of the BipartitionGameVo table (see BipartitionGameVoAdapter for the columns).
 */
public class BipartitionGameVo {
    public int _id;
    public int gameid;
    public String gamename;
    public int game_type;
    public String gameicon;
    public String genre_str;
    public String package_name;
    /**
     * Kept as a long so large time values do not overflow an int.
     */
    public long add_time;
}
