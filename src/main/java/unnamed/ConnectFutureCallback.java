/*
 * Reports a finished resource download back to the server: success or failure sends a
 * TitledContent packet naming the connect task's server, with SUCCESSFUL or FAILED status.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

class ConnectFutureCallback
implements FutureCallback<Object> {
    final ConnectResultListener connectResultListener;

    ConnectFutureCallback(ConnectResultListener connectResultListener) {
        this.connectResultListener = connectResultListener;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The throwable is not inspected, so every kind of failure is reported the same way.
        this.connectResultListener.connectTask.packetHandler.connection.sendPacket(new TitledContent(this.connectResultListener.connectTask.serverName, TitledStatus.FAILED));
    }

    @Override
    public void onSuccess(Object result) {
        this.connectResultListener.connectTask.packetHandler.connection.sendPacket(new TitledContent(this.connectResultListener.connectTask.serverName, TitledStatus.SUCCESSFUL));
    }
}
