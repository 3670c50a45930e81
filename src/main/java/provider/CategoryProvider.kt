/*
 * Builds the two fixed categories from string and colour resources, turning each colour into hex
 * text.
 */
package provider

import android.content.Context
import com.zalvilio.boostactivity.R
import model.Category

/** The two fixed categories: "all" (id 0), the first filter, and "no category" (id -1), the first one for new tasks. */
object CategoryProvider {
    @JvmStatic
    fun loadCurrentCategory(context: Context) =
        Category(0, context.getString(R.string.todo_all), hex(context.getColor(R.color.todo_accent)))

    @JvmStatic
    fun loadDefaultCategory(context: Context) =
        Category(-1, context.getString(R.string.category_no_category), hex(context.getColor(R.color.category_no_category)))

    /**
     * Drops the first two hex digits, the alpha; e.g. 0xFF00ACC1 gives "ff00acc1", then "00ACC1".
     */
    private fun hex(color: Int) = Integer.toHexString(color).substring(2).uppercase()
}
