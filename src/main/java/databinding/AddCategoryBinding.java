/*
 * View binding for the add-new-category dialog. The constructor takes every view, passes five of
 * them to the base class and keeps the rest as named fields here; the text box row and both radio
 * groups live only in the base, while the save button and error text are held in both places.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binding of the add_new_category layout, built by CategoryDialogController from the views it
 * looks up; the listeners read it through its base class under short names.
 */
public final class AddCategoryBinding extends binding.AddCategoryBinding {
    /**
     * Root of the inflated layout, kept only here.
     */
    public final FrameLayout root;
    public final TextView btnCloseCategory;
    public final TextView btnSaveCategory;
    public final RadioButton cyan;
    public final EditText etAddNewCategory;
    public final RadioButton green;
    public final RadioButton noCategory;
    public final RadioButton orange;
    public final RadioButton pink;
    public final RadioButton red;
    public final TextView tvErrorMessage;
    public final RadioButton violet;
    public final RadioButton yellow;

    public AddCategoryBinding(FrameLayout root, TextView btnCloseCategory, TextView btnSaveCategory,
            RadioButton cyan, EditText etAddNewCategory, RadioButton green,
            LinearLayout llAddNewCategoryTextBox, RadioButton noCategory, RadioButton orange,
            RadioButton pink, RadioButton red, RadioGroup rgBottom, RadioGroup rgTop,
            TextView tvErrorMessage, RadioButton violet, RadioButton yellow) {
        // Argument order fixes the base's meaning: save button, text box row, bottom group, top
        // group, error text; swapping two would make the listeners read the wrong view.
        super(btnSaveCategory, llAddNewCategoryTextBox, rgBottom, rgTop, tvErrorMessage);
        this.root = root;
        this.btnCloseCategory = btnCloseCategory;
        this.btnSaveCategory = btnSaveCategory;
        this.cyan = cyan;
        this.etAddNewCategory = etAddNewCategory;
        this.green = green;
        this.noCategory = noCategory;
        this.orange = orange;
        this.pink = pink;
        this.red = red;
        this.tvErrorMessage = tvErrorMessage;
        this.violet = violet;
        this.yellow = yellow;
    }
}
