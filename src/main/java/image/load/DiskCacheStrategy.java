package image.load;

/**
 * AUTOMATIC has no documented behavior here. Its handling is left to the ImageLoader
 * implementation.
 */
public enum DiskCacheStrategy {
	/** Caches both the original data and the decoded result. */
	ALL,
	/** Saves no data to cache. */
	NONE,
	/** Saves just the original data to cache. */
	DATA,
	/** Saves just the decoded result to cache. */
	RESOURCE,
	AUTOMATIC,
}
