package com.valrinor.framework.imagepicker.view;

/**
 * Shapes of the picker's crop frame.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
