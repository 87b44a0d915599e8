// Stand-in for the belletec log utilities (present only in part): a log file in a folder, whose lines
// are copied to a final path when the logs are collected.
package com.belletec.logutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

public class FileLogger {
    static final String LOG_FILE_NAME = "file_logger.log";

    private static FileLogger current;

    private final File logFile;
    private File finalPath;

    /** Opens (or creates) the log file in the folder; the newest logger receives FLog's lines. */
    public FileLogger(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        logFile = new File(directory, LOG_FILE_NAME);
        if (!logFile.exists() && !logFile.createNewFile()) {
            throw new IOException("Cannot create " + logFile);
        }
        synchronized (FileLogger.class) {
            current = this;
        }
    }

    static synchronized FileLogger current() {
        return current;
    }

    synchronized void append(String line) {
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException ignored) {
            // a line that can't be written is dropped
        }
    }

    public void setFinalPath(File finalPath) {
        this.finalPath = finalPath;
    }

    /**
     * Copies the log file to the final path and reports it; an empty log and a failed copy are
     * reported instead.
     */
    public void collectlogs(LogCollecting callback) {
        if (finalPath == null) {
            callback.onLogCollectingError("No final path set");
            return;
        }
        long copied;
        synchronized (this) {
            if (logFile.length() == 0) {
                callback.onEmptyLogCollected();
                return;
            }
            copied = 0;
            try (InputStream in = new FileInputStream(logFile); OutputStream out = new FileOutputStream(finalPath)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                }
            } catch (IOException e) {
                callback.onLogCollectingError(e.getMessage());
                return;
            }
        }
        callback.onLogCollected(finalPath, copied + " bytes of logs");
    }
}
