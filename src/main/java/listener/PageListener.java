package listener;

/**
 * Page events a banner indicator receives while the banner's pages move.
 */
public interface PageListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
