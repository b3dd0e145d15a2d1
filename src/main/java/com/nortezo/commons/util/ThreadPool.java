/*
 * Runs each task on a new thread started per call; no threads are reused.
 */
package com.nortezo.commons.util;

public final class ThreadPool {

    public static void execute(Runnable r){
        new Thread(r).start();
    }
}
