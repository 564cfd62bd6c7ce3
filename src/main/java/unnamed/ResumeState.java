/*
 * Holds the saved locals and result of a suspended ResumeHost.step call, and re-enters it on
 * resume.
 */
package unnamed;

public final class ResumeState extends ContinuationBase {
    public kc4 first;
    public SharedState second;
    public Object result;
    public int label;
    public ResumeHost sourceFlow;
    public final ResumeHost outer;

    public ResumeState(ResumeHost outer, vv0 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object resume(Object result) {
        // Flag bit 31 of the label, then re-enter the outer state machine.
        this.result = result;
        // Sets the sign bit of the label before step re-enters with this state.
        label |= 1 << 31;
        return ResumeHost.step(outer, null, null, this);
    }
}
