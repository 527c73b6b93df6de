/*
 * Keeps the activity's page counter and text scroll in step with the pager. A selection records
 * the page and shows "n / total" from pageViews. Later pages scroll to the entry's line index
 * times the line height, e.g. 40 px × 12 = 480. The first page scrolls to the top.
 */
package com.valrobex.androidscanner.discern.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.viewpager.widget.ViewPager

class PageChangeObserver(private val activity: NewWordDiscernActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    @SuppressLint("SetTextI18n")
    override fun onPageSelected(position: Int) {
        activity.apply {
            currentPage = position
            binding.resultText.text = (currentPage + 1).toString() + " / " + pageViews.size().toString()
            if (position > 0) {
                sessionHolder.getEntry(position) ?: return
                // Scroll the text to the first line recognized on this page
                val height = binding.discernText.lineHeight
                val targetY = height * sessionHolder.getEntry(position)?.index!!
                binding.contentScroll.scrollTo(0, targetY)
            } else {
                binding.contentScroll.fullScroll(View.FOCUS_UP)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
