/*
 * A Robolectric shadow for AbsSpinner that routes setSelection to the framework's own code instead
 * of the default shadow's. The reflector interface below, with its Direct method, calls the real
 * AbsSpinner.setSelection on the shadowed spinner. As a result, selection listeners fire only when
 * the framework's logic decides they should.
 */
package br.com.welvanix.vistoriapro.delivery;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's spinner calls its OnItemSelectedListener on every setSelection; a device's only
 * when the selection changes. The new inspection's patio listener selects its own item again,
 * which on Robolectric's spinner would recurse without end. Registered in robolectric.properties.
 */
@Implements(AbsSpinner.class)
public class SpinnerDoAparelho extends ShadowAbsSpinner {

    @RealObject
    private AbsSpinner spinner;

    /**
     * Reflector view of AbsSpinner. Direct reaches the real method past the shadow, so the call
     * doesn't land back in this override.
     */
    @ForType(AbsSpinner.class)
    interface Original {
        @Direct
        void setSelection(int position);
    }

    @Implementation
    @Override
    protected void setSelection(int position) {
        // Replacing the body entirely drops the default shadow's listener call.
        reflector(Original.class, spinner).setSelection(position);
    }
}
