package com.fy.baselibrary.utils.http;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SignUtilTest {

    /** Upper-case MD5 of the fields sorted by name, plain values, then time, key and token. */
    @Test
    public void signsSortedFieldsThenTimeKeyAndToken() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2");
        params.put("a", "张 三");
        // md5("a=张 三&b=2&time=1700000000&key=K&token=tok")
        assertEquals("242E4B798D3982D1D8F77294CFF46C39", SignUtil.generateSignature(params, "1700000000", "K", "tok"));
    }

    /** No fields and no token: no leading '&', the token counts as "". */
    @Test
    public void signsEmptyFieldsAndMissingToken() {
        // md5("time=1700000000&key=K&token=")
        String expected = "8FA2CC1559601319DFF9A1ABD19595EE";
        assertEquals(expected, SignUtil.generateSignature(Collections.emptyMap(), "1700000000", "K", null));
        assertEquals(expected, SignUtil.generateSignature(Collections.emptyMap(), "1700000000", "K", ""));
    }
}
