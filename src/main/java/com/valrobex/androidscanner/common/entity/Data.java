/*
 * Holds one record of prices, a period length in days, a cycle value, a delay and a string id, and
 * turns some of them into display text. getFirstTime renders delay_time as a count with a unit
 * chosen by size. getPeriodFormat renders period with two decimals plus a suffix chosen from
 * period_aday. isSubscription reads cycle alone.
 */
package com.valrobex.androidscanner.common.entity;

import java.util.Arrays;

public final class Data {
    private int cycle;
    private long delay_time;
    private float first_price;
    private float period;
    private int period_aday;
    /**
     * Starts as an empty string rather than null, so the getter returns a non-null value until a
     * setter passes null.
     */
    private String period_oshopid = "";

    public final int getCycle() {
        return this.cycle;
    }

    public final long getDelay_time() {
        return this.delay_time;
    }

    /**
     * Picks the bucket whose range holds delay_time, with lower bounds 60, 3600, 86400, 2592000
     * and 31536000. It appends delay_time divided by that bound using integer division, then a
     * unit suffix. For example 7200 gives 7200 / 3600 = 2 followed by 小时, and 5400 gives 1 with
     * the same suffix because the remainder is dropped. Values under 60, including zero and
     * negatives, fall to the last branch and print unchanged.
     */
    public final String getFirstTime() {
        StringBuilder  ret;
        long delayTime = this.delay_time;
        ret =  new StringBuilder();
        if (delayTime >= 60 && delayTime < 3600) {
            ret.append(this.delay_time / 60);
            ret.append("分钟");

        } else if (delayTime >= 3600 && delayTime < 86400) {
            ret.append(this.delay_time / 3600);
            ret.append("小时");

        } else if (delayTime >= 86400 && delayTime < 2592000) {
            ret.append(this.delay_time / 86400);
            ret.append((char)22825);
        } else if (delayTime >= 2592000 && delayTime < 31536000) {
            ret.append(this.delay_time / 2592000);
            ret.append("个月");

        } else if (delayTime >= 31536000) {
            ret.append(this.delay_time / 31536000);
            ret.append((char)24180);
        } else {
            ret.append(this.delay_time);
            ret.append((char)31186);
        }
        return ret.toString();

    }

    public final float getFirst_price() {
        return this.first_price;
    }

    public final float getPeriod() {
        return this.period;
    }

    /**
     * Only the exact values 1, 7, 30, 90, 180 and 365 get a suffix, and any other period_aday
     * yields none. For period 9.9 and period_aday 30 the result is 9.90元/月.
     */
    public final String getPeriodFormat() {

        String replace = "";
        switch (this.period_aday) {
            case 1:
                replace = "/天";
                break;
            case 7:
                replace = "/周";

                break;
            case 30:
                replace = "/月";

                break;
            case 90:
                replace = "/季";

                break;
            case 180:
                replace = "/半年";

                break;
            case 365:
                replace = "/年";

                break;
            default:

                replace = "";

                break;

        }
        String pattern = "%.2f元%s";
        Object[] args = {Float.valueOf(this.period), replace};
        // %.2f rounds period to two places and uses the default locale's decimal mark.
        String format = String.format(pattern, Arrays.copyOf(args, args.length));
        return format;
    }

    public final int getPeriod_aday() {
        return this.period_aday;
    }

    public final String getPeriod_oshopid() {
        return this.period_oshopid;
    }

    /**
     * Any nonzero cycle counts as a subscription, including a negative one.
     */
    public final boolean isSubscription() {
        return this.cycle != 0;
    }

    public final void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public final void setDelay_time(long delay_time) {
        this.delay_time = delay_time;
    }

    public final void setFirst_price(float first_price) {
        this.first_price = first_price;
    }

    public final void setPeriod(float period) {
        this.period = period;
    }

    public final void setPeriod_aday(int period_aday) {
        this.period_aday = period_aday;
    }

    public final void setPeriod_oshopid(String period_oshopid) {
        this.period_oshopid = period_oshopid;
    }
}
