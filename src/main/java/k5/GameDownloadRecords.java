package k5;

import com.lzy.okgo.model.Progress;
import com.quavizo.app.core.data.model.game.GameExtraVo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest download progress of each game, keyed by game id, shared by the game pages. A task's
 * game id comes from the GameExtraVo saved in its extra1.
 */
public class GameDownloadRecords {

    private static final GameDownloadRecords INSTANCE = new GameDownloadRecords();

    /**
     * ConcurrentHashMap lets several threads read and update without locking.
     */
    private final Map<Integer, Progress> records = new ConcurrentHashMap<>();

    public static GameDownloadRecords getInstance() {
        return INSTANCE;
    }

    public void update(Progress progress) {
        // Tasks with no GameExtraVo in extra1 are ignored; a newer progress replaces the older one
        // for the same game.
        if (progress != null && progress.extra1 instanceof GameExtraVo) {
            records.put(((GameExtraVo) progress.extra1).getGameid(), progress);
        }
    }

    public void updateProgress(Progress progress) {
        update(progress);
    }

    public void remove(int gameId) {
        records.remove(gameId);
    }

    public void removeRecord(int gameId) {
        remove(gameId);
    }
}
