// Stand-in for the SuperAwesome ad SDK: an ad service, not rebuilt here.
package tv.superawesome.sdk.publisher;

public class AwesomeAds {
}
