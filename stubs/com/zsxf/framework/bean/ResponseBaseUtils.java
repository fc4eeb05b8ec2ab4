package com.zsxf.framework.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls. The stand-in
 * server sends plain JSON, so the real response is the body itself; a reply succeeds when its
 * "code" is "0".
 */
public class ResponseBaseUtils {

    public static String getRealResponse(String response) {
        return response;
    }

    public static boolean isSuccess(String response) {
        try {
            JsonElement code = JsonParser.parseString(response).getAsJsonObject().get("code");
            return code != null && !code.isJsonNull() && "0".equals(code.getAsString());
        } catch (Exception e) {
            return false;
        }
    }
}
