// Stand-in for com.lzy imagepicker (no reachable registry serves it): only the crop-frame styles the callers set
// (no caller turns cropping on).
package com.lzy.imagepicker.view;

/**
 * Not a View in this stub, unlike imagepicker's crop view.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
