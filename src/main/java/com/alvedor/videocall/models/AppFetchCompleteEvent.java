/*
 * Event with no fields, so only its type carries meaning to a receiver.
 */
package com.alvedor.videocall.models;

public class AppFetchCompleteEvent {
    public AppFetchCompleteEvent() {}
}
