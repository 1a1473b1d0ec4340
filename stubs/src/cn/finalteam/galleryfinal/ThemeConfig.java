package cn.finalteam.galleryfinal;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: the
 * colours and back icon of the picker screen. CYAN is the stock cyan theme.
 */
public class ThemeConfig {
    public static final ThemeConfig CYAN = new Builder().setTitleBarBgColor(0xFF00BCD4).setFabNornalColor(0xFF00BCD4)
            .setFabPressedColor(0xFF0097A7).setCheckSelectedColor(0xFF00BCD4).build();

    private int titleBarBgColor = 0xFF3F51B5;
    private int titleBarTextColor = 0xFFFFFFFF;
    private int titleBarIconColor = 0xFFFFFFFF;
    private int fabNornalColor = 0xFF3F51B5;
    private int fabPressedColor = 0xFF303F9F;
    private int checkNornalColor = 0xFFD2D2D7;
    private int checkSelectedColor = 0xFF3F51B5;
    private int iconBack;

    private ThemeConfig() {
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public int getFabNornalColor() {
        return fabNornalColor;
    }

    public int getFabPressedColor() {
        return fabPressedColor;
    }

    public int getCheckNornalColor() {
        return checkNornalColor;
    }

    public int getCheckSelectedColor() {
        return checkSelectedColor;
    }

    public int getIconBack() {
        return iconBack;
    }

    public static class Builder {
        private final ThemeConfig c = new ThemeConfig();

        public Builder setTitleBarBgColor(int color) {
            c.titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            c.titleBarTextColor = color;
            return this;
        }

        /** Kept only: the back icon is shown in its own colours. */
        public Builder setTitleBarIconColor(int color) {
            c.titleBarIconColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            c.fabNornalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            c.fabPressedColor = color;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            c.checkNornalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            c.checkSelectedColor = color;
            return this;
        }

        public Builder setIconBack(int resId) {
            c.iconBack = resId;
            return this;
        }

        /**
         * This returns the builder's own instance, so a setter called on the same Builder after
         * build() still changes the built theme; the library builds a new ThemeConfig from the
         * builder's values.
         */
        public ThemeConfig build() {
            return c;
        }
    }
}
