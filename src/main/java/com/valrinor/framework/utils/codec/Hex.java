/*
 * Converts bytes and integers to lowercase hex text, parses hex text back into bytes, and lays hex
 * text out in readable blocks. The encode variants first turn the bytes into one unbroken hex
 * string with encodeBytes, then pass it to the inner HexFormatter. HexFormatter splits that string
 * into space-separated four-character chunks, puts a set number of chunks on each line, and gives
 * every line a prefix and a trailing separator. HexFormatter is an inner class, so each call
 * builds a Hex instance to host it.
 */
package com.valrinor.framework.utils.codec;

import java.io.IOException;
import java.io.StringReader;

public class Hex {

    private static final char[] HEX_DIGITS =
            { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                    'd', 'e', 'f' };

    /**
     * Bit offsets of the 16 nibbles of a long, most significant first; toHex uses only the last
     * places entries.
     */
    private static final int[] SHIFTS = new int[] {60, 56, 52, 48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4, 0};

    public static String encode(byte[] aInput) {
        HexFormatter hf = (new Hex()).new HexFormatter();
        String ci = encodeBytes(aInput);
        return hf.format(ci);
    }

    public static String encodeWrapped(byte[] aInput, int size) {
        HexFormatter hf = (new Hex()).new HexFormatter(size);
        String ci = encodeBytes(aInput);
        return hf.format(ci);
    }

    public static String encodeWrappedWith(byte[] aInput, int size,
            String prefix) {
        HexFormatter hf = (new Hex()).new HexFormatter(size, prefix);
        String ci = encodeBytes(aInput);
        return hf.format(ci);
    }

    public static String formatString(String characters, int size,
            String prefix, String suffix) {
        HexFormatter hf = (new Hex()).new HexFormatter(size, prefix, suffix);
        return hf.format(characters);
    }

    private static String toHex(long value, int places) {
        StringBuilder buffer = new StringBuilder(places);
        for (int i = 0; i < places; i++) {
            // For places 2 the shifts are 4 and 0, and the 0xf mask drops the sign extension, so
            // byte -1, widened to long -1, yields "ff".
            int digit = (int) ((value >> SHIFTS[16 - places + i]) & 0xf);
            buffer.append(HEX_DIGITS[digit]);
        }
        return buffer.toString();
    }

    public static String toHexByte(byte value) {
        return toHex(value, 2);
    }

    public static String toHexShort(short value) {
        return toHex(value, 4);
    }

    public static String toHexInt(int value) {
        return toHex(value, 8);
    }

    public static String toHexLong(long value) {
        return toHex(value, 16);
    }

    public static String encodeBytes(byte[] input) {
        return encodeRange(input, 0, input.length);
    }

    public static String encodeRange(byte[] input, int start, int length) {
        StringBuilder buffer = new StringBuilder();
        // Reads indices start through start+length-1, so the range must lie inside input or the
        // array access throws.
        for (int i = start, n = start + length; i < n; i++) {
            buffer.append(toHexByte(input[i]));
        }
        return buffer.toString();
    }

    public static byte[] decode(String s) {
        // An odd final character is ignored, and either letter case is accepted: "0aF1" decodes to
        // bytes 0x0a and 0xf1.
        byte[] groups = new byte[(s.length() / 2)];
        for (int i = 0; i < groups.length; i++) {
            int hi = hexValue(s.charAt(i * 2));
            int lo = hexValue(s.charAt(i * 2 + 1));
            // A single non-hex character makes the whole decode return null rather than a partial
            // array.
            if (hi == -1 || lo == -1)
                return null;
            groups[i] = (byte) ((hi << 4) + lo);
        }
        return groups;
    }

    private static int hexValue(char c) {
        if (c >= '0' && c <= '9')
            return c - '0';
        if (c >= 'a' && c <= 'f')
            return 10 + (c - 'a');
        if (c >= 'A' && c <= 'F')
            return 10 + (c - 'A');
        return -1;
    }

    class HexFormatter {
        /**
         * By default a line holds eight chunks of four hex characters, which is 32 characters or
         * 16 bytes, with no prefix and a newline after it.
         */
        private int groupSize = 8;
        private String prefix = "";
        private String separator = "\n";

        public HexFormatter() {
        }

        public HexFormatter(int size, String prefix, String separator) {
            this.groupSize = size;
            this.prefix = prefix;
            this.separator = separator;
        }

        public HexFormatter(int size) {
            this(size, "", "\n");
        }

        public HexFormatter(int size, String prefix) {
            this(size, prefix, "\n");
        }

        public String format(String chars) {

            StringBuilder buffer = new StringBuilder(chars.length() * 2);
            StringReader stream = new StringReader(chars);
            try {
                // Each formatLine call writes one line and reports whether more input may remain.
                while (formatLine(buffer, stream))
                    ;
            } catch (IOException ioe) {
                //ignore..
            }
            return buffer.toString();
        }

        private boolean formatLine(StringBuilder target, StringReader stream)
                throws IOException {
            StringBuilder buffer = new StringBuilder();
            boolean readSomething = true;

            for (int i = 0; i < groupSize; i++) {
                readSomething = readChunk(buffer, stream);
                if (!readSomething) {
                    break;
                }
            }

            // A line is written only if at least one chunk was read, so input that ends exactly on
            // a line boundary adds no empty line.
            if (buffer.length() > 0) {
                target.append(prefix);
                target.append(buffer);
                target.append(separator);
            }
            // With groupSize 8, "0123456789" gives the line "0123 4567 89 " plus the separator,
            // and the short last chunk returns false, which stops format.
            return readSomething;
        }

        private boolean readChunk(StringBuilder target, StringReader stream)
                throws IOException {
            char[] buffer = new char[4];
            int count = stream.read(buffer);
            if (count == -1)
                return false;
            target.append(buffer, 0, count);
            target.append(" ");
            // StringReader returns fewer than four characters only at the end of input, so a short
            // chunk is the last one; every chunk, short or not, is followed by a space.
            return count == 4;
        }
    }

}
