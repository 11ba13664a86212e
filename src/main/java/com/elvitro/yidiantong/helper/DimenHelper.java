/*
 * Stores the screen width and height passed to init and derives image widths as fixed fractions of
 * the width; until init is called, every getter returns 0.
 */
package com.elvitro.yidiantong.helper;

/**
 * 屏幕宽高辅助类
 */
public class DimenHelper {

    private static int width;
    private static int height;

    /**
     * 初始化
     *
     * @param w
     * @param h
     */
    public static void init(int w, int h) {
        width = w;
        height = h;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    /**
     * 获取图片宽度为3/4
     *
     * @return 宽度
     */
    public static int getThreeOfFourWidth() {
        // Multiplication runs before integer division, so a width of 1080 gives 3240 / 4 = 810,
        // and any remainder is dropped.
        return width * 3 / 4;
    }

    /**
     * 获取图片宽度为3/8
     *
     * @return 宽度
     */
    public static int getThreeOfEightWidth() {
        return width * 3 / 8;
    }
    
    /**
     * 获取图片宽度为3/5
     *
     * @return 宽度
     */
    public static int getThreeOfFiveWidth() {
        return width * 3 / 5;
    }

    /**
     * 获取图片宽度为5/9
     *
     * @return 宽度
     */
    public static int getFiveOfNineWidth() {
        return width * 5/9;
    }

}
