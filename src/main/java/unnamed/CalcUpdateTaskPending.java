package unnamed;

// Cases of CalcUpdateTask, kept verbatim but out of the build (on the exclusion list): the interest calculator (2) needs classes still missing (the logic page, 3, is back in CalcUpdateTask). Split by the tools (electronics) so that modes 0 and 1 can build.
// Bring a case back into CalcUpdateTask once it compiles.

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CalcUpdateTaskPending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 2: {
                EditText daysInput = (EditText) this.primaryRef;
                EditText rateInput = (EditText) this.secondaryRef;
                TextView interest = (TextView) this.detailView;
                TextView rounded = (TextView) this.auxView;
                Context ctx = (Context) this.tertiaryRef;
                
                // The second field is used as a percentage rate and the third as a number of
                // periods.
                double principal = CalcToolView.parseInput(this.input);
                double annualRate = CalcToolView.parseInput(daysInput);
                double periods = CalcToolView.parseInput(rateInput);
                // A missing period count, or one below 1, becomes 1; fractions are floored, so 3.7
                // becomes 3.
                if (Double.isNaN(periods) || periods < 1.0) {
                    periods = 1.0;
                }
                periods = Math.floor(periods);
                
                // A negative or unparsable principal or rate blanks all five outputs.
                if (Double.isNaN(principal) || principal < 0.0 || Double.isNaN(annualRate) || annualRate < 0.0) {
                    CalcToolView.clearValues(this.expressionView, this.primaryResultView, this.rangeView, interest, rounded);
                } else {
                    // Simple interest on the whole principal: 1000 at 5 gives 50, a total of 1050,
                    // and 87.50 per period over 12 periods.
                    double totalInterest = principal * annualRate / 100.0;
                    this.expressionView.setText(CalcToolView.formatTwoDecimals(totalInterest));
                    
                    double finalAmount = principal + totalInterest;
                    this.primaryResultView.setText(CalcToolView.formatTwoDecimals(finalAmount));
                    
                    double perPeriod = finalAmount / periods;
                    this.rangeView.setText(CalcToolView.formatTwoDecimals(perPeriod));
                    
                    interest.setText(CalcToolView.formatTwoDecimals(totalInterest / periods));
                    
                    // Rounds up to a whole amount per period. The epsilon keeps a division result
                    // like 88.0000000001 at 88 instead of 89. In the example above, 88 × 12 =
                    // 1056.
                    double roundedPer = Math.ceil(perPeriod - 1.0e-9);
                    rounded.setText(ctx.getString(R.string.tl_calcs_rounded_value, 
                            CalcToolView.formatTwoDecimals(roundedPer), 
                            CalcToolView.formatTwoDecimals(roundedPer * periods)));
                }
                break;
            }
        }
    }

}
