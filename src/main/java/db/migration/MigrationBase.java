package db.migration;

/**
 * @description:单体基本的migration 可重写部分回调
 * */
public abstract class MigrationBase implements Migration {

    /**
     * Default callbacks do nothing, so subclasses override only what they need.
     */
    @Override
    public void reset() {

    }


    /**
     * Called when the migration has been completed
     */
    @Override
    public void onComplete() {
    }
}
