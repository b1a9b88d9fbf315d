/* Stand-in for the image-picker library: only the crop frame's shapes (crop is not rebuilt). */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
