package unnamed;

public final class ActionRunnable implements ValueSupplier {
    public final CallbackHolder presenter;
    public final byte type;

    public ActionRunnable(CallbackHolder presenter, byte type ) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final Object run() {
        final UnitValue result;
        switch (this.type) {
            case 1:
                this.presenter.update(null);
                result = UnitValue.INSTANCE;
                break;
            case 2:
                this.presenter.update(null);
                result = UnitValue.INSTANCE;
                break;
            case 0:
                this.presenter.update(null);
                result = UnitValue.INSTANCE;
                break;
            default:
                this.presenter.update("");
                result = UnitValue.INSTANCE;
        }
        return result;
    }
}
