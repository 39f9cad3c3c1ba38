package com.ralvatec.bollywood.Utils;

public class ApiConstants {

    /**
     * Counts the resumes of the screens that show ads. BaseActivity and BaseAdFragment load an
     * interstitial when it reaches pageSize and start again from 0.
     */
    public static int initialPage = 0;
    public static final int pageSize = 3;

    /**
     * Key for the YouTube player calls. A placeholder: the player here is a stand-in.
     */
    public static final String apiKey = "YOUTUBE_API_KEY";
}
