/*
 * Event with no fields, posted on the default EventBus when a backend request returns 401.
 */
package com.alvedor.videocall.models;

public class TokenExpireEvent {
    public TokenExpireEvent() {}
}
