package unnamed;

import android.view.View;



/**
 * The action code picks the branch, and the target must be the type that branch casts to, or the
 * cast throws ClassCastException. Any code outside 0 to 28 falls to the default branch, which
 * expects a PermissionHintView.
 */
public final class ActionClickListener implements View.OnClickListener {
    
    public final Object target;
    public final byte action;

    public ActionClickListener(Object obj, byte action) {
        this.action = action;
        this.target = obj;
    }

	@Override
	public final void onClick(View view) {
		final Object obj=this.target;
		switch (action) {
        case 14:
            // Add a new row, up to 40
            GradesView gr = (GradesView) obj;
            // The list is capped at 40 rows; a tap at the cap does nothing.
            if (gr.rows.size() < 40) {
                gr.rows.add(new GradeRow());
                gr.rebuildRows();
                gr.updateTotals();
            }
            break;
		}
	}
}
