package com.brentvatne.react;

/**
 * Stand-in for the R class of react-native-video (package com.brentvatne.react), a React Native
 * library that is not served here. The resources the local ExoPlayer 2 classes read through it
 * (layout adapter with ids timestamp and image_view, drawable dot, styleable JTVSeekBar) are in
 * the app's res; like the R classes build/android-res.sh writes for the libraries, each type
 * here takes its fields from the app's R (one id space under aapt v1).
 */
public final class R {
    private R() {}

    public static final class drawable extends com.daldatro.dovechannel.R.drawable { private drawable() {} }
    public static final class id extends com.daldatro.dovechannel.R.id { private id() {} }
    public static final class layout extends com.daldatro.dovechannel.R.layout { private layout() {} }
    public static final class styleable extends com.daldatro.dovechannel.R.styleable { private styleable() {} }
}
