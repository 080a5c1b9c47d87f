// Stand-in for the BidMachine ad SDK: an ad service, not rebuilt here.
package io.bidmachine;

public class BidMachine {
}
