/*
 * Checks under Robolectric that AndroidUtils.readAttributes maps an AttributeSet onto a
 * ViewAttributes, both when attributes are supplied and when none are.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadAttributesTest {

    static String read(AttributeSet attrs) {
        ViewAttributes read = AndroidUtils.readAttributes(RuntimeEnvironment.getApplication(), attrs, 0, 0);
        // Joining the four fields with spaces lets one string comparison check them all, in the
        // order mode, level, enabled, visible.
        return read.mode + " " + read.level + " " + read.enabled + " " + read.visible;
    }

    @Test
    public void readsTheAttributesGiven() {
        // enabled is never supplied here, so its false is a default while the other three values
        // come from the set.
        assertEquals("3 5 false true", read(Robolectric.buildAttributeSet().addAttribute(R.attr.mode, "3")
                .addAttribute(R.attr.level, "5").addAttribute(R.attr.visible, "true").build()));
    }

    @Test
    public void emptyAttributesGiveTheDefaults() {
        assertEquals("1 1 false false", read(Robolectric.buildAttributeSet().build()));
    }
}
