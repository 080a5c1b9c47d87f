/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.privirix.qcsdk.abroad.misc;

import androidx.core.content.FileProvider;

public class QCShareFileProvider extends FileProvider {
    public QCShareFileProvider() {
        super();
    }
}
