/*
 * Stand-in for the FTP share's service (the embedded FTP server is not rebuilt, see
 * FtpServerController): primary is the server it keeps, with its configuration (primary) and
 * the context that its connections share (secondary). It starts no server.
 */
package com.calroro.computerlauncher2.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.FtpContext;
import unnamed.FtpServerConfig;

public class FtpServerService extends Service {
    public Server primary;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final class Server {
        public final FtpServerConfig primary;
        public final FtpContext secondary;

        public Server(FtpServerConfig primary, FtpContext secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }
}
