/*
 * Uploads logs over HTTPS to the API host, passing the package name and device ID as query
 * parameters. It makes a fresh, empty attachment file in the app's files directory. The send goes
 * through the supplied logger or, when that is null, through a new FileLogger over the same
 * directory.
 */
package org.fenberex.dialmyapp.app;

import com.belletec.logutils.FileLogger;
import com.belletec.logutils.LogCollectorFile;

import java.io.File;
import java.io.IOException;

import org.fenberex.dialmyapp.api.RestClientConfiguration;
import org.fenberex.dialmyapp.userdata.DeviceIdUtil;

public class LogsSender {

    public static void sendLogsThroughHttp(BaseApplication application, FileLogger logger) {
        String host = RestClientConfiguration.getAPIServerHost(application);

        String url = "https://" + host + "/logs.upload?android="
                + application.getPackageName()
                + "&pid=" + DeviceIdUtil.getDeviceId(application);

        LogCollectorFile logCollectorFile = new LogCollectorFile(url);
        File filesDir = application.getFilesDir();
        File xmlFile = new File(filesDir, "dma_attachement.xml");
        // Deleting before creating leaves an empty file whether or not one already existed; an
        // IOException is only printed.
        try {
            if (!xmlFile.exists()) {
                xmlFile.createNewFile();
            } else {
                xmlFile.delete();
                xmlFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (xmlFile.exists() && xmlFile.canRead()) {
            // If the FileLogger cannot be built, nothing is sent.
            if (logger == null) {
                try {
                    FileLogger internalLogger = new FileLogger(application.getFilesDir());
                    logCollectorFile.sendFile(internalLogger, xmlFile);
                } catch (IOException e) {
                }
            } else {
                logCollectorFile.sendFile(logger, xmlFile);
            }
        }
    }

}
