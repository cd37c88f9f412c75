// Stands in for the pull-to-refresh library's header and footer styles; the stand-in layout moves them with the content.
package com.scwang.smart.refresh.layout.constant;

public final class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
