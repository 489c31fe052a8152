// Stand-in for AssNineGridView 1.0.x (assionhonty) com.assionhonty.lib.assninegridview.ImageInfo.
// AssNineGridView is a fork of NineGridView, so the stand-in is the NineGridView one.
package com.assionhonty.lib.assninegridview;

/**
 * One picture of an AssNineGridView: the small image shown in the grid and the large one opened on
 * a tap.
 */
public class ImageInfo extends com.lzy.ninegrid.ImageInfo {
}
