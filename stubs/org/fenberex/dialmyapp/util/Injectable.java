// Stand-in for the DialMyApp SDK's Injectable (SDK present only in part): what InjectingRef creates and destroys.
package org.fenberex.dialmyapp.util;

public interface Injectable {
    String getName();

    void destroy();
}
