package cn.finalteam.galleryfinal;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: what
 * one opening of the picker allows. Only the camera entry and the most photos of a multiple pick
 * are rebuilt; editing, cropping, rotating and preview are not, their settings are only kept.
 */
public class FunctionConfig {
    private boolean enableCamera;
    private boolean enableEdit;
    private boolean enableCrop;
    private boolean enableRotate;
    private boolean cropSquare;
    private boolean enablePreview;
    private boolean forceCrop;
    private int cropWidth;
    private int cropHeight;
    private int mutiSelectMaxSize = 9;

    private FunctionConfig() {
    }

    public boolean isCamera() {
        return enableCamera;
    }

    public int getMaxSize() {
        return mutiSelectMaxSize;
    }

    public static class Builder {
        private final FunctionConfig c = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            c.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            c.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            c.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            c.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            c.cropSquare = square;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            c.enablePreview = enable;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            c.forceCrop = force;
            return this;
        }

        public Builder setCropWidth(int width) {
            c.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            c.cropHeight = height;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            c.mutiSelectMaxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return c;
        }
    }
}
