package com.solretix.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.solretix.shared.JsonString;
import com.solretix.shared.WordBlock;

import net.minidev.json.JSONStyle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodingTest {

    public static class Bean {
        public String name = "a\"b";
        public Integer missing = null;
        public int count = 2;
    }

    @Test
    public void writesABeanAsJsonWithoutItsNullMembers() throws Exception {
        final StringBuilder sb = new StringBuilder();
        new BeanJsonWriter().write(new Bean(), sb, new JsonWriteStyle(JSONStyle.FLAG_IGNORE_NULL));

        final JSONObject json = new JSONObject(sb.toString());
        assertEquals("a\"b", json.getString("name"));
        assertEquals(2, json.getInt("count"));
        assertEquals(2, json.length());
        assertEquals("\"a\\\"b\\n\"", new JsonString("a\"b\n").toJson());
    }

    @Test
    public void encodesPermutationsAndAddressBlocks() {
        final byte[] encoded = {3, 0, 0, 0, 2, 0, 1};
        assertArrayEquals(new int[] {2, 0, 1}, new Permutation(encoded).entries);
        assertArrayEquals(encoded, new Permutation(encoded).getEncoded());
        assertThrows(IllegalArgumentException.class, () -> new Permutation(new byte[] {2, 0, 0, 0, 1, 1}));

        final WordBlock.Params params = new WordBlock.Params();
        params.word1 = 0x01020304;
        final byte[] block = new WordBlock(params).toByteArray();
        assertEquals(1, block[15]);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, java.util.Arrays.copyOfRange(block, 20, 24));
    }
}
