// Stand-in for the DialMyApp SDK's DMAConfigXmlParser (SDK present only in part): reads the SDK's Cordova
// settings from res/xml/dma_config.xml, else Cordova's res/xml/config.xml.
package org.fenberex.dialmyapp.webview;

import android.content.Context;

import org.apache.cordova.ConfigXmlParser;

public class DMAConfigXmlParser extends ConfigXmlParser {
    @Override
    public void parse(Context context) {
        int id = context.getResources().getIdentifier("dma_config", "xml", context.getPackageName());
        if (id != 0) {
            parse(context.getResources().getXml(id));
        } else {
            super.parse(context);
        }
    }
}
