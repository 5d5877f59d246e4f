/*
 * Thread that runs the ServiceRunnable it is given; interrupt only calls Thread.interrupt.
 */
package com.talvalix;

import app.connection.ServiceRunnable;

public final class ServerListThread extends Thread {
public ServerListThread(ServiceRunnable runnable) {
    super(runnable);

}
    @Override
    public final void interrupt() {
        super.interrupt();

    }

}
