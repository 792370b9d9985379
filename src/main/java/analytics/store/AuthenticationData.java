/*
 * Holds the two random values and two blocks produced during an authentication, rejecting any null
 * or zero-length array with a SeosException. Each array is copied on the way in, and each getter
 * hands back a fresh copy, so neither the caller's array nor a returned one can change the stored
 * bytes.
 */
package analytics.store;

import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;

public class AuthenticationData {
    private final byte[] randomIfd;
    private final byte[] randomIcc;
    private final byte[] blockOne;
    private final byte[] blockTwo;

    public AuthenticationData(final byte[] randomIfd, final byte[] randomIcc, final byte[] blockOne,
                              final byte[] blockTwo
    ) {
        requireNonEmpty("randomIfd", randomIfd);
        requireNonEmpty("randomIcc", randomIcc);
        requireNonEmpty("", blockOne);
        requireNonEmpty("", blockTwo);

        this.randomIfd = Arrays.copyOf(randomIfd, randomIfd.length);
        this.randomIcc = Arrays.copyOf(randomIcc, randomIcc.length);
        this.blockOne = Arrays.copyOf(blockOne, blockOne.length);
        this.blockTwo = Arrays.copyOf(blockTwo, blockTwo.length);
    }

    /**
     * Null is tested before length, so a null array also ends in SeosException rather than
     * NullPointerException.
     */
    private static void requireNonEmpty(final String name, final byte[] item) {
        if (item == null || item.length == 0) {
            throw new SeosException(name + " generated during authentication is empty");
        }
    }

    public byte[] getBlockOne() {
        return Arrays.copyOf(blockOne, blockOne.length);
    }

    public byte[] getRandomIfd() {
        return Arrays.copyOf(randomIfd, randomIfd.length);
    }

    public byte[] getBlockTwo() {
        return Arrays.copyOf(blockTwo, blockTwo.length);
    }

    public byte[] getRandomIcc() {
        return Arrays.copyOf(randomIcc, randomIcc.length);
    }
}
