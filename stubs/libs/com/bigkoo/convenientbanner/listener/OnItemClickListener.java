// Stand-in for ConvenientBanner 2.0.x com.bigkoo.convenientbanner.listener.OnItemClickListener.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of the tapped banner page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
