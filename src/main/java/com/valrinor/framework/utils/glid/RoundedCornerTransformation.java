package com.valrinor.framework.utils.glid;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rounds the corners of a Glide bitmap: radius and margin in px, CornerType (inherited) picks the
 * corners.
 */
public class RoundedCornerTransformation extends RoundedCornersTransformation {

    public RoundedCornerTransformation(int radius, int margin) {
        super(radius, margin);
    }

    public RoundedCornerTransformation(int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
