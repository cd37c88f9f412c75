package style;

import android.graphics.Color;

/**
 * Colours a refresh header or footer takes on: its text and its background.
 */
public final class ThemeColors {
    public static final ThemeColors DEFAULT = new ThemeColors(0xFF666666, Color.TRANSPARENT);

    public final int textColor;
    public final int backgroundColor;

    public ThemeColors(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }
}
