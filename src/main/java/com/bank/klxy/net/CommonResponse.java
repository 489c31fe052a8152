/*
 * Response type for endpoints whose data is a flat JSON object: JsonCallback parses it into a Map,
 * and getValue reads one entry as a String, or null when nothing was parsed.
 */
package com.bank.klxy.net;

import java.util.Map;

public class CommonResponse extends BaseResponse {
    @Override
    public Class getTargetDataClass() {
        return Map.class;
    }

    /**
     * 获取map中设置的返回值
     * @param key
     * @return
     */
    public String getValue(String key){
        Map target = (Map) getTarget();
        if (target==null){
            return null;
        }
        return (String) target.get(key);
    }
}
