/*
 * Callback that receives the adapter position of a clicked list item.
 */
package com.alvedor.videocall.interfaces;

public interface RecyclerClickListener {
    void onClick(int position);
}
