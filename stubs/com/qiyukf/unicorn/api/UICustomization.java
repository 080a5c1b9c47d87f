// Stand-in for the Qiyu public API's chat screen settings: the fields that QiyuDelegate sets.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public boolean hideKeyboardOnEnterConsult;
    public boolean titleCenter;
}
