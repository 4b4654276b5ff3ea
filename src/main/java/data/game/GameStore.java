/*
 * A process-wide singleton that looks up, deletes and lists saved game rows, matching rows by
 * their package_name column.
 */
package data.game;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class GameStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static GameStore instance;
    private GameStore()
    {

    }

    public static GameStore getInstance()
    {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if(instance==null){
            synchronized (GameStore.class){
                if(instance==null){
                    instance=new GameStore();
                }
            }
        }
        return instance;
    }

    public boolean exists(String name)
    {
        // A null or empty name returns false without querying.
        if (TextUtils.isEmpty(name)){
            return false;
        }
        // querySingle yields one matching row or null, so the result is true if any row has this
        // package name.
        return SQLite.select().from(BipartitionGameVo.class).where(BipartitionGameVoAdapter.packageNameProperty.eq(name))
                .querySingle() != null;
    }

    public boolean delete(String packageName)
    {
        if(TextUtils.isEmpty(packageName)){
            return false;
        }

        // Only the first row with this package name is handled; other rows with the same name
        // stay.
        BipartitionGameVo game = SQLite.select()
                .from(BipartitionGameVo.class)
                .where(BipartitionGameVoAdapter.packageNameProperty.eq(packageName))
                .querySingle();
        if(game!=null){
            return FlowManager.g(BipartitionGameVo.class).z(game);
        }
        return false;
    }

    public List<BipartitionGameVo> getAll()
    {
        // Rows are ordered on the add_time column.
        return SQLite.select().from(BipartitionGameVo.class).orderBy(OrderBy.fromNameAlias(NameAlias.of("add_time")).b())
                .queryList();
    }

}
