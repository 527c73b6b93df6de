// Stands in for AgentWeb's indicator controller (the app's renamed copy app.indicator.IndicatorHolder;
// AgentWeb is not served): holds the loading indicator of a WebViewHolder.
package app.indicator;

public class IndicatorHolder {
    public Object indicator;

    public IndicatorHolder(Object indicator) {
        this.indicator = indicator;
    }
}
