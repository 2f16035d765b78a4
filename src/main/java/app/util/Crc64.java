/*
 * Computes a 64-bit CRC from a 256-entry table built once, processing bits least significant first
 * by shifting right. The register starts at all ones. Each update folds bytes in one at a time,
 * and getValue returns the complement. Results accumulate across update calls.
 */
package app.util;

public final class Crc64 {
    private static final long[] TABLE = new long[256];
    private long crc = -1;

    static {
        for (int index = 0; index < TABLE.length; ++index) {
            long value = index;
            int bit = 0;
            while (bit < 8) {
                value = (value & 1L) == 1L ? -3932672073523589310L ^ value >>> 1 : value >>> 1;
                ++bit;
            }
            Crc64.TABLE[index] = value;
        }
    }

    public long getValue() {
        return ~this.crc;
    }

    public void update(byte[] buff, int offset, int len) {
        int end = offset + len;
        while (offset < end) {
            long crc = this.crc;
            // The byte is sign-extended to long, but the 0xFF mask keeps only its low eight bits
            // XORed with the register's low byte as the table index.
            this.crc = TABLE[(int)((long)buff[offset] ^ crc) & 0xFF] ^ crc >>> 8;
            ++offset;
        }
    }
}
