/*
 * Builds the view binding for one task row: j inflates item_task, looks up the check box, title,
 * action icon and colour strip in a fixed order, and wraps them with the root card in an object of
 * final fields. The root card is stored twice, as r and as u.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalvilio.boostactivity.R;

/**
 * Binding of the item_task row: r is the root card and u the same card under its own id, s the
 * check box, t the title, v the row action icon and x the colour strip.
 */
public final class c4_2 {
    public final CardView r;
    public final CheckBox s;
    public final TextView t;
    public final CardView u;
    public final ImageView v;
    public final LinearLayout x;

    public c4_2(CardView r, CheckBox s, TextView t, CardView u, ImageView v, LinearLayout x) {
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.x = x;
    }

    /**
     * Inflates the row without attaching it, since RecyclerView attaches item views itself.
     */
    public static c4_2 j(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task, parent, false);
        int id = R.id.cbTask;
        CheckBox cbTask = view.findViewById(id);
        if (cbTask != null) {
            // The inflated root is cast to CardView, so item_task must have a CardView at its root
            // or this throws ClassCastException.
            CardView taskCard = (CardView) view;
            id = R.id.tvTaskTitle;
            TextView tvTaskTitle = view.findViewById(id);
            if (tvTaskTitle != null) {
                id = R.id.ivTaskAction;
                ImageView ivTaskAction = view.findViewById(id);
                if (ivTaskAction != null) {
                    id = R.id.llTaskColor;
                    LinearLayout llTaskColor = view.findViewById(id);
                    if (llTaskColor != null) {
                        return new c4_2(taskCard, cbTask, tvTaskTitle, taskCard, ivTaskAction, llTaskColor);
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view; e.g. a
        // row without tvTaskTitle reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
