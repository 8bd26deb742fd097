/*
 * Stand-in for Unity's player, which the game supplies: each message to the game is printed on
 * stdout and kept in messages for tests to read.
 */
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Each call as {gameObject, method, message}. */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    /**
     * Only prints and stores; Unity calls method on the named object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
        messages.add(new String[]{gameObject, method, message});
    }
}
