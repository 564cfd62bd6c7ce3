/*
 * A non-zero instance only posts a kind-0 copy to owner.executor. That copy reads owner.signals
 * and publishes a SignalsResult through owner.result, so the read runs wherever the executor runs
 * it.
 */
package unnamed;

/**
 * При kind == 0 считывает сигналы и сохраняет результат, иначе ставит такое считывание в очередь исполнителя.
 */
public final class RunnableDispatch implements Runnable {
    public final byte kind;
    public final SignalsLoader owner;

    public RunnableDispatch(SignalsLoader owner, byte initialKind) {
        this.kind = initialKind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte result = this.kind;
        switch (result) {
            case 0 -> {
                Signals signals = owner.signals;
                SignalsResult info =
                        new SignalsResult(signals.read(), owner.source, owner.options);
                owner.result.set(info);
            }
            // Every non-zero kind takes this branch, not just one value.
            default -> {
                SignalsLoader owner = this.owner;
                Runnable resultRun = new RunnableDispatch(owner, (byte) 0);
                owner.executor.execute(resultRun);
            }
        }
    }
}
