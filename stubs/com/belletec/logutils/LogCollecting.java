// Stand-in for the belletec log utilities (present only in part): the result of collecting the logs.
package com.belletec.logutils;

import java.io.File;

public interface LogCollecting {
    void onLogCollected(File copiedFile, String logsMessage);

    void onEmptyLogCollected();

    void onLogCollectingError(String errorMessage);
}
