package ruler;

import com.ixravo.module_ruler.widget.MyRuleView;

import java.util.ArrayList;

/**
 * Fills a ruler's labels with the whole numbers from min to max, off the main thread, and redraws
 * it.
 */
public final class RuleLabelTask implements Runnable {
    private final MyRuleView ruleView;
    private final int min;
    private final int max;

    public RuleLabelTask(MyRuleView ruleView, int min, int max) {
        this.ruleView = ruleView;
        this.min = min;
        this.max = max;
    }

    @Override
    public void run() {
        ArrayList<String> labels = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            labels.add(String.valueOf(i));
        }
        ruleView.minValue = min;
        ruleView.valueStep = 1;
        ruleView.scaleLabels = labels;
        ruleView.postInvalidate();
    }
}
