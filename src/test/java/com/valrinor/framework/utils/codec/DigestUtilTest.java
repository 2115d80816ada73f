/*
 * Checks the MD5 helpers, as lowercase hex of a string and of a file's bytes. It also checks the
 * hex codec at byte, short, int and long width, with a round trip.
 */
package com.valrinor.framework.utils.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class DigestUtilTest {

    @Test
    public void signDigestIsLowerCaseMd5Hex() throws Exception {
        // the request signer digests the joined parameters with this
        assertEquals("be2525ebade48dee835e25c04f130725", DigestUtil.digestString("签名"));
        File file = File.createTempFile("digest", ".txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // The file holds the UTF-8 bytes of abc, so the expected value is the MD5 of those three
        // bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.digestFile(file.getPath()));
        file.delete();
    }

    @Test
    public void hexEncodesEveryWidthAndDecodesBack() {
        assertEquals("ff", Hex.toHexByte((byte) -1));
        assertEquals("1a2b", Hex.toHexShort((short) 0x1a2b));
        // Each width is zero-padded to its full size at two digits per byte, so 0xbeef as an int
        // gives eight digits.
        assertEquals("0000beef", Hex.toHexInt(0xbeef));
        assertEquals("0123456789abcdef", Hex.toHexLong(0x0123456789abcdefL));
        byte[] bytes = {0, 15, 16, (byte) 0xA5};
        assertArrayEquals(bytes, Hex.decode(Hex.encodeBytes(bytes)));
        // Text that is not hex decodes to null rather than throwing.
        assertEquals(null, Hex.decode("zz"));
    }
}
