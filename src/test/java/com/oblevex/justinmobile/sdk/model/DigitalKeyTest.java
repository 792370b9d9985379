package com.oblevex.justinmobile.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A key received from the server: its key tags as TLVs, written back in order. */
@RunWith(RobolectricTestRunner.class)
public class DigitalKeyTest {
    private static final String SECURED = "C0080102030405060708" + "C1040000A1B2" + "C21000112233445566778899AABBCCDDEEFF";

    @Test
    public void keyTagsAreReadAndWrittenBack() throws Exception {
        DigitalKey key = new DigitalKey(SECURED + "C30514CD02ABCD");
        assertTrue(key.isValid());
        // The lock's result tags (known AIDs) are not written back; the readable general tag is.
        assertEquals(SECURED + "C30514CD02ABCD", key.buildHexData());
    }

    @Test
    public void aKeyWithoutItsKeyMaterialIsRefused() {
        JustinException refused = assertThrows(JustinException.class, () -> new DigitalKey("C0080102030405060708C1040000A1B2"));
        assertEquals(402, refused.getErrorCode());
    }
}
