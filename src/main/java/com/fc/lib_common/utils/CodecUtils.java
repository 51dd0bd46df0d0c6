/*
 * Standard Base64 with the A–Z, a–z, 0–9, +, / alphabet and = padding, plus a 128-entry reverse
 * table in which -1 marks chars outside the alphabet. Encoding inserts no line breaks. Decoding
 * requires a length that is a multiple of 4, strips trailing =, and rejects non-ASCII or
 * non-alphabet chars with IllegalArgumentException. RequestSigner uses encode for the AS header
 * value.
 */
package com.fc.lib_common.utils;

// Base64 encoder/decoder.
public class CodecUtils {
    private static final char[] BASE64_ALPHABET;
    private static final byte[] DECODE_TABLE;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static String encode(byte[] bytes){
        return new String(encodeToChars(bytes, 0, bytes.length));
    }

    public static char[] encodeToChars(byte[] bytes, int offset, int length){
        // Count of chars that carry data; slots from here on become '='. For 4 bytes, (16+2)/3 = 6
        // data chars in an 8-char output, so the last two are '='.
        int unpaddedLength = (length * 4 + 2) / 3;
        // Rounds the input up to whole 3-byte groups, each giving 4 chars: 4 bytes need 2 groups.
        char[] base64ResultChars = new char[((length + 3 - 1) / 3) * 4];
        int endIndex = offset + length;
        int i = offset;
        int destIndex = 0;
        while (i < endIndex) {
            // Masking to 0..255 stops sign extension from leaking into the packed value; missing
            // trailing bytes count as 0.
            int b1 = bytes[i++]&0xFF;
            int b2;
            int b3;
            if (i < endIndex) {
                b2 = bytes[i++]&0xFF;
            } else {
                b2 = 0;
            }
            if (i < endIndex) {
                b3 = bytes[i++]&0xFF;
            } else {
                b3 = 0;
            }
            // Packs up to three bytes into 24 bits, then splits them into four 6-bit alphabet
            // indices.
            int val = (b1 << 0x10) | (b2 << 0x8) | b3;
            int o1 = val >>> 0x12;
            int o2 = (val >>> 0xc) & 0x3f;
            int o3 = (val >>> 0x6) & 0x3f;
            int o4 = val & 0x3f;

            base64ResultChars[destIndex++] = BASE64_ALPHABET[o1];
            base64ResultChars[destIndex++] = BASE64_ALPHABET[o2];
            // Checked per char, so a final group holding one byte gets '==' and one holding two
            // bytes gets '='.
            base64ResultChars[destIndex] =
                destIndex < unpaddedLength ? BASE64_ALPHABET[o3] : '=';
            destIndex++;
            base64ResultChars[destIndex] =
                destIndex < unpaddedLength ? BASE64_ALPHABET[o4] : '=';
            destIndex++;
        }

        return base64ResultChars;
    }

    public static byte[] decode(String encodedStr) {
        return decode(encodedStr.toCharArray());
    }

    public static byte[] decode(char[] base64EncodedStrChars) {
        return decodeToBytes(base64EncodedStrChars, 0, base64EncodedStrChars.length);
    }

    /**
     * offset shifts only the reads; the length check and padding scan are based on inputLength.
     */
    public static byte[] decodeToBytes(char[] base64EncodedStrChars, int offset, int inputLength) {
        if (inputLength % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }

        int endMarker = inputLength;
        // Every trailing '=' is stripped, leaving endMarker as the count of data chars.
        while (endMarker > 0 && base64EncodedStrChars[offset + endMarker - 1] == '=') {
            endMarker--;
        }

        // Each 4 data chars give 3 bytes: an 8-char input ending in one '=' has endMarker 7, and
        // 21/4 = 5 bytes.
        int destResultArrayLength = (endMarker * 3) / 4;
        byte[] result = new byte[destResultArrayLength];

        int endIndex = offset + endMarker;
        int resultIndex = 0;
        int i = offset;
        while (i < endIndex) {
            char inputChar1 = base64EncodedStrChars[i++];
            // After padding is stripped a group can end after two or three chars; absent chars
            // read as 'A', which decodes to zero bits.
            char inputChar2 = base64EncodedStrChars[i++];
            char inputChar3 = 'A';
            if (i < endIndex) {
                inputChar3 = base64EncodedStrChars[i++];
            }
            char inputChar4 = 'A';
            if (i < endIndex) {
                inputChar4 = base64EncodedStrChars[i++];
            }
            // Chars above 0x7f are rejected first so they cannot index past the 128-entry table.
            if (inputChar1 > 0x7f || inputChar2 > 0x7f || inputChar3 > 0x7f || inputChar4 > 0x7f) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            } else {
                byte b1 = DECODE_TABLE[inputChar1];
                byte b2 = DECODE_TABLE[inputChar2];
                byte b3 = DECODE_TABLE[inputChar3];
                byte b4 = DECODE_TABLE[inputChar4];
                // A negative entry means the char is outside the alphabet, which includes an '='
                // left inside the data.
                if (b1 < (byte) 0 || b2 < (byte) 0 || b3 < (byte) 0 || b4 < (byte) 0) {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                } else {
                    // Rebuilds three bytes from four 6-bit values; & 0xff keeps only the low 8
                    // bits after each shift.
                    int bb1 = ((b1 << 0x2) | (b2 >>> 0x4)) & 0xff;
                    int bb2 = ((b2 << 0x4 ) | (b3 >>> 0x2)) & 0xff;
                    int bb3 = ((b3 << 0x6) | (b4 >>> 0)) & 0xff;
                    byte b = (byte) bb1;
                    result[resultIndex++] = b;
                    // The second and third bytes are written only while room remains, which drops
                    // the filler bits of a final partial group.
                    if (resultIndex < destResultArrayLength) {
                        b = (byte) bb2;
                        result[resultIndex++] = b;
                    }
                    if (resultIndex < destResultArrayLength) {
                        b = (byte) bb3;
                        result[resultIndex++] = b;
                    }
                }
            }
        }
        return result;
    }

    static {
        // Fills the alphabet in index order so that index i is its Base64 char; the reverse table
        // is built from it below.
        int alphabetIndex = 0;
        BASE64_ALPHABET = new char[64];
        for (char c = 'A'; c <= 'Z'; ++c) {
            BASE64_ALPHABET[alphabetIndex++] = c;
        }
        for (char c = 'a'; c <= 'z'; ++c) {
            BASE64_ALPHABET[alphabetIndex++] = c;
        }
        for (char c = '0'; c <= '9'; ++c) {
            BASE64_ALPHABET[alphabetIndex++] = c;
        }
        BASE64_ALPHABET[alphabetIndex++] = '+';
        BASE64_ALPHABET[alphabetIndex++] = '/';

        // Every ASCII code starts as -1, and only the 64 alphabet chars then receive their index.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            DECODE_TABLE[BASE64_ALPHABET[i]] = (byte) i;
        }
    }
}
