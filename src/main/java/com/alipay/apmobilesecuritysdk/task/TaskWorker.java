package com.alipay.apmobilesecuritysdk.task;

/**
 * Worker thread body of TaskRunner: runs queued tasks in order until the queue is empty, then
 * clears the runner's thread so the next enqueue starts a new worker.
 */
final class TaskWorker implements Runnable {
    private final TaskRunner runner;

    TaskWorker(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        while (true) {
            Runnable task;
            synchronized (runner) {
                // The poll and the clearing of thread share the runner lock, so an enqueue under
                // that lock cannot add a task between them.
                task = runner.tasks.poll();
                if (task == null) {
                    runner.thread = null;
                    return;
                }
            }
            try {
                // Runs outside the lock, so enqueueing is not blocked while a task runs.
                task.run();
            } catch (Throwable e) {
                // A failing task is printed, and the loop moves on to the next one.
                e.printStackTrace();
            }
        }
    }
}
