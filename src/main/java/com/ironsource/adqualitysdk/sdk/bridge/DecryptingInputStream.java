/*
 * Turns a stream of 8-byte enciphered blocks into plaintext. Each block is read whole from a
 * buffered source and undone by a TEA-style round loop using four round keys derived from two key
 * ints. In mode 3, each block is also XORed with the previous ciphertext block or the IV. All read
 * paths go through refill, which fetches a new block only once the current one is used up. It
 * keeps one byte of lookahead so the final block can be recognised and trimmed by its pad count.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DecryptingInputStream extends FilterInputStream {

    // Round constant derived from the golden ratio
    private static final short DELTA = (short) ((java.lang.Math.sqrt(5) - 1) * java.lang.Math.pow(2, 15));

    private final int keyA;
    private final int keyB;
    private final int keyC;
    private final int keyD;
    private int rounds;
    /**
     * Holds the next unread source byte. Integer.MAX_VALUE means nothing has been fetched yet, and
     * a negative value means the source is exhausted.
     */
    private int lookahead = Integer.MAX_VALUE;
    private int mode;
    private int rekeyCount = 1;
    private final int rekeyInterval;
    private final int rekeyLimit;
    /**
     * Holds the current block, deciphered in place; bytes are served from it between position and
     * validLength.
     */
    private byte[] block = new byte[8];
    private byte[] chain = new byte[8];
    /**
     * Keeps the ciphertext of the block being deciphered so it can become the chain value for the
     * next block.
     */
    private byte[] savedChain = new byte[8];
    /**
     * Starting at 8 marks the block as consumed, so the first read forces refill to fetch one.
     */
    private int position = 8;
    private int validLength = 8;

    private DecryptingInputStream(InputStream in, int[] key, int tea, byte[] iv, int rounds, int mode, byte salt) throws IOException {
        super(new BufferedInputStream(in, 4096));

        // Clamps the round count to 5..16. For example, 3 becomes 5 and 32 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        // Only mode 3 chains blocks, and the IV must then supply at least 8 bytes.
        if (mode == 3) {
            System.arraycopy(iv, 0, this.chain, 0, 8);
        }

        // key[0] becomes the high 32 bits and key[1] the low 32 bits; masking stops a negative int
        // from sign-extending into the high half.
        long keyHalf = (((long) key[0]) & 0xffffffffl) << 32;
        keyHalf |= ((long) key[1]) & 0xffffffffl;

        // With tea 0, the round keys are mixed from the 64-bit value and DELTA. Otherwise tea is
        // multiplied and XORed into key[1], and key[0] is used directly.
        if (tea == 0) {
            keyA = (int) keyHalf;

            long shifted = keyHalf >> 3;
            keyB = (int) (DELTA * shifted >> 32);
            keyC = (int) (keyHalf >> 32);
            keyD = (int) (shifted + DELTA);
        } else {
            keyA = (int) keyHalf;
            keyB = keyA * tea;
            keyC = keyA ^ tea;
            keyD = (int) (keyHalf >> 32);
        }

        rekeyInterval = 100;
        rekeyLimit = 1 * rekeyInterval;
    }

    public DecryptingInputStream(InputStream in, int[] key, int tea, byte[] iv, int rounds, int mode) throws IOException {
        this(in, key, tea, iv, rounds, mode, (byte) 0);
    }

    @Override
    public final int read() throws IOException {
        refill();

        // Past the valid length of the last block nothing remains, so -1 signals end of stream.
        if (position >= validLength) {
            return -1;
        } else {
            return block[position++] & 0xff;
        }
    }

    @Override
    public final int read(byte[] buf, int offset, int len) throws IOException {
        int i, j;
        for (i = offset, j = offset + len; i < j; ++i) {
            refill();

            if (position >= validLength) {
                // Returns -1 only if no byte was copied. Otherwise it returns i - offset, the
                // count copied before the data ran out.
                if (i == offset) {
                    return -1;
                } else {
                    return len - (j - i);
                }
            }

            buf[i] = block[position++];
        }

        return len;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final long skip(long n) throws IOException {
        long i = 0;
        // Skipping decodes byte by byte, because later plaintext can only be reached by
        // deciphering every earlier block.
        while (i < n && read() != -1) {
            ++i;
        }
        return i;
    }

    @Override
    public final int available() throws IOException {
        // The count covers only the current block, and refill runs first so a consumed block is
        // replaced before counting.
        refill();
        return validLength - position;
    }

    private void decipherBlock() {
        if (mode == 3) {
            // The ciphertext must be saved before the in-place decipher overwrites it.
            System.arraycopy(block, 0, savedChain, 0, block.length);
        }

        // Packs the block big-endian into two 32-bit halves, masking each byte to drop sign
        // extension.
        int up = (((block[0] << 24) & 0xff000000) + ((block[1] << 16) & 0x00ff0000) + ((block[2] << 8) & 0x0000ff00) + (block[3] & 0x000000ff));
        int lo = (((block[4] << 24) & 0xff000000) + ((block[5] << 16) & 0x00ff0000) + ((block[6] << 8) & 0x0000ff00) + (block[7] & 0x000000ff));

        // TEA-style decryption rounds, running the round sum downwards
        for (int i = 0; i < rounds; i++) {
            // The round sum starts at rounds * DELTA and falls by DELTA each pass, undoing
            // encryption rounds last to first; lo must be restored before up.
            lo -= (DELTA * (rounds - i) + up) ^ ((up << 4) + keyC) ^ ((up >>> 5) + keyD);
            up -= ((lo << 4) + keyA) ^ (DELTA * (rounds - i) + lo) ^ ((lo >>> 5) + keyB);
        }

        block[0] = (byte) (up >> 24);
        block[1] = (byte) (up >> 16);
        block[2] = (byte) (up >> 8);
        block[3] = (byte) (up >> 0);
        block[4] = (byte) (lo >> 24);
        block[5] = (byte) (lo >> 16);
        block[6] = (byte) (lo >> 8);
        block[7] = (byte) (lo >> 0);

        if (mode == 3) {
            // XORs the chain value (the IV or the previous ciphertext) into the plaintext, then
            // makes this block's ciphertext the next chain value.
            for (int i = 0; i < 8; i++) {
                block[i] ^= chain[i];
            }
            System.arraycopy(savedChain, 0, chain, 0, savedChain.length);
        }
    }

    private int refill() throws IOException {
        // The first call primes the lookahead byte that the block-boundary logic depends on.
        if (lookahead == Integer.MAX_VALUE) {
            lookahead = in.read();
        }

        if (position == 8) {

            block[0] = (byte) lookahead;
            // End of data at a block boundary throws, so an empty source raises
            // IllegalStateException instead of returning -1.
            if (lookahead < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int count = 1;
            do {
                // in.read may return fewer bytes than requested, so this loops until the block is
                // full or the source ends.
                int read = in.read(block, count, 8 - count);
                if (read <= 0) {
                    break;
                }
                count += read;
            }
            while (count < 8);

            // A trailing fragment shorter than 8 bytes is rejected rather than deciphered.
            if (count < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            // The constructor sets rekeyLimit to 1 * rekeyInterval, so this test holds and each
            // full block is deciphered here.
            if (rekeyInterval == rekeyLimit) {
                decipherBlock();
            } else {
                if (rekeyCount <= rekeyInterval) {
                    decipherBlock();
                }

                if (rekeyCount < rekeyLimit) {
                    rekeyCount++;
                } else {
                    rekeyCount = 1;
                }
            }

            // Reading one byte ahead reveals whether this block is the last, which decides whether
            // padding is trimmed.
            lookahead = in.read();
            position = 0;

            if (lookahead < 0) {
                // The last block's final byte is its pad count. For example, a value of 3 leaves 5
                // valid bytes.
                validLength = 8 - (block[7] & 0xff);
            } else {
                validLength = 8;
            }
        }

        return validLength;
    }
}
