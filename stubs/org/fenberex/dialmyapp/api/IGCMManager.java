// Stand-in for the DialMyApp SDK's IGCMManager (SDK present only in part): the hosting app's handler of the
// pushes that are not the SDK's.
package org.fenberex.dialmyapp.api;

import android.content.Intent;

public interface IGCMManager {
    void processPush(Intent intent);
}
