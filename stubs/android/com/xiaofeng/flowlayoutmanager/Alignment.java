/*
 * Stand-in for FlowLayoutManager's Alignment (com.xiaofeng.flowlayoutmanager), which can't be had:
 * written for this project from its callers. The side a FlowLayoutManager's rows start from.
 */
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT,
    RIGHT
}
