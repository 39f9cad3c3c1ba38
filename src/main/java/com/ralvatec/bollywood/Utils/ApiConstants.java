package com.ralvatec.bollywood.Utils;

public class ApiConstants {

    /**
     * Counts the resumes of the screens that show ads. BaseActivity and BaseAdFragment load an
     * interstitial when it reaches resumesBeforeInterstitial and start again from 0.
     */
    public static int resumeCount = 0;
    public static final int resumesBeforeInterstitial = 3;

    /**
     * Key for the YouTube player calls. A placeholder: the player here is a stand-in.
     */
    public static final String apiKey = "YOUTUBE_API_KEY";
}
