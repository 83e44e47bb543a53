/*
 * Callback taking the position of a clicked list item, the same shape as RecyclerClickListener.
 */
package com.alvedor.videocall.models;

public interface RecyclerCallback {
    void onClick(int position);
}
