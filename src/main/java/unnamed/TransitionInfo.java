/*
 * A plain mutable record that ties a view and its window id to a transition's kind, name, animator
 * and data.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {

    public View view;

    public WindowId windowId;

    public Finishable transitionData;

    public TransitionKind transitionType;

    public String name;

    public Animator animator;


}
