package fileutil;

/**
 * Units for {@link FileSizeUtils#getFileSize}, each with its size in bytes.
 */
public enum SizeUnit {
    /**
     * Binary steps: KB is 1,024 bytes, MB 1,048,576, GB 1,073,741,824.
     */
    B(1L), KB(1L << 10), MB(1L << 20), GB(1L << 30);

    public final long bytes;

    SizeUnit(long bytes) {
        this.bytes = bytes;
    }
}
