package image.load;

/**
 * DEFAULT and CIRCLE_CROP have no ImageView counterpart. The others mirror ImageView scale types.
 */
public enum ScaleType {
  /** The default scale type. */
  DEFAULT,
  /** {@link android.widget.ImageView.ScaleType#CENTER_CROP}. */
  CENTER_CROP,
  /** {@link android.widget.ImageView.ScaleType#CENTER_INSIDE}. */
  CENTER_INSIDE,
  /** {@link android.widget.ImageView.ScaleType#FIT_CENTER}. */
  FIT_CENTER,

  /** Circle crop. */
  CIRCLE_CROP,
}
