package unnamed;

/** Who hears an AnimationRunner2's subview animation (BackgroundTask5 5 hands it on); no file calls a member of it. */
public interface AnimationCallback2 {
}
