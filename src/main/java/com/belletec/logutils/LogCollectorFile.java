/*
 * Uploads collected log files to a server: sendFile hands the FileLogger a target file and starts
 * collection with this object as callback, which uploads the collected copy and only logs empty or
 * failed collections.
 */
package com.belletec.logutils;

import java.io.File;

import org.fenberex.dialmyapp.rest.CommonHttpRequest;

public class LogCollectorFile implements LogCollecting {
    private String uriToSend = null;
    public LogCollectorFile(String serverUri) {
        this.uriToSend = serverUri;
    }

    public void sendFile(FileLogger fileLogger, File file) {
        fileLogger.setFinalPath(file);
        fileLogger.collectlogs(this);

    }

    @Override
    public void onLogCollected(File copiedFile, String logsMessage) {
        // The logsMessage argument is not used; only the copied file goes to the URI given to the
        // constructor.
        CommonHttpRequest.sendFileToServer(copiedFile, uriToSend);
    }

    @Override
    public void onEmptyLogCollected() {
        FLog.e("FileLogger", "empty logs");
    }

    @Override
    public void onLogCollectingError(String errorMessage) {
        FLog.e("FileLogger", errorMessage);
    }
}
