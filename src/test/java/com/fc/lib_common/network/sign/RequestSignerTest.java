/*
 * Tests two pieces of request signing. RequestSigner.sign must give Base64 of a JSON header
 * followed by the 20-byte HMAC-SHA1 of that header under the given key, and the header must hold
 * the key, a 36-character id and a timestamp within a minute of now. CodecUtils must encode
 * exactly like java.util.Base64 and decode back to the input.
 */
package com.fc.lib_common.network.sign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fc.lib_common.utils.CodecUtils;
import com.fc.lib_common.utils.HmacUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

public class RequestSignerTest {

    @Test
    public void signIsHeaderJsonFollowedByItsHmacInBase64() throws Exception {
        String auth = RequestSigner.sign("key-1");

        byte[] bytes = Base64.getDecoder().decode(auth);
        // An HMAC-SHA1 result is always 20 bytes, so the last 20 decoded bytes are the MAC and
        // every byte before them is the header text.
        byte[] json = Arrays.copyOf(bytes, bytes.length - 20);
        byte[] hmac = Arrays.copyOfRange(bytes, bytes.length - 20, bytes.length);
        String header = new String(json, StandardCharsets.UTF_8);
        assertArrayEquals(HmacUtils.hmacSha1(header, "key-1"), hmac);

        JsonObject object = new JsonParser().parse(header).getAsJsonObject();
        assertEquals("key-1", object.get("ape").getAsString());
        assertEquals(36, object.get("uud").getAsString().length());
        assertTrue(Math.abs(System.currentTimeMillis() - object.get("tsp").getAsLong()) < 60_000);
    }

    @Test
    public void codecMatchesStandardBase64ForEveryPadding() {
        // Lengths 0 to 5 cover every remainder mod 3: lengths 0 and 3 need no padding, 1 and 4 end
        // in "==", and 2 and 5 end in "=".
        for (int length = 0; length <= 5; length++) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                // 0xF0 + 37 * i wraps when cast to byte, so the data mixes high and low byte
                // values.
                data[i] = (byte) (0xF0 + 37 * i);
            }
            String encoded = CodecUtils.encode(data);
            assertEquals(Base64.getEncoder().encodeToString(data), encoded);
            assertArrayEquals(data, CodecUtils.decode(encoded));
        }
    }
}
