/*
 * String keys naming home, play and browser targets.
 */
package com.alvedor.videocall.utils;

public class NotificationConfig {
    public static final String HOME = "home";
    public static final String PLAY = "play";
    public static final String BROWSER = "browser";
}
