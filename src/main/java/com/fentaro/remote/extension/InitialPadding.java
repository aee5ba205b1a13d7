/*
 * Holds four padding values that are read-only after construction; the getters return exactly what
 * was passed in.
 */
package com.fentaro.remote.extension;

/**
 * A view's padding as it was before any window inset was applied to it.
 */
public final class InitialPadding {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Arguments run left, top, right, bottom, the same order as View.setPadding.
     */
    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
