/*
 * Shares one runner holding a list of pending Runnables. enqueue fills the list and, when no
 * thread is recorded, starts a TaskWorker thread that is given this runner.
 */
package com.alipay.apmobilesecuritysdk.task;

import java.util.LinkedList;

public final class TaskRunner {
    private static TaskRunner instance;
    LinkedList<Runnable> tasks;
    Thread thread;

    static {
        TaskRunner.instance = new TaskRunner();
    }

    public TaskRunner() {
        super();
        this.thread = null;
        this.tasks = new LinkedList<Runnable>();
    }

    public static TaskRunner getInstance() {
        return TaskRunner.instance;
    }

    public final void enqueue(final Runnable r) {
        // Adding the task and checking thread share the runner's lock, so concurrent calls start
        // at most one worker while thread stays non-null.
        synchronized (this) {
            this.tasks.add(r);
            // Start a worker thread if none is running
            if (this.thread == null) {
                (this.thread = new Thread(new TaskWorker(this))).start();
            }
        }
    }
}
