/*
 * One recorded fill: its seed pixel in bitmap coordinates and the color applied there.
 */
package com.jaltezo.coloring.coloring;

import java.io.Serializable;

/**
 * 成品上填色栈数据结构
 */
public class WorkItem implements Serializable {

    public int x;

    public int y;

    public int color;

    /**
     * 填色前对应的颜色
     */
    public int preColor;
}
