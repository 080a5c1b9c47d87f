// Stand-in for the maio ad SDK: an ad service, not rebuilt here.
package jp.maio.sdk.android;

public class HtmlBasedAdActivity {
}
