package com.alrerix.sx.layout;

import android.view.ViewGroup;

/**
 * This class is simply an extension of {@link ViewGroup.MarginLayoutParams} with a size constructor.
 */
public class SizedLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Constructor for setting the size of the view when added to a {@link ViewGroup}.

     * @param width the width.
     * @param height the height.
     */
    public SizedLayoutParams(final int width, final int height) {
        // Sizes are pixels or WRAP_CONTENT. BaseLayout's measureChild throws on a zero width or
        // height.
        super(width, height);
    }

}
