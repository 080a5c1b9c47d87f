/*
 * Captures a listener and a product; when run, it hands both to AmazonIapListener.purchaseProduct.
 */
package com.privirix.qcsdk.support;

import com.amazon.device.iap.model.Product;

public class ProductUpdateTask implements Runnable {

    public final AmazonIapListener service;
    public final Product product;

    public ProductUpdateTask(AmazonIapListener service, Product product) {
        this.service = service;
        this.product = product;
    }

    @Override
    public void run() {
        AmazonIapListener.purchaseProduct(service, product);
    }
}
