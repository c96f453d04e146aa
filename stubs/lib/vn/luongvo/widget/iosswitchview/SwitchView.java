/*
 * Stand-in for the iOS SwitchView library (vn.luongvo.widget.iosswitchview), which no registry
 * here serves: a checked switch with its change listener, as DrawerView uses it. appcompat's
 * SwitchCompat does the work.
 */
package vn.luongvo.widget.iosswitchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchView extends SwitchCompat {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
