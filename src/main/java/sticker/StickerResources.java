package sticker;

import com.fentatec.nocrop.R;

/**
 * Drawable ids of the stickers, one array per category; adapter positions and applySticker's index
 * point into these.
 */
public class StickerResources {

    /**
     * Each category holds two drawables, so 0 and 1 are the only valid indexes. The references are
     * final, but a write to an element still changes what every name sees.
     */
    public static final int[] TATTOO_STICKERS = {R.drawable.sticker_tattoo_1, R.drawable.sticker_tattoo_2};
    public static final int[] SANTA_STICKERS = {R.drawable.sticker_santa_hat_1, R.drawable.sticker_santa_2};
    public static final int[] GOGGLE_STICKERS = {R.drawable.sticker_goggle_1, R.drawable.sticker_goggle_2_225};
    public static final int[] JEWELLERY_STICKERS = {R.drawable.sticker_jwellery_1, R.drawable.sticker_jwellery_2};
    public static final int[] BEARD_STICKERS = {R.drawable.sticker_beard_1, R.drawable.sticker_bow_tie_2};
    public static final int[] THUG_LIFE_STICKERS = {R.drawable.sticker_thuglife_1, R.drawable.sticker_thuglife_2};

    // The names applySticker uses for the same arrays.
    public static final int[] tattoos = TATTOO_STICKERS;
    public static final int[] santa = SANTA_STICKERS;
    public static final int[] goggles = GOGGLE_STICKERS;
    public static final int[] jewellery = JEWELLERY_STICKERS;
    public static final int[] beards = BEARD_STICKERS;
    public static final int[] thugLife = THUG_LIFE_STICKERS;
}
