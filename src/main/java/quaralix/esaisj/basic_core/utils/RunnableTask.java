package quaralix.esaisj.basic_core.utils;

/**
 * Runnable 基类，由子类实现 run()
 */

public abstract class RunnableTask implements Runnable {
    /**
     * Set by stop(); run() in a subclass ends once it sees it.
     */
    protected volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
