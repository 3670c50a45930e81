/*
 * Base class that gives the five views it holds one-letter names; databinding.AddCategoryBinding
 * passes them up through this constructor, so code typed against this base reads them without
 * knowing the full binding.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * The add_new_category binding as the name watcher and the colour listener read it: the save button c,
 * the text box g, the colour rows l (bottom) and m (top) and the error message n.
 */
public class AddCategoryBinding {
    public final TextView c;
    public final LinearLayout g;
    public final RadioGroup l;
    public final RadioGroup m;
    public final TextView n;

    public AddCategoryBinding(TextView c, LinearLayout g, RadioGroup l, RadioGroup m, TextView n) {
        this.c = c;
        this.g = g;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
