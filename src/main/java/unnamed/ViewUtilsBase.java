/*
 * Forwards the transition alpha straight to View.setTransitionAlpha, with no further checks.
 */
package unnamed;

import android.view.View;

public class ViewUtilsBase {

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
