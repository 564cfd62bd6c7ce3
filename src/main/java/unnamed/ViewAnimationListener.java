/*
 * Animation callbacks for a DrawerPanel, where kind decides how the target is read. Kind 0 gets
 * the panel from an ExpandableHolder, kind 1 takes the panel itself, and any other kind reaches it
 * through an ActivityContext's owner. Kinds 0 and 1 make the panel visible at the start and
 * restore full alpha at the end. Other kinds act only at the end, hiding the panel and either
 * dismissing its popup or reapplying insets on its parent.
 */
package unnamed;

import android.view.View;

public final class ViewAnimationListener extends BaseAnimator
{

    public final byte kind;
    public final Object target;

    public ViewAnimationListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart()
    {
        byte kind = this.kind;

        Object target = this.target;

        switch (kind)
        {
            case 0:
                ExpandableHolder expandableHolder = (ExpandableHolder) target;
                DrawerPanel panel = expandableHolder.panel;
                panel.view.setVisibility(View.VISIBLE);
                break;
            case 1:
                DrawerPanel panel1 = (DrawerPanel) target;
                panel1.view.setVisibility(View.VISIBLE);
                if (panel1.view.getParent() instanceof View) {
                    ((View) panel1.view.getParent()).requestApplyInsets();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onAnimationEnd() {

        byte kind = this.kind;

        Object target = this.target;

        switch(kind) {
            case 0:
                ExpandableHolder expandableHolder = (ExpandableHolder) target;
                DrawerPanel panel = expandableHolder.panel;
                panel.view.setAlpha(1.0f);
                // The listener is detached before the animator reference is dropped, so the
                // finished animator no longer calls back into it. Each end branch therefore
                // requires the panel to still hold a non-null animator.
                panel.animator.setListener(null);
                panel.animator = null;
                break;
            case 1:
                DrawerPanel panel1 = (DrawerPanel) target;
                panel1.view.setAlpha(1.0f);
                panel1.animator.setListener(null);
                panel1.animator = null;
                break;
            default:
                ActivityContext context = (ActivityContext) target;
                DrawerPanel panel2 = (DrawerPanel) context.owner;
                panel2.view.setVisibility(View.GONE);
                if (panel2.popup != null) {
                    panel2.popup.dismiss();
                } else if (panel2.view.getParent() instanceof View) {
                    ((View) panel2.view.getParent()).requestApplyInsets();
                }
                panel2.view.updateLayout();
                panel2.animator.setListener(null);
                panel2.animator = null;
                panel2.anchor.requestApplyInsets();
                break;
        }
    }
}
