/*
 * Builds the paging part of a request body as a nested JSON object.
 */
package com.welvonex.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Adds the paging object "query_param" {page_num, page_size, timestamp} (see QueryParamEntity).
     */
    public static void addQueryParam(JSONObject jsonObject, int pageNum, int pageSize, long timestamp) throws JSONException {
        JSONObject queryParam = new JSONObject();
        queryParam.put("page_num", pageNum);
        queryParam.put("page_size", pageSize);
        queryParam.put("timestamp", timestamp);
        // The put replaces any "query_param" the object already holds.
        jsonObject.put("query_param", queryParam);
    }
}
