package com.forms.sti.progresslitieigb;

/**
 * Stand-in for the ProgressLoadingJIGB (Lottie loading dialog) library: holds the app's loading
 * setup; the app never shows the loading dialog.
 */
public class ProgressLoadingJIGB {

    public static SetupLoading setupLoading;

    public interface SetupLoading {
        void setup(Setting setting);
    }

    public static class Setting {
        public int srcLottieJson;
        public String message;
        public int timer;
        public int width;
        public int hight;
    }
}
