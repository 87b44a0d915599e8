// Stand-in for the DialMyApp SDK's ContextWrapperEx (SDK present only in part): the SDK's context.
package org.fenberex.dialmyapp.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;

public class ContextWrapperEx extends ContextWrapper {

    public ContextWrapperEx(Context base) {
        super(base);
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
