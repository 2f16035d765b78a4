package app.util;

/**
 * Table-driven 64-bit CRC over bytes, processed low bit first.
 */
public final class Crc64 {
    private static final long[] TABLE = new long[256];
    /**
     * The register starts with all bits set, and getValue returns its complement.
     */
    private long crc = -1;

    static {
        for (int n2 = 0; n2 < TABLE.length; ++n2) {
            long r2 = n2;
            int j2 = 0;
            while (j2 < 8) {
                // Shifts right once per bit and XORs in the reflected polynomial only when the
                // dropped bit was 1.
                r2 = (r2 & 1L) == 1L ? -3932672073523589310L ^ r2 >>> 1 : r2 >>> 1;
                ++j2;
            }
            Crc64.TABLE[n2] = r2;
        }
    }

    public long getValue() {
        return ~this.crc;
    }

    /**
     * Values from several calls accumulate. A zero len changes nothing.
     */
    public void update(byte[] buff, int offset, int len) {
        int n2 = offset + len;
        while (offset < n2) {
            long[] lArray = TABLE;
            long l = this.crc;
            // ">>>" binds tighter than "^", so this is table[index] ^ (crc >>> 8). The & 0xFF
            // undoes the sign extension of the byte.
            this.crc = lArray[(int)((long)buff[offset] ^ l) & 0xFF] ^ l >>> 8;
            ++offset;
        }
    }
}
