/*
 * Routes screen lifecycle and user events to four collaborators: it shows and resumes the dialog
 * host, stops and sets the state holder, refreshes the controller, and dismisses or redirects the
 * navigator. The idle, tick, reset and hold hooks do nothing.
 */
package unnamed;

public final class BaseScreenPresenter extends BaseScreenListener {
    public final ViewNavigator navigator;
    public final ScreenController controller;
    public final DialogHost dialogHost;
    public final StateHolder stateHolder;

    public BaseScreenPresenter(ScreenViewModel viewModel,
                               ViewNavigator navigator,
                               ScreenController screenController,
                               DialogHost dialogHost,
                               StateHolder stateHolder) {

        this.navigator = navigator;
        this.controller = screenController;
        this.dialogHost = dialogHost;
        this.stateHolder = stateHolder;
    }

    @Override
    public void onShow(EventContext event) {
        // Every show opens the same default dialog, whatever the event carries.
        dialogHost.show(ResourceIds.DEFAULT);
    }

    @Override
    public void onResume() {
        dialogHost.resume();
    }

    @Override
    public void onStop(EventContext event) {
        stateHolder.stop();
    }

    @Override
    public void onIdle(EventContext event) {
        // intentionally empty
    }

    @Override
    public void onRefresh(EventContext event) {
        controller.refresh();
    }

    @Override
    public void onStateChanged(EventContext event, ActionResult state) {
        stateHolder.setState(state);
    }

    @Override
    public void onClearState(EventContext event) {
        // Clearing passes null through the same setter used for a new state, so StateHolder
        // receives null as a state.
        stateHolder.setState(null);
    }

    @Override
    public void onBackPressed(EventContext event) {
        // A back press dismisses through the navigator, while navigate-back below asks it for
        // destination 4 instead.
        navigator.dismiss();
    }

    @Override
    public void onNavigateBack(EventContext event) {
        navigator.navigate(4);
    }

    @Override
    public void onTick(EventContext event, int tickCount) {
        // intentionally empty
    }

    @Override
    public void onReset() {
        // intentionally empty
    }

    @Override
    public void onHold(EventContext event) {
        // intentionally empty
    }
}
