// Stand-in for the Qiyu public API's image loader interface (com.privirix.qcsdk.util.GlideImageLoader implements it).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
