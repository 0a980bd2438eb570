package quaralix.esaisj.basic_core.utils;

/**
 * Runnable 基类，由子类实现 run()
 */

public abstract class RunnableTask implements Runnable {
}
