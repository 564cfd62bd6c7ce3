package unnamed;

import java.util.ArrayList;

/**
 * Written from TypedAnimatorListener type 1: an animation whose start and end are told to each
 * of its listeners (AnimationCallback). Only the member its caller reads.
 */
public class AnimationDispatcher {
    public final ArrayList<AnimationCallback> listeners = new ArrayList<>();
}
