/*
 * Tracks one-time setup: construction bumps the owner's createdCount, and initialize runs
 * onInitialize, then bumps initializedCount and sets the flag, so a hook that throws leaves the
 * component uninitialized. A repeat call, or checkInitialized beforehand, goes to
 * ThrowHelper.throwIllegalState.
 */
package unnamed;

public abstract class InitializableComponent extends BaseState {
  public boolean initialized;

  public final void initialize() {
    if (!initialized) {
      onInitialize();
      owner.initializedCount++;
      initialized = true;
      return;
    }
    ThrowHelper.throwIllegalState("Can't initialize twice");
  }

  public final void checkInitialized() {
    if (initialized) {
      return;
    }
    ThrowHelper.throwIllegalState("Not initialized");
  }

  public void onInitialize() {
  }

  public InitializableComponent(StateOwner stateOwner) {
    super(stateOwner);
    owner.createdCount++;
  }
}
