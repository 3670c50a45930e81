/*
 * Fixed set of category colors, each bound to a color resource; ordinals 1 to 8 match the click
 * indexes in CategoryColorClickListener.
 */
package category;

import com.zalvilio.boostactivity.R;

public enum CategoryColor {
    NO_CATEGORY(R.color.category_no_category),
    PINK(R.color.category_pink),
    VIOLET(R.color.category_violet),
    BLUE(R.color.category_blue),
    CYAN(R.color.category_cyan),
    GREEN(R.color.category_green),
    YELLOW(R.color.category_yellow),
    ORANGE(R.color.category_orange),
    RED(R.color.category_red);
    
    /**
     * Resource id from R.color, not a resolved ARGB value.
     */
    public final int colorRes;

    CategoryColor(int i) {
        this.colorRes = i;
    }
}
