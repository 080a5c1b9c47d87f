/*
 * Standard Base64 encoder for strings. Lookup tables are built once in a static initializer and
 * map each 6-bit value to an alphabet character. encode walks the input bytes in 3-byte groups,
 * emitting four characters per group, and pads a 1- or 2-byte tail with '='.
 */
package com.privirix.qcsdk.support;

public final class Base64Codec {
    /**
     * Indexed by ASCII code; entries for characters outside the Base64 alphabet stay -1 after
     * initialization.
     */
    public static byte[] decodeTable = new byte[128];
    /**
     * Indexed by 6-bit value 0 to 63: A-Z, then a-z, then 0-9, then '+' and '/'.
     */
    public static char[] encodeTable = new char[64];

    private static void initialize_base64_decode_table() {
        int cc;

        for (cc = 0; cc < 128; cc++) {
            decodeTable[cc] = -1;
        }

        for (cc = 'Z'; cc >= 'A'; cc--) {
            decodeTable[cc] = (byte) (cc - 'A');
        }

        for (cc = 'z'; cc >= 'a'; cc--) {
            decodeTable[cc] = (byte) (cc - 'a' + 26);
        }

        for (cc = '9'; cc >= '0'; cc--) {
            decodeTable[cc] = (byte) (cc - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    private static void initialize_base64_encode_table() {
        int i;
        int cc;

        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }

        for (i = 26, cc = 0; i <= 51; i++, cc++) {
            encodeTable[i] = (char) ('a' + cc);
        }

        for (i = 52, cc = 0; i <= 61; i++, cc++) {
            encodeTable[i] = (char) ('0' + cc);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
    static {
        initialize_base64_decode_table();
        initialize_base64_encode_table();
    }

    public static String encode(String src) {
        // getBytes uses the platform default charset, so non-ASCII text produces different output
        // under different default charsets.
        byte[] data = src.getBytes();
        if (data == null)
            return null;
        try {
            char[] out;
            int num_bits_extracted;
            int lead_bits;
            int num_full_groups;
            num_bits_extracted = data.length * 8;

            if (0 == num_bits_extracted)
                return "";

            // Example: a 4-byte input gives 32 bits, so one full 24-bit group and lead_bits 8, and
            // out is sized for two groups, 8 characters.
            lead_bits = num_bits_extracted % 24;
            num_full_groups = (num_bits_extracted / 24);

            if (0 != lead_bits)
                out = new char[(num_full_groups + 1) * 4];
            else
                out = new char[num_full_groups * 4];

            int outIndex = 0;
            int dataIndex = 0;
            byte a, b, c, high_a, high_b, high_c, low_a, low_b;
            for (int i = 0; i < num_full_groups; i++) {
                a = data[dataIndex++];
                b = data[dataIndex++];
                c = data[dataIndex++];

                low_b = (byte) ((b & 0x0f));
                low_a = (byte) (a & 0x03);

                // On a negative byte, >> sign-extends, so XOR with 0xC0 clears the two copied sign
                // bits and leaves an index 0..63; for example 0xFF gives 0x3F and 0x80 gives 0x20.
                if ((a & 0x80) != 0)
                    high_a = (byte) ((a >> 2) ^ 0xC0);
                else
                    high_a = (byte) (a >> 2);

                // XOR with 0xF0 does the same for b's high nibble, giving 0..15.
                if ((b & 0x80) != 0)
                    high_b = (byte) ((b >> 4) ^ 0xF0);
                else
                    high_b = (byte) (b >> 4);

                // XOR with 0xFC keeps only c's top two bits, giving 0..3.
                if ((c & 0x80) != 0)
                    high_c = (byte) ((c >> 6) ^ 0xFC);
                else
                    high_c = (byte) (c >> 6);

                // Worked example: "Man" is bytes 77, 97, 110, giving indices 19, 22, 5, 46, which
                // encode to TWFu.
                out[outIndex++] = encodeTable[high_a];
                out[outIndex++] = encodeTable[(low_a << 4) | high_b];
                out[outIndex++] = encodeTable[(low_b << 2) | high_c];
                out[outIndex++] = encodeTable[c & 0x3F];
            }

            // One leftover byte yields two characters, the second holding its low 2 bits moved to
            // the top of the sextet, then two '=' pads.
            if (8 == lead_bits) {
                a = data[dataIndex++];
                low_a = (byte) (a & 0x03);

                if ((a & 0x80) != 0)
                    high_a = (byte) ((a >> 2) ^ 0xC0);
                else
                    high_a = (byte) (a >> 2);

                out[outIndex++] = encodeTable[high_a];
                out[outIndex++] = encodeTable[low_a << 4];
                out[outIndex++] = '=';
                out[outIndex] = '=';
            } else if (16 == lead_bits) {
                // Two leftover bytes yield three characters and one '=' pad; the third carries b's
                // low nibble shifted up by 2.
                a = data[dataIndex++];
                b = data[dataIndex++];
                low_b = (byte) ((b & 0x0f));
                low_a = (byte) (a & 0x03);

                if ((a & 0x80) != 0)
                    high_a = (byte) ((a >> 2) ^ 0xC0);
                else
                    high_a = (byte) (a >> 2);

                if ((b & 0x80) != 0)
                    high_b = (byte) ((b >> 4) ^ 0xF0);
                else
                    high_b = (byte) (b >> 4);

                out[outIndex++] = encodeTable[high_a];
                out[outIndex++] = encodeTable[high_b | (low_a << 4)];
                out[outIndex++] = encodeTable[low_b << 2];
                out[outIndex] = '=';
            }

            return new String(out);
        } catch (Exception e) {
            // Any exception during encoding is printed, and an empty string is returned instead of
            // a partial result.
            e.printStackTrace();
            return new String();
        }
    }
}
