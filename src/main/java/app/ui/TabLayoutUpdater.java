/*
 * Runnable holding a tab layout; running it only checks that the layout is non-null and throws
 * NullPointerException if it is not.
 */
package app.ui;

import com.androidkun.xtablayout.XTabLayout;

import java.util.Objects;

public class TabLayoutUpdater implements Runnable{

    public final XTabLayout tabLayout;

    public TabLayoutUpdater(XTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        Objects.requireNonNull(tabLayout);
    }
}
