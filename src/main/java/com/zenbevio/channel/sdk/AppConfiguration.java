/*
 * Mutable static settings that other classes read each time they use them rather than copying
 * them, so a test that reassigns a field changes every later call.
 */
package com.zenbevio.channel.sdk;

public class AppConfiguration {
    /**
     * Seconds to wait before each try of a back-end report; one try per entry.
     */
    public static int[] RETRY_WAIT_TIME = {0, 5, 15, 30};

    /**
     * Base address of the game's back end.
     */
    public static String SERVER_URL = "http://localhost:8080";

    /**
     * Name of the Unity game object that receives the results.
     */
    public static String UNITY_GAME_OBJECT = "ChannelSDK";
}
