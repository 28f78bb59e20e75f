package blur;

/**
 * How strongly BlurUtils.BlurTask blurs: the blur radius.
 */
public class BlurOptions {
    /**
     * Starts at BlurUtils.DEFAULT_RADIUS, 25, until something sets another radius.
     */
    public int radius = BlurUtils.DEFAULT_RADIUS;
}
