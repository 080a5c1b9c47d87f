/*
 * Lazily created singleton that turns a JSON purchase string into a PayParams object by reading
 * each field by its key.
 */
package com.welraro.sdk;

import org.json.JSONObject;

public class PaySdkCode {
    private static PaySdkCode instance;

    public static PaySdkCode getInstance(){
        if(instance == null){
            instance = new PaySdkCode();
        }
        return instance;
    }

    public void PayParams(){};
    /**
     * The JSONObject getters throw on a missing key or a value that cannot be converted. The
     * exception is caught and logged, so the returned PayParams holds only the fields set before
     * the failure. Input that is not valid JSON fails at once, and no field is set from it.
     */
    public PayParams parsePayParams(String str){
        PayParams params = new PayParams();
        try {
            JSONObject Paydata = new JSONObject(str);
            params.setProductId(Paydata.getString("productId"));
            params.setProductName(Paydata.getString("productName"));
            params.setProductDesc(Paydata.getString("productDesc"));
            params.setPrice(Paydata.getString("price"));
            // Always 0; this value is never read from the input.
            params.setRatio(0);//兑换比例
            // getInt also accepts numeric strings, so "buyNum":"3" parses as 3.
            params.setBuyNum(Paydata.getInt("buyNum"));
            params.setCoinNum(Paydata.getInt("coinNum"));
            params.setServerId(Paydata.getString("serverId"));
            params.setServerName(Paydata.getString("serverName"));

            params.setRoleId((Paydata.getString("roleId")));
            params.setRoleName((Paydata.getString("roleName")));
            params.setRoleLevel(Paydata.getInt("roleLevel"));
            // Set to "" first so it holds that value if parsing stops before the payNotifyUrl read
            // below.
            params.setPayNotifyUrl("");
            params.setVip(Paydata.getString("vip"));
            params.setOrderID(Paydata.getString("orderID"));//外部订单号

            params.setPayNotifyUrl(Paydata.getString("payNotifyUrl"));
            params.setExtension(Paydata.getString("extension"));
            // This key is capitalised, unlike the camel-case keys above, so the input must match
            // it exactly.
            params.setRechargetype(Paydata.getInt("RechargeType"));

        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    };
}
