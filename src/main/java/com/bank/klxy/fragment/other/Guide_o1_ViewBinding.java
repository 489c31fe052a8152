/*
 * Copies the three views of a Guide_o1 layout into the target's fields when constructed, and sets
 * those fields back to null on unbind. Each binding object serves one target and can be unbound
 * only once.
 */
package com.bank.klxy.fragment.other;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for Guide_o1: looks up its annotated views.
 */
public class Guide_o1_ViewBinding implements Unbinder {
    private Guide_o1 target;

    public Guide_o1_ViewBinding(Guide_o1 target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it to the given class. Butter Knife
        // throws if the id is absent, so the layout must hold all three views.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.iv_leapfrog = Utils.findRequiredViewAsType(source, R.id.iv_leapfrog, "field 'iv_leapfrog'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Guide_o1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.iv = null;
        target.iv_leapfrog = null;
        target.tv = null;
    }
}
