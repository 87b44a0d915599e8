/*
 * Wraps a DeviceInfoDomain created here and returns its matching-carrier phone numbers. It drops
 * any entry that StringUtils reports as null or empty, keeping the rest in their original order.
 */
package br.com.torlalin.cleanversion.deviceinfo;

import android.content.Context;

import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceInfoInteractor {

    private final DeviceInfoDomain deviceInfoDomain;

    public GetDeviceInfoInteractor() {
        deviceInfoDomain = new DeviceInfoDomain();
    }

    public List<String> getNextelNumbers(Context context) {
        List<String> nextelNumbers = deviceInfoDomain.getNextelNumbers(context);
        List<String> results = new ArrayList<>();
        for (String number : nextelNumbers) {
            // A second filter on top of the domain's length check, so callers get only non-blank
            // strings.
            boolean nullOrEmpty = StringUtils.isNullOrEmpty(number);
            if (!nullOrEmpty) {
                results.add(number);
            }
        }
        return results;
    }
}
