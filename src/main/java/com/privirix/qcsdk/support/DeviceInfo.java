/*
 * Collects device identity and network details. getDeviceId returns ANDROID_ID, or a random UUID
 * kept in encrypted preferences when ANDROID_ID is empty. refreshNetworkInfo stores SIM operator
 * info in the static simInfo. getNetworkType classifies the active connection as WIFI, 2G, 3G, 4G,
 * 5G or UNKNOWN. Each method catches its own failures only where noted, and each works only from
 * the Context passed in.
 */
package com.privirix.qcsdk.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {
    public final static DeviceInfo INSTANCE = new DeviceInfo();
    public String uuid = null;
    /**
     * Stays "none" until a ready SIM is seen, then holds "<operator code>:<operator name>".
     */
    public static String simInfo = "none";
    public static String lastSimInfo = null;
    ///////////////////////////////////////////////////////////
    // network
    public static final String[] NETWORK_TYPE_NAMES = {
            "UNKNOWN",
            "GPRS",
            "EDGE",
            "UMTS",
            "CDMA",
            "EVDO_0",
            "EVDO_A",
            "1xRTT",
            "HSDPA",
            "HSUPA",
            "HSPA",
            "IDEN",
            "EVDO_B",
            "LTE",
            "EHRPD",
            "HSPAP",
            "GSM",
            "TD_SCDMA",
            "IWLAN",
            "LTE_CA",
            "NR"
    };
    /**
     * Matched to TRANSPORT_NAMES by index, so both arrays must keep the same order and length,
     * seven entries each.
     */
    public static final int[] TRANSPORT_TYPES = {
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_BLUETOOTH,
            NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_VPN,
            NetworkCapabilities.TRANSPORT_WIFI_AWARE,
            NetworkCapabilities.TRANSPORT_LOWPAN,
    };

    public static final String[] TRANSPORT_NAMES = {
            "CELLULAR",
            "WIFI",
            "BLUETOOTH",
            "ETHERNET",
            "VPN",
            "WIFI_AWARE",
            "LoWPAN"
    };
    /**
     * Returns the id with hyphens removed. If reading the cached UUID throws, the result is null.
     * If only saving fails, the fresh UUID is still returned, but later calls will generate a
     * different one.
     */
    public static String getDeviceId(Context context) {
        String androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidID)) {
            androidID = null;
            try{
                String uuid = IapHelper.readEncryptedPref("com.privirix.qcabroadsdk.UUIDCache", "last_uuid");
                if (!TextUtils.isEmpty(uuid)) {
                    androidID = uuid;
                } else {
                    // The new id is saved so later calls return the same value; a 36-character
                    // UUID becomes 32 characters after the hyphens are removed below.
                    androidID = UUID.randomUUID().toString();
                    IapHelper.savePrefEncrypted("com.privirix.qcabroadsdk.UUIDCache", "last_uuid", androidID);
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(androidID)) {
            androidID = androidID.replace("-", "");
        }
        return androidID;
    }
    public static void refreshNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();

            // These early returns also skip the SIM lookup below, so simInfo is refreshed only
            // when an active network with capabilities exists.
            if(network == null) return;
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if(capabilities == null) return;

            // the joined transport names are not used further
            StringBuilder bd = new StringBuilder();
            boolean isFirst = true;
            // Builds names for each transport present, joined by "|", for example "WIFI|VPN".
            for(int i=0;i<TRANSPORT_TYPES.length;++i) {
                if(capabilities.hasTransport(TRANSPORT_TYPES[i])) {
                    if(!isFirst)
                        bd.append("|");
                    bd.append(TRANSPORT_NAMES[i]);
                    isFirst = false;
                }
            }
        }

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telManager != null) {
            // Only a ready SIM overwrites simInfo; otherwise the earlier value stays.
            boolean simState = TelephonyManager.SIM_STATE_READY == telManager.getSimState();
            if(simState) {
                simInfo = telManager.getSimOperator() + ":" + telManager.getSimOperatorName();
            }
        }

    }

    /**
     * WiFi is checked first, so a device with both WiFi and mobile connected reports WIFI. Any
     * exception, including a null subtype name, yields UNKNOWN.
     */
    public static String getNetworkType(Context context) {
        try {
            //ACCESS_NETWORK_STATE permission is required
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm == null) return "UNKNOWN";

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // No active network, or one not available, ends the check at once.
            if(networkInfo == null || !networkInfo.isAvailable())
                return "UNKNOWN";

            //wifi
            NetworkInfo netInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfoWifi != null) {
                NetworkInfo.State wifiState = netInfoWifi.getState();
                if (wifiState != null) {
                    // A connecting WiFi link already counts as WIFI.
                    if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                        return "WIFI";
                    }
                }
            }

            NetworkInfo netInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfoMobile != null) {
                NetworkInfo.State mobileState = netInfoMobile.getState();
                String subName = netInfoMobile.getSubtypeName();//TD-SCDMA   networkType is 17

                // The generation comes from the active network's subtype, not from the mobile
                // NetworkInfo read above.
                int networkType = networkInfo.getSubtype();
                if (mobileState != null) {
                    if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                        switch (networkType) {
                            case TelephonyManager.NETWORK_TYPE_GPRS://GSM 2.5G

                            case TelephonyManager.NETWORK_TYPE_EDGE://GSM 2.75G

                            case TelephonyManager.NETWORK_TYPE_CDMA://CDMA 2G

                            case TelephonyManager.NETWORK_TYPE_1xRTT://CDMA 2G

                            case TelephonyManager.NETWORK_TYPE_IDEN://iDen 2G
                            case TelephonyManager.NETWORK_TYPE_GSM://GSM 2G
                                return "2G";

                            case TelephonyManager.NETWORK_TYPE_EVDO_0://CDMA  3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_A://CDMA  3G
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B://CDMA  3G
                            case TelephonyManager.NETWORK_TYPE_HSPA://GSM  3G

                            case TelephonyManager.NETWORK_TYPE_HSUPA://GSM  3G

                            case TelephonyManager.NETWORK_TYPE_HSDPA://GSM  3G

                            case TelephonyManager.NETWORK_TYPE_EHRPD://CDMA 1xRTT/EVDO 3G

                            case TelephonyManager.NETWORK_TYPE_HSPAP:    // GSM WCDMA 3G+

                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                return "3G";

                            case TelephonyManager.NETWORK_TYPE_LTE://  4G

                            case 19: // LTE_CA
                                return "4G";
                            case TelephonyManager.NETWORK_TYPE_NR: // 5G
                                return "5G";

                            default:
                                // Subtypes not listed fall back to a case-insensitive name match;
                                // a network reporting "WCDMA" yields 3G.
                                if (subName.equalsIgnoreCase("TD-SCDMA") || subName.equalsIgnoreCase("WCDMA") || subName.equalsIgnoreCase("CDMA2000")) {
                                    return "3G";
                                }
                                return "UNKNOWN";
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when neither WiFi nor mobile is connected or connecting, or after an exception.
        return "UNKNOWN";
    }
}
